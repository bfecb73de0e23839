/*
 * Base class for trigger phase plug-ins that hands model access, parameter lookup, phase data,
 * pause state and task scheduling to an executor set through setPhaseExecutor. Every helper
 * dereferences that executor, so it must be set before any of them is called. The lifecycle
 * callbacks do nothing except onComplete, onHold and onCancel, which cancel the task most recently
 * scheduled through scheduleTask.
 */
package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.parameter.duration.MESParamDuration0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

public abstract class AbstractTriggerPhasePlugIn0110<M extends ITriggerPhaseModel0110> implements ITriggerPhasePlugIn0110<M> {

	/**
	 * Volatile, so an executor set on one thread is seen by callbacks and scheduled tasks running
	 * on other threads.
	 */
	protected volatile ITriggerPhaseExecutor0110<M> phaseExecutor;

	/**
	 * Holds only the latest future from scheduleTask, so a second scheduleTask call replaces the
	 * reference and only the newest task can be cancelled; it is null before the first schedule
	 * and after cancellation.
	 */
	private volatile ScheduledFuture<Void> scheduledFuture;

	public final ITriggerPhaseExecutor0110<M> getPhaseExecutor() {
		return phaseExecutor;
	}

	@Override
	public final void setPhaseExecutor(final ITriggerPhaseExecutor0110<M> executor) {
		phaseExecutor = executor;
	}

	protected final <T extends IMESProcessParameterData> T getProcessParameterData(final Class<T> type, final String name) {
		return phaseExecutor.getProcessParameterData(type, name);
	}

	@Override
	public void startup() {
	}

	@Override
	public void shutdown() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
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
	public void onPause(final Time pauseStart) {
	}

	@Override
	public void onContinueAfterPause(final Time pauseStart, final Time continueAfterPause) {
	}

	protected final boolean isPaused(){
		return phaseExecutor.isPaused();
	}

	protected final M getModel() {
		return phaseExecutor.getModel();
	}

	protected final void triggerEvent(final TriggerActionEnum0110 doAfter) {
		phaseExecutor.triggerEvent(doAfter);
	}

	protected final void scheduleTask(final Callable<Void> callable, final MESDuration delay) {
		this.scheduledFuture = phaseExecutor.scheduleTask(callable, delay);
	}

	/**
	 * cancel(true) also interrupts a task that is already running, and clearing the field makes
	 * repeated calls, such as onHold followed by onCancel, do nothing.
	 */
	protected void cancelScheduledFuture() {
		if (scheduledFuture != null) {
			scheduledFuture.cancel(true);
			scheduledFuture = null;
		}
	}

	protected final <T extends ITriggerPhaseData0110> T getCurrentRtPhaseData() {
		return phaseExecutor.getCurrentRtPhaseData();
	}

	/**
	 * Asks the executor for the named parameter typed as MESParamDuration0100 and returns the
	 * duration it holds.
	 */
	protected MESDuration getDurationAttributeFromParameter(final String attributeName) {
		return getProcessParameterData(MESParamDuration0100.class, attributeName).getValue();
	}

	protected Time getCurrentTime() {
		return PCContext.getCurrentServerTime();
	}

	@Override
	public List<IMESOperationRtTemplate> getTemplatesAvailable(){
			// Copies the executor's collection into a new list, so callers can change the result
			// without changing the executor's templates.
			return new ArrayList<>(phaseExecutor.getTemplatesAvailable());
	}
}
