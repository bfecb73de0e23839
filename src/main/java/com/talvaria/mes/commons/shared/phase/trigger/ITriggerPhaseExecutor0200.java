/*
 * Contract that the trigger phase runtime offers to its plug-in and model: raising trigger events,
 * scheduling a callable to run after a duration, reading recipe process parameters, creating and
 * reading the current runtime phase data record, saving phase data, and exposing the runtime
 * context, the typed model and a completion request. The ModelType parameter ties the executor to
 * the model type of the plug-in that receives it through setPhaseExecutor.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorPauseEnabled;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public interface ITriggerPhaseExecutor0200<ModelType extends ITriggerPhaseModel0200> extends IPhaseExecutorPauseEnabled {

  void triggerEvent(TriggerActionEnum0200 triggerAction);

  <ResultType> ScheduledFuture<ResultType> scheduleTask(Callable<ResultType> task, MESDuration duration);

  <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> type, String name);

  <T extends ITriggerPhaseData0200> T addRtPhaseData();

  <T extends ITriggerPhaseData0200> T getCurrentRtPhaseData();

  void savePhaseData();

  RtPhaseContext getRtPhaseContext();

  ModelType getModel();

  void requestCompletion();

}
