/*
 * Base plug-in for trigger phases. Its hooks do nothing except the completion, hold and cancel
 * hooks, which cancel its own scheduled task. The helpers delegate to the executor, which must be
 * set through setPhaseExecutor first; the executor does this at start before creating the model.
 * One scheduled future is tracked at a time.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public abstract class AbstractTriggerPhasePlugIn0200<ModelType extends ITriggerPhaseModel0200> implements ITriggerPhasePlugIn0200<ModelType> {

	protected volatile ITriggerPhaseExecutor0200<ModelType> phaseExecutor;

	/**
	 * Only the most recent task is tracked. scheduleTask overwrites the reference without
	 * cancelling an earlier future.
	 */
	private volatile ScheduledFuture<Void> scheduledFuture;

	public final ITriggerPhaseExecutor0200<ModelType> getPhaseExecutor() {
		return phaseExecutor;
	}

	@Override
	public final void setPhaseExecutor(ITriggerPhaseExecutor0200<ModelType> executor) {
		phaseExecutor = executor;
	}

	protected final <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> valueType, String identifier) {
		return phaseExecutor.getProcessParameterData(valueType, identifier);
	}

	@Override
	public void startup() {
		// Can be implement in subclasses
	}

	@Override
	public void shutdown() {
		// Can be implement in subclasses
	}

	@Override
	public void onStart() {
		// Can be implement in subclasses
	}

	@Override
	public void onResume() {
		// Can be implement in subclasses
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
	public void onPause(Time pauseStart) {
		// Can be implement in subclasses
	}

	@Override
	public void onContinueAfterPause(Time pauseStart, Time pauseEnd) {
		// Can be implement in subclasses
	}

	protected final boolean isPaused() {
		return phaseExecutor.isPaused();
	}

	protected final ModelType getModel() {
		return phaseExecutor.getModel();
	}

	protected final void triggerEvent(TriggerActionEnum0200 action) {
		phaseExecutor.triggerEvent(action);
	}

	/**
	 * Scheduling goes through the executor, and the returned future is kept for
	 * cancelScheduledFuture.
	 */
	protected final void scheduleTask(Callable<Void> task, MESDuration delay) {
		this.scheduledFuture = phaseExecutor.scheduleTask(task, delay);
	}

	protected void cancelScheduledFuture() {
		if (scheduledFuture != null) {
			// Cancels with interruption, unlike the executor's timeout cancel. The reference is
			// then cleared, so repeated calls do nothing.
			scheduledFuture.cancel(true);
			scheduledFuture = null;
		}
	}

	protected final <T extends ITriggerPhaseData0200> T getCurrentRtPhaseData() {
		return phaseExecutor.getCurrentRtPhaseData();
	}

	protected Time getCurrentTime() {
		return PCContext.getCurrentServerTime();
	}
}
