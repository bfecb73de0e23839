/*
 * Services that a trigger phase plug-in calls back into: firing trigger actions, scheduling
 * delayed tasks, looking up parameters, creating and saving runtime phase data, and reaching the
 * model and the available templates. Pause state comes from IPhaseExecutorPauseEnabled, which the
 * abstract plug-in reads through isPaused.
 */
package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorPauseEnabled;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public interface ITriggerPhaseExecutor0110<M extends ITriggerPhaseModel0110> extends IPhaseExecutorPauseEnabled {

	void triggerEvent(TriggerActionEnum0110 triggerAction);

	<T> ScheduledFuture<T> scheduleTask(Callable<T> callable, MESDuration delay);

	<T extends IMESProcessParameterData> T getProcessParameterData(Class<T> aClass, String name);

	<T extends ITriggerPhaseData0110> T addRtPhaseData();

	<T extends ITriggerPhaseData0110> T getCurrentRtPhaseData();

	void savePhaseData();

	RtPhaseContext getRtPhaseContext();

	M getModel();

	void requestCompletion();

	Collection<IMESOperationRtTemplate> getTemplatesAvailable();
}
