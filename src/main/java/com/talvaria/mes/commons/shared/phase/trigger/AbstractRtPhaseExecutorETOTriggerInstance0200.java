/*
 * Runs a trigger phase on the server. At start it builds a template observer, a plug-in and the
 * plug-in's model, restores any pause, and schedules itself (call) as a timeout task. When that
 * task fires while no template is available or completed, it records a system-triggered exception
 * and completes the phase. The observer's callbacks cancel the timeout or complete the phase, and
 * triggerEvent requests ETO instances and stamps phase data. Pause and continue run in
 * transactions and move the persisted deadline. startPhaseExecution must run first, because every
 * other path uses the model, plug-in and observer it creates.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.oes.AbstractServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateEventListener;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;
import com.talvaria.mes.services.s88.ifc.utility.S88ExceptionRecordingHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractRtPhaseExecutorETOTriggerInstance0200<ModelType extends ITriggerPhaseModel0200> extends AbstractServerSidePhaseExecutor implements ITriggerPhaseExecutor0200<ModelType>,
		ITemplateEventListener, Callable<Void> {

	private static final Log LOGGER = LogFactory.getLog(AbstractRtPhaseExecutorETOTriggerInstance0200.class);

	public static final String PARAMETER_TIMEOUT_PERIOD = "Timeout period";
	protected static final String PARAMETER_TIMEOUT_EXC = "Timeout exception";
	public static final MESDuration DEFAULT_TIMEOUT = MESDuration.create(30L, TimeUnit.MINUTES);

	/**
	 * Assigned in startPhaseExecution's finally block before setupTimeout reads it. A negative
	 * value turns the timeout counter off.
	 */
	private volatile MESDuration timeoutDuration;

	/**
	 * Holds the pending timeout task. cancelTimeout takes it with getAndSet(null), so only one
	 * caller cancels a given future.
	 */
	private final AtomicReference<ScheduledFuture> timeoutHandle = new AtomicReference<ScheduledFuture>(null);
	/**
	 * Set by call() before it asks for completion, so performCompletionCheck sees the timeout.
	 */
	private final AtomicBoolean timeoutOccurred = new AtomicBoolean(false);

	private volatile ITriggerPhasePlugIn0200<ModelType> phasePlugIn;

	private volatile ITemplateObserver templateObserver;

	private volatile ModelType model;

	/**
	 * Third completion condition, next to the observer state and the timeout flag.
	 */
	private volatile boolean completionRequested;

	private static final String MSG_CAT = "PhaseTrigger0200";

	private static final String MSGID_TIMEOUT_EXCEPTION_DEFAULT = "TimeoutException_Default";

	private static final String MSGID_TIMEOUT_EXCEPTION_TEXT = "TimeoutException_Text";

	public AbstractRtPhaseExecutorETOTriggerInstance0200(IPhaseCompleter completer, IMESRtPhase rtPhase) {
		super(completer, rtPhase);
		LOGGER.trace("RtPhaseExecutorETOTriggerInstance");
	}

	@Override
	public synchronized void startPhaseExecution() {
		LOGGER.trace("startPhaseExecution() called.");
		// Cleared so that a request left over from an earlier run does not satisfy
		// performCompletionCheck straight away.
		completionRequested = false;
		createAndStartupTemplateObserver();
		try {
			phasePlugIn = createPhasePlugIn();
			phasePlugIn.setPhaseExecutor(this);
			// The model has to exist before documentMissingPause and setupPause, which both read
			// it.
			model = phasePlugIn.createModel();

			// If the phase is not paused but the model still holds a pause start, that pause is
			// documented with no end before setupPause clears it.
			documentMissingPause();
			setupPause();

			phasePlugIn.startup();

			if (isResuming()) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Resume of trigger phase detected: " + getRtPhase());
				}
				phasePlugIn.onResume();
			} else {
				phasePlugIn.onStart();
			}
		} finally {
			// Runs in finally, so the timeout is scheduled even if plug-in startup or its start or
			// resume hook throws.
			timeoutDuration = getTimeoutDuration();
			setupTimeout();
		}
	}

	/**
	 * A negative duration disables the timeout, because timeoutCounterRequired tests for signum
	 * -1.
	 */
	protected abstract MESDuration getTimeoutDuration();

	protected void createAndStartupTemplateObserver() {
		templateObserver = ITemplateObserver.FACTORY.createTemplateObserver();
		templateObserver.setEventListener(this);
		templateObserver.startup(getRtPhase());
	}

	/**
	 * While paused, a stored pause start is kept, so a restart keeps the original begin, and the
	 * current time is used only when none is stored. When not paused, the start is cleared. Either
	 * way it is saved at once.
	 */
	private void setupPause() {
		Time storedPauseStart = model.getPauseStart();
		Time pauseStart = isPaused() ? (storedPauseStart != null ? storedPauseStart : currentTime()) : null;
		model.setPauseStart(pauseStart, TriggerActionEnum0200.SAVE);
	}

	/**
	 * The delay is the deadline minus now. Example: started at 10:00 with 30 minutes gives a
	 * deadline of 10:30, and at 10:20 the task is scheduled 10 minutes out.
	 */
	private void setupTimeout() {
		if (timeoutCounterRequired()) {
			final Time scheduledTimeout = getScheduledTimeout();
			final Time now = currentTime();
			final MESDuration delta = MESDuration.delta(scheduledTimeout, now);
			timeoutHandle.set(scheduleTask(this, delta));
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(String.format("Scheduled timeout : %s, now: %s", model.getScheduledTimeout(), now));
			}
		}
	}

	/**
	 * The deadline is computed once as phase start plus timeoutDuration and persisted, so later
	 * restarts reuse it rather than recomputing it from the new start.
	 */
	private Time getScheduledTimeout() {
		Time scheduledTimeout = model.getScheduledTimeout();
		if (scheduledTimeout == null) {
			scheduledTimeout = MESDuration.add(getRtPhase().getStarted(), timeoutDuration);
			model.setScheduledTimeout(scheduledTimeout, TriggerActionEnum0200.SAVE);
		}
		return scheduledTimeout;
	}

	@Override
	public synchronized void pausePhaseExecution() {
		try {
			// The pause runs in a transaction. Any failure is logged and rethrown unchecked.
			TransactionInterceptor.callInTransactionImpl(new PausePhaseExecution());
		} catch (Exception e) {
			LOGGER.error("Unexpected exception", e);
			throw new MESRuntimeException(e);
		}
	}

	private final class PausePhaseExecution implements Callable<Void> {
		@Override
		public Void call() {
			if (!isCompleted()) {
				final Time pauseStart = currentTime();
				// The pause start is not saved here. It is written by model.save in the finally
				// block, which runs even if the plug-in hook throws.
				model.setPauseStart(pauseStart, TriggerActionEnum0200.NO_SAVE);
				// Stops the deadline from firing during the pause. timeoutCounterRequired also
				// returns false while paused.
				cancelTimeout();
				try {
					phasePlugIn.onPause(pauseStart);
				} finally {
					model.save();
				}
			}
			return null;
		}
	}

	@Override
	public synchronized void continuePhaseExecutionAfterPause() {
		try {
			TransactionInterceptor.callInTransactionImpl(new ContinuePhaseExecutionAfterPause());
		} catch (Exception e) {
			LOGGER.error("Unexpected exception", e);
			throw new MESRuntimeException(e);
		}
	}

	private final class ContinuePhaseExecutionAfterPause implements Callable<Void> {
		@Override
		public Void call() {
			if (!isCompleted()) {
				final Time pauseEnd = currentTime();
				final Time pauseStart = model.getPauseStart();
				// The finished pause is written with both ends before the pause start is cleared
				// from the model.
				documentPause(pauseStart, pauseEnd);
				model.setPauseStart(null, TriggerActionEnum0200.NO_SAVE);
				continueTimeoutAfterPause(pauseStart, pauseEnd);
				try {
					phasePlugIn.onContinueAfterPause(pauseStart, pauseEnd);
				} finally {
					model.save();
				}
			}
			return null;
		}
	}

	/**
	 * If a deadline is still stored, it is pushed back by the pause length. Example: a 10:30
	 * deadline with a pause from 10:10 to 10:25 moves to 10:45. If no deadline is stored, it is
	 * rebuilt as the pause end plus the full timeoutDuration: 10:25 plus 30 minutes gives 10:55.
	 * Without a pause start, nothing is added.
	 */
	private void continueTimeoutAfterPause(final Time pauseStart, final Time pauseEnd) {
		if (timeoutCounterRequired()) {
			final boolean notSetBefore = model.getScheduledTimeout() == null;
			if (notSetBefore) {
				model.setScheduledTimeout(pauseEnd, TriggerActionEnum0200.NO_SAVE);
			}
			if (pauseStart != null) {
				final MESDuration timeoutIncrement = notSetBefore ? timeoutDuration : MESDuration.delta(pauseEnd, pauseStart);
				model.increaseScheduledTimeout(timeoutIncrement, TriggerActionEnum0200.NO_SAVE);
			}
			setupTimeout();
		}
	}

	protected Time currentTime() {
		return PCContext.getCurrentServerTime();
	}

	/**
	 * Timeout task. The conditions are checked again because a template may have appeared, or the
	 * phase may have paused or completed, after scheduling. cancel(false) does not stop a run that
	 * is already in progress.
	 */
	@Override
	public Void call() {
		LOGGER.trace("call()");
		if (timeoutCounterRequired()) {
			LOGGER.debug("call() - timeout occurred");
			recordSystemTriggeredExceptionTimeout();
			timeoutOccurred.set(true);
			if (!getPhaseCompleter().completePhase()) {
				LOGGER.error("Phase completion failed: " + getRtPhase());
			}
		}
		return null;
	}

	/**
	 * An empty description parameter falls back to a localized default. The text includes the
	 * timeout duration, and the risk class comes from the numeric parameter.
	 */
	private void recordSystemTriggeredExceptionTimeout() {
		String timeoutExcParamDesc = getTimeoutExceptionParameterDescription();
		if (StringUtils.isEmpty(timeoutExcParamDesc)) {
			timeoutExcParamDesc = I18nMessageUtility.getLocalizedMessage(MSG_CAT, MSGID_TIMEOUT_EXCEPTION_DEFAULT);
		}
		final String description = S88ExceptionRecordingHelper.getExceptionText(timeoutExcParamDesc,
				I18nMessageUtility.getLocalizedMessage(MSG_CAT, MSGID_TIMEOUT_EXCEPTION_TEXT, new String[] { timeoutDuration.toString() }));
		final IMESExceptionRecord.RiskClass riskAssessment = IMESExceptionRecord.RiskClass.valueOf(getTimeoutExceptionParameterRiskAssessment());
		PhaseSystemTriggeredExceptionHandler.recordException(this, description, riskAssessment);
	}

	protected abstract String getTimeoutExceptionParameterDescription();

	protected abstract Long getTimeoutExceptionParameterRiskAssessment();

	/**
	 * The counter runs only while the phase is open, no template is available or completed, the
	 * phase is not paused, and the duration is zero or positive.
	 */
	private boolean timeoutCounterRequired() {
		return !isCompleted() && !model.isTemplateAvailable() && !model.isTemplateCompleted() && !isPaused() && timeoutDuration.getSignum() != -1;
	}

	/**
	 * Null checks cover a start that failed before the observer or plug-in was created.
	 */
	private void shutdown() {
		if (templateObserver != null) {
			templateObserver.shutdown();
		}
		if (phasePlugIn != null) {
			phasePlugIn.shutdown();
		}
	}

	protected abstract ITriggerPhasePlugIn0200<ModelType> createPhasePlugIn();

	@Override
	public void holdPhaseExecution() {
		LOGGER.trace("holdPhaseExecution()");
		cancelTimeout();
		try {
			phasePlugIn.onHold();
		} finally {
			shutdown();
			super.holdPhaseExecution();
		}
	}

	@Override
	public void cancelPhaseExecution() {
		LOGGER.trace("cancelPhaseExecution()");
		cancelTimeout();
		try {
			phasePlugIn.onCancel();
		} finally {
			shutdown();
			super.cancelPhaseExecution();
		}
	}

	@Override
	public void requestCompletion() {
		LOGGER.trace("requestCompletion()");
		// The flag is set before completePhase, so the completion check it triggers returns true.
		completionRequested = true;
		if (!getPhaseCompleter().completePhase()) {
			LOGGER.error("Phase completion failed: " + getRtPhase());
		}
	}

	@Override
	public boolean performCompletionCheck() {
		LOGGER.trace("performCompletionCheck()");
		return templateObserver.isCompleted() || timeoutOccurred.get() || completionRequested;
	}

	@Override
	public Response performComplete() {
		LOGGER.trace("performComplete()");
		documentPendingPause();
		cancelTimeout();
		try {
			phasePlugIn.onComplete();
		} finally {
			shutdown();
		}
		return new Response();
	}

	private void documentMissingPause() {
		if (!isPaused()) {
			documentPendingPause();
		}
	}

	private void documentPendingPause() {
		final Time pauseStart = model.getPauseStart();
		if (pauseStart != null) {
			documentPause(pauseStart, null);
		}
	}

	/**
	 * Writes to the current unsaved phase-data row, or to a new one.
	 */
	private void documentPause(Time pauseStart, Time pauseEnd) {
		ITriggerPhaseData0200 phaseData = getCurrentRtPhaseData();
		phaseData.setPauseStarted(pauseStart);
		phaseData.setPauseCompleted(pauseEnd);
	}

	@Override
	public void triggerEvent(TriggerActionEnum0200 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("triggerEvent: doAfterSave: %s, executor=%s", tae, this));
		}
		// A phase-data row is added only when at least one instance request succeeded.
		Time timestamp = requestETOInstances();
		if (timestamp != null) {
			updatePhaseDataDueToTriggerEvent(addRtPhaseData(), timestamp, tae);
		}
	}

	/**
	 * Sends one blocking request per available template. The timestamp is taken after all of them,
	 * and only if any succeeded. All failures go into one exception record. Example: three
	 * templates with one failure returns a timestamp and records that one template. With no
	 * templates it returns null and records nothing.
	 */
	private Time requestETOInstances() {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("requestETOInstances(), executor=%s", this));
		}
		boolean success = false;
		Time timestamp = null;
		Collection<IMESOperationRtTemplate> templatesAvailable = templateObserver.getTemplatesAvailable();
		Collection<IMESOperationRtTemplate> erroneousTemplates = new ArrayList<>();
		for (IMESOperationRtTemplate template : templatesAvailable) {
			final ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_INSTANCE_CREATE_REQUEST.createMessage(template);
			boolean createETOInstance = new ETOInstanceCreateRequestor0200(message).createETOInstance();
			if (!createETOInstance) {
				erroneousTemplates.add(template);
			}
			success |= createETOInstance;
		}
		if (success) {
			timestamp = currentTime();
		}
		if (!erroneousTemplates.isEmpty()) {
			ExceptionRecorder.recordETOCreationFailureException(getRtPhase(), erroneousTemplates, MSG_CAT);
		}
		return timestamp;
	}

	private void updatePhaseDataDueToTriggerEvent(ITriggerPhaseData0200 rpd, Time timestamp, TriggerActionEnum0200 tae) {
		LOGGER.trace("updatePhaseDataDueToTriggerEvent()");
		if (rpd != null) {
			rpd.setTriggerTimestamp(timestamp);
			// SAVE persists the whole phase at once. With NO_SAVE, saving is left to the caller.
			if (tae == TriggerActionEnum0200.SAVE) {
				savePhaseData();
			}
		}
	}

	@Override
	public <ResultType> ScheduledFuture<ResultType> scheduleTask(Callable<ResultType> task, MESDuration delay) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("scheduleTask: %s, executor=%s", delay, this));
		}
		return schedule(task, delay);
	}

	@Override
	public synchronized void onTemplateActive() {
		LOGGER.trace("onTemplateActive()");
		// NO_SAVE is used because model.save in the finally block persists the cleared deadline
		// and the template flag together.
		if (!isCompleted()) {
			cancelTimeout(TriggerActionEnum0200.NO_SAVE);
			try {
				if (model.getAndSetTemplateAvailable(TriggerActionEnum0200.NO_SAVE)) {
					phasePlugIn.onTemplateActive();
				}
			} finally {
				model.save();
			}
		}
	}

	private void cancelTimeout() {
		cancelTimeout(TriggerActionEnum0200.SAVE);
	}

	/**
	 * cancel(false) lets a running call() finish. The stored deadline is cleared only when a
	 * future existed and the phase is still open, so a later continue rebuilds it from the full
	 * duration.
	 */
	private void cancelTimeout(TriggerActionEnum0200 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("cancelTimeout doAfter: %s", tae));
		}
		ScheduledFuture future = timeoutHandle.getAndSet(null);
		if (future != null) {
			future.cancel(false);
			if (!isCompleted()) {
				model.setScheduledTimeout(null, tae);
			}
		}
	}

	@Override
	public synchronized void onNoTemplateActive() {
		LOGGER.trace("onNoTemplateActive()");
		// The phase is completed in finally, whether or not the plug-in hook runs or throws.
		if (!isCompleted()) {
			try {
				if (model.getAndSetTemplateCompleted(TriggerActionEnum0200.NO_SAVE)) {
					phasePlugIn.onNoTemplateActive();
				}
			} finally {
				if (!getPhaseCompleter().completePhase()) {
					LOGGER.error("Phase completion failed: " + getRtPhase());
				}
			}
		}
	}

	@Override
	public <T extends ITriggerPhaseData0200> T addRtPhaseData() {
		return (T) rtPhase.addRtPhaseData();
	}

	@Override
	public <T extends ITriggerPhaseData0200> T getCurrentRtPhaseData() {
		final ITriggerPhaseData0200 rtPhaseData = (ITriggerPhaseData0200) rtPhase.getRtPhaseData();
		if (rtPhaseData != null && rtPhaseData.isNew()) {
			return (T) rtPhaseData;
		} else {
			return addRtPhaseData();
		}
	}

	@Override
	public void savePhaseData() {
		try {
			// Saves the entire phase. A DatasweepException is wrapped in an unchecked exception
			// naming the phase.
			rtPhase.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException ex) {
			throw new MESRuntimeException("Saving rtPhase failed: " + rtPhase, ex);
		}
	}

	private boolean isCompleted() {
		return rtPhase.isCompleted();
	}

	@Override
	public RtPhaseContext getRtPhaseContext() {
		return rtPhase.getRtPhaseContext();
	}

	@Override
	public ModelType getModel() {
		return model;
	}

	@Override
	public String toString() {
		// Identity hash in hex, followed by the phase details from the context logger.
		return "@" + Integer.toHexString(hashCode()) + ":" + S88ContextLogger.getRtPhaseInfos(getRtPhase());
	}
}
