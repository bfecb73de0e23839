/*
 * Base class for trigger phase plug-ins that passes model, parameter, pause, event and scheduling
 * access through to an injected phase executor. setPhaseExecutor must run before any helper, since
 * each one dereferences the executor field directly. It keeps at most one scheduled task
 * reference; completion, hold and cancel interrupt and drop it, while the other lifecycle
 * callbacks do nothing unless overridden.
 */
package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.parameter.duration.MESParamDuration0100;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public abstract class AbstractTriggerPhasePlugIn0100<ModelType extends ITriggerPhaseModel0100> implements ITriggerPhasePlugIn0100<ModelType> {

	/**
	 * Volatile so that an executor set on one thread is seen by callbacks and scheduled tasks
	 * running on other threads.
	 */
	protected volatile ITriggerPhaseExecutor0100<ModelType> phaseExecutor;

	/**
	 * Only the most recent future is kept: calling scheduleTask again overwrites the reference
	 * without cancelling the earlier task, so cancelScheduledFuture reaches only the last one.
	 */
	private volatile ScheduledFuture<Void> scheduledFuture;

	public final ITriggerPhaseExecutor0100<ModelType> getPhaseExecutor() {
		return phaseExecutor;
	}

	@Override
	public final void setPhaseExecutor(ITriggerPhaseExecutor0100<ModelType> phaseExecutor) {
		this.phaseExecutor = phaseExecutor;
	}

	protected final <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> clazz, String fullQualifiedName) {
		return phaseExecutor.getProcessParameterData(clazz, fullQualifiedName);
	}

	@Override
	public void startup() {
		// nothing to be done here
	}

	@Override
	public void shutdown() {
		// nothing to be done here
	}

	@Override
	public void onStart() {
		// nothing to be done here
	}

	@Override
	public void onResume() {
		// nothing to be done here
	}

	@Override
	public void onComplete() {
		cancelScheduledFuture();
	}

	@Override
	public void onHold() {
		cancelScheduledFuture();
	}

	@Override
	public void onCancel() {
		cancelScheduledFuture();
	}

	@Override
	public void onPause(Time pauseTime) {
		// nothing to be done here
	}

	@Override
	public void onContinueAfterPause(Time pauseStart, Time continueTime) {
		// nothing to be done here
	}

	protected final boolean isPaused() {
		return phaseExecutor.isPaused();
	}

	protected final ModelType getModel() {
		return phaseExecutor.getModel();
	}

	protected final void triggerEvent(TriggerActionEnum0100 triggerAction) {
		phaseExecutor.triggerEvent(triggerAction);
	}

	protected final void scheduleTask(Callable<Void> callable, MESDuration duration) {
		this.scheduledFuture = phaseExecutor.scheduleTask(callable, duration);
	}

	/**
	 * Cancels with interruption and then nulls the field, so repeated calls such as onHold
	 * followed by onCancel do nothing the second time.
	 */
	protected void cancelScheduledFuture() {
		if (scheduledFuture != null) {
			scheduledFuture.cancel(true);
			scheduledFuture = null;
		}
	}

	protected final <T extends ITriggerPhaseData0100> T getCurrentRtPhaseData() {
		return phaseExecutor.getCurrentRtPhaseData();
	}

	protected MESDuration getDurationAttributeFromParameter(String fullyQualifiedName) {
		// Fetches the parameter through the executor, typed as a duration parameter, and returns
		// its value attribute.
		MESParamDuration0100 durationParameter = getProcessParameterData(MESParamDuration0100.class, fullyQualifiedName);
		return durationParameter.getValue();
	}

	protected Time getCurrentTime() {
		// Takes the time from the server context rather than the local clock; subclasses may
		// override this.
		return PCContext.getCurrentServerTime();
	}

}
