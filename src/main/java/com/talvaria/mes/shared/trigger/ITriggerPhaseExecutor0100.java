package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorPauseEnabled;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

/**
 * Executor functionality available to a class
 * {@link com.talvaria.mes.shared.trigger.AbstractTriggerPhasePlugIn0100}.
 */
public interface ITriggerPhaseExecutor0100<ModelType extends ITriggerPhaseModel0100> extends
		IPhaseExecutorPauseEnabled {

	/**
	 * Call to trigger an event towards the TOM server
	 *
	 * @param triggerAction action to be executed after the ETO instance is created
	 */
	void triggerEvent(TriggerActionEnum0100 triggerAction);

	/**
	 * Schedule a task to be run after a period.
	 *
	 * @param task task called when the schedule is done
	 * @param schedule the schedule of the task
	 * @return the future associated with this task
	 */
	<ResultType> ScheduledFuture<ResultType> scheduleTask(Callable<ResultType> task, MESDuration schedule);

	/**
	 * Returns the process parameter data with the requested name.
	 *
	 * @param <T> Type of the parameter
	 * @param param Type of the parameter
	 * @param name Name of the parameter
	 * @return the found parameter data
	 */
	<T extends IMESProcessParameterData> T getProcessParameterData(Class<T> param, String name);

	/**
	 * Add RtPhaseData
	 *
	 * @param <T> type of the phase data
	 * @return newly added data object
	 */
	<T extends ITriggerPhaseData0100> T addRtPhaseData();

	/**
	 * Return the current RT phase data object
	 * @return current RT phase data object
	 */
	<T extends ITriggerPhaseData0100> T getCurrentRtPhaseData();

	/**
	 * Save RtPhaseData
	 */
	void savePhaseData();

	/**
	 * @return the current RT phase context if needed elsewhere
	 */
	RtPhaseContext getRtPhaseContext();

	/**
	 * @return model for simplified access to phase context property data for simple types
	 */
	ModelType getModel();

	/**
	 * Request that the phase be completed now
	 */
	void requestCompletion();
}
