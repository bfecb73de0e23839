package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.oes.AbstractServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.duration.MESParamDuration0100;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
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

/**
 * 
 * Convenience class that can be used to implement an {@linkplain ITriggerPhaseExecutor0100}. The class provides a set
 * of default implementations for simple cases. The extending class needs to implement
 * {@linkplain #createPhasePlugIn()}, which returns the plug-in for the actual trigger functionality. The phase will
 * then be completed after the observed templates have been completed, a timeout occurred or completion was requested.
 */

public abstract class RtPhaseExecutorETOTriggerInstance0100<ModelType extends ITriggerPhaseModel0100>
		extends AbstractServerSidePhaseExecutor implements ITriggerPhaseExecutor0100<ModelType>, ITemplateEventListener,
		Callable<Void> {
	
	/** Logger */
	private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorETOTriggerInstance0100.class);
	
	/** Name of the timeout period parameter */
	static final String PARAMETER_TIMEOUT_PERIOD = "Timeout period";
	/** Name of the timeout exception parameter */
	private static final String PARAMETER_TIMEOUT_EXC = "Timeout exception";
	
	/** Default timeout period */
	static final MESDuration DEFAULT_TIMEOUT = MESDuration.create(30L, TimeUnit.MINUTES);
	
	/** duration for timeout */
	private volatile MESDuration timeoutDuration;
	
	/** handle of actual timeout, shared between threads */
	private final AtomicReference<ScheduledFuture> timeoutHandle = new AtomicReference<ScheduledFuture>(null);
	/** flag if timeout occurred */
	private final AtomicBoolean timeoutOccurred = new AtomicBoolean(false);
	
	/** phase plug-in within the phase executor for the actual trigger functionality */
	private volatile ITriggerPhasePlugIn0100<ModelType> phasePlugIn;
	
	/** template observer for retrieval of available worksteps */
	private volatile ITemplateObserver templateObserver;
	
	/** data model of the phase */
	private volatile ModelType model;
	
	/** flag indicating, that the phase completer was activated */
	private volatile boolean completionRequested;
	
	/** Message catalog id */
	private static final String MSGCAT = "PhaseTrigger0100";
	/** message id timeout exception default text */
	private static final String MSGID_EXCEPTION_DEFAULT = "TimeoutExeption_Default";
	/** message if timeout exception text */
	private static final String MSGID_EXCEPTION_TEXT = "TimeoutExeption_Text";
	
	/**
	 * Constructor.
	 * 
	 * @param completer
	 *        completer for the {@link IMESRtPhase} of this phase executor
	 * @param rtPhase
	 *        associated phase
	 */
	public RtPhaseExecutorETOTriggerInstance0100(IPhaseCompleter completer, IMESRtPhase rtPhase) {
		super(completer, rtPhase);
		
		LOGGER.trace("RtPhaseExecutorETOTriggerInstance");
	}
	
	public synchronized void startPhaseExecution() {
		LOGGER.trace("startPhaseExecution() called.");
		
		// reset completion requested
		completionRequested = false;
		
		// create and start template observer
		createAndStartupTemplateObserver();
		// The template observer is started before the try, so a failure there skips the timeout
		// setup in the finally block.
		try {
			// create and start phase plug in
			phasePlugIn = createPhasePlugIn();
			phasePlugIn.setPhaseExecutor(this);
			// The model must exist before the pause steps. documentMissingPause first writes any
			// pause start left from an earlier run into phase data. setupPause then keeps the
			// stored start if paused, using now when none is stored, or sets null otherwise.
			model = phasePlugIn.createModel();
			
			// create pause info if pause phase data is missing
			documentMissingPause();
			
			// setup pause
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
			// Runs even when plug-in startup or the start or resume callback throws, so a started
			// phase still gets a timeout when one is required. The period is read again on every
			// start.
			timeoutDuration = ParameterHelper0100.getDurationWithDefault(
					getProcessParameterData(MESParamDuration0100.class, PARAMETER_TIMEOUT_PERIOD).getValue(),
					DEFAULT_TIMEOUT);
			
			// setup timeout
			setupTimeout();
		}
	}
	
	/**
	 * Creates and starts a template observer.
	 */
	protected void createAndStartupTemplateObserver() {
		templateObserver = ITemplateObserver.FACTORY.createTemplateObserver();
		templateObserver.setEventListener(this);
		templateObserver.startup(getRtPhase());
	}
	
	/**
	 * Resumes phase pause, if needed. Must be called in transaction scope.
	 */
	private void setupPause() {
		// A phase resumed while paused keeps its stored pause start, or gets now when none is
		// stored. Otherwise any stored start is cleared. The result is saved either way.
		Time storedPauseStart = model.getPauseStart();
		Time pauseStart = isPaused()? (storedPauseStart != null ? storedPauseStart : currentTime()) : null;
		model.setPauseStart(pauseStart, TriggerActionEnum0100.SAVE);
	}
	
	/**
	 * Schedules timeout, corresponding to the actual state. Must be called in transaction scope.
	 */
	private void setupTimeout() {
		// check if timeout counter should start
		if (timeoutCounterRequired()) {
			// retrieve the timeout period
			Time timeout = getScheduledTimeout();
			// Example: a phase started at 10:00 with a 30 minute period is due at 10:30. At 10:12
			// the task is scheduled 18 minutes ahead. The task is this executor, so call() runs
			// when it is due.
			Time now = currentTime();
			MESDuration durationUntilTimeout = MESDuration.delta(timeout, now);
			timeoutHandle.set(scheduleTask(this, durationUntilTimeout));
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(String.format("Scheduled timeout : %s, now: %s", model.getScheduledTimeout(), now));
			}
		}
	}
	
	/**
	 * Retrieves scheduled timeout. If no timeout was previously scheduled, a new timeout will be scheduled from phase
	 * start time. Must be called in transaction scope.
	 * 
	 * @return the already scheduled timeout or the new timeout scheduled from phase start
	 */
	private Time getScheduledTimeout() {
		Time timeout = model.getScheduledTimeout();
		// Counting from the phase start time rather than now means a restart does not extend the
		// deadline. The result is saved so a resume finds the same due time.
		if (timeout == null) {
			timeout = MESDuration.add(getRtPhase().getStarted(), timeoutDuration);
			
			// store the setup timeout and save
			model.setScheduledTimeout(timeout, TriggerActionEnum0100.SAVE);
		}
		return timeout;
	}
	
	public synchronized void pausePhaseExecution() {
		try {
			// Skipped for a completed phase. The timer is stopped for the pause, and the save in
			// the finally block persists the pause start even when onPause throws.
			final Callable<Void> transactionAction = new Callable<Void>() {
				@Override
				public Void call() {
					if (isCompleted()) {
						return null;
					}
					final Time pauseStart = currentTime();
					model.setPauseStart(pauseStart, TriggerActionEnum0100.NO_SAVE);
					
					// cancel timeout
					cancelTimeout();
					try {
						phasePlugIn.onPause(pauseStart);
					} finally {
						model.save();
					}
					return null;
				}
			};
			TransactionInterceptor.callInTransactionImpl(transactionAction);
		} catch (Exception e) {
			// Any failure, checked or not, reaches the caller as MESRuntimeException.
			LOGGER.error("Unexpected exception", e);
			throw new MESRuntimeException(e);
		}
	}
	
	public synchronized void continuePhaseExecutionAfterPause() {
		try {
			final Callable<Void> transactionAction = new Callable<Void>() {
				@Override
				public Void call() {
					if (isCompleted()) {
						return null;
					}
					
					// The pause start is read before it is cleared, so the pause is documented
					// with both times and the timeout is extended by its length.
					Time continuedAt = currentTime();
					Time pauseStart = model.getPauseStart();
					// update phase data
					documentPause(pauseStart, continuedAt);
					
					// clear pause start from model
					model.setPauseStart(null, TriggerActionEnum0100.NO_SAVE);
					
					// continue previous timeout
					continueTimeoutAfterPause(pauseStart, continuedAt);
					try {
						phasePlugIn.onContinueAfterPause(pauseStart, continuedAt);
					} finally {
						model.save();
					}
					return null;
				}
			};
			TransactionInterceptor.callInTransactionImpl(transactionAction);
			
		} catch (Exception e) {
			LOGGER.error("Unexpected exception", e);
			throw new MESRuntimeException(e);
		}
	}
	
	/**
	 * Continues the last running timeout with prolonged timeout, if the pause was entered prior to the actual timeout.
	 * The new timeout will be scheduled by the pause duration of the current pause. In case of previously scheduled
	 * timeout the current timeout is scheduled, when the pause ends. In case of a last pause before the scheduled
	 * timeout, this duration is added to the previous timeout. This keeps the total phase runtime the same as best
	 * possible.
	 * 
	 * @param pauseStart
	 *        start of actual pause can be <code>null</code>, because this is the cancellation of an unsaved pause start
	 * @param continuationTime
	 *        timestamp of continuation
	 */
	private void continueTimeoutAfterPause(Time pauseStart, Time continuationTime) {
		// No rescheduling for a completed phase, an available or completed template, a paused
		// phase or a negative period.
		if (!timeoutCounterRequired()) {
			return;
		}
		
		// setup scheduled timeout in case this is the first pause
		boolean needToScheduleTimeout = model.getScheduledTimeout() == null;
		// A stored timeout is null when none was ever scheduled, or when cancelTimeout in
		// pausePhaseExecution cleared it because a timer was running. In that case the full period
		// starts again at the continuation time.
		if (needToScheduleTimeout) {
			model.setScheduledTimeout(continuationTime, TriggerActionEnum0100.NO_SAVE);
		}
		
		// Example: stored due time 10:30 and a pause from 10:10 to 10:25 gives 10:45. With nothing
		// stored and continuation at 10:25, the due time is 10:55. Without a pause start, the
		// stored due time stays unchanged, or equals the continuation time when none was stored.
		if (pauseStart != null) {
			MESDuration durationToAdd =
					needToScheduleTimeout? timeoutDuration : MESDuration.delta(continuationTime, pauseStart);
			model.increaseScheduledTimeout(durationToAdd, TriggerActionEnum0100.NO_SAVE);
		}
		
		// setup timeout with incremented due date
		setupTimeout();
	}
	
	/**
	 * Wrapper for actual system time.
	 * 
	 * @return the actual timestamp of the system
	 */
	protected Time currentTime() {
		return PCContext.getCurrentServerTime();
	}
	
	/**
	 * Runs on the scheduler thread when the timeout is due, and is not synchronized like the other
	 * state changes.
	 */
	@Override
	public Void call() {
		LOGGER.trace("call()");
		
		// The state is checked again because a template may have become available, or the phase
		// may have been paused or completed, since scheduling. performCompletionCheck reads
		// timeoutOccurred, so it is set before completePhase.
		if (timeoutCounterRequired()) {
			LOGGER.debug("call() - timeout occurred");
			
			// exception recording
			recordSystemTriggeredExceptionTimeout();
			
			// timeoutOccurred is needed to avoid endless recording
			timeoutOccurred.set(true);
			
			// complete with exception
			if (!getPhaseCompleter().completePhase()) {
				// phase completer couldn't complete phase. Log error and continue
				// for robustness
				LOGGER.error("Phase completion failed: " + getRtPhase());
			}
		}
		
		return null;
	}
	
	/**
	 * Records an exception for timeout.
	 */
	private void recordSystemTriggeredExceptionTimeout() {
		String exceptMessage = getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_TIMEOUT_EXC)
				.getExceptionDescr();
		if (StringUtils.isEmpty(exceptMessage)) {
			// use default if no parameter combo box entry found
			exceptMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, MSGID_EXCEPTION_DEFAULT);
		}
		// The message includes the configured period. The risk class is the name of the
		// parameter's choice-list element, and Enum.valueOf throws IllegalArgumentException if it
		// matches no RiskClass constant.
		PhaseSystemTriggeredExceptionHandler.recordException(this,
				S88ExceptionRecordingHelper.getExceptionText(exceptMessage,
						I18nMessageUtility.getLocalizedMessage(MSGCAT, MSGID_EXCEPTION_TEXT,
								new String[] { timeoutDuration.toString() })),
				IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass",
						getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_TIMEOUT_EXC)
								.getRiskAssessment())));
	}
	
	/**
	 * timeoutCounterRequired checks, if the timeout counter should be scheduled.
	 * 
	 * @return true, if timeout counter should be scheduled
	 */
	private boolean timeoutCounterRequired() {
		// A negative period disables the timeout. Zero is allowed and makes the due time equal the
		// phase start. An available or completed template also stops the counter.
		return !isCompleted() && !model.isTemplateAvailable() && !model.isTemplateCompleted() && !isPaused()
				&& timeoutDuration.getSignum() != -1;
	}
	
	/**
	 * Shuts template observer and phase plug in down.
	 */
	private void shutdown() {
		// Either field can still be null when startPhaseExecution stopped before assigning it.
		if (templateObserver != null) {
			templateObserver.shutdown();
		}
		if (phasePlugIn != null) {
			phasePlugIn.shutdown();
		}
	}
	
	/**
	 * Creates and returns an instance of the phase plug in for the actual trigger phase.
	 * 
	 * @return the created plug in for this phase executor
	 */
	protected abstract ITriggerPhasePlugIn0100<ModelType> createPhasePlugIn();
	
	@Override
	public void holdPhaseExecution() {
		LOGGER.trace("holdPhaseExecution()");
		// Cancelled first, so no timeout completes the phase during hold. The finally block shuts
		// down and calls the base class even when the plug-in throws.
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
		
		// Cancelled first, so no timeout fires after cancellation. The shutdown and base class
		// call still run when onCancel throws.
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
		// Set before completePhase because performCompletionCheck reads this flag.
		completionRequested = true;
		if (!getPhaseCompleter().completePhase()) {
			// phase completer couldn't complete phase. Log error and continue
			// for robustness
			LOGGER.error("Phase completion failed: " + getRtPhase());
		}
	}
	
	public boolean performCompletionCheck() {
		LOGGER.trace("performCompletionCheck()");
		// Completion is allowed when all observed templates are completed, when the timeout fired,
		// or when completion was requested.
		return templateObserver.isCompleted() || timeoutOccurred.get() || completionRequested;
	}
	
	public Response performComplete() {
		LOGGER.trace("performComplete()");
		// An open pause is written to phase data with no end time before the timer is cancelled
		// and the plug-in is shut down.
		documentPendingPause();
		cancelTimeout();
		try {
			phasePlugIn.onComplete();
		} finally {
			shutdown();
		}
		return new Response();
	}
	
	/**
	 * Stored any pending pause start. This might be used to prevent unfinished pauses from resume. Need to be called in
	 * transaction scope.
	 */
	private void documentMissingPause() {
		// don't create already completed pause
		if (!isPaused()) {
			// When paused, the stored start is left for setupPause to keep.
			documentPendingPause();
		}
	}
	
	/**
	 * Stored any pending pause start. This might be used to prevent unfinished pauses from resume.
	 */
	private void documentPendingPause() {
		Time pauseStart = model.getPauseStart();
		if (pauseStart != null) {
			documentPause(pauseStart, null);
		}
	}
	
	/**
	 * Store pause start and end in the phase data.
	 * 
	 * @param pauseStart
	 *        start time of the pause
	 * @param pauseCompleted
	 *        end time of the pause
	 */
	private void documentPause(Time pauseStart, Time pauseCompleted) {
		// A null pauseCompleted records a pause that is still open.
		ITriggerPhaseData0100 tpData = getCurrentRtPhaseData();
		tpData.setPauseStarted(pauseStart);
		tpData.setPauseCompleted(pauseCompleted);
	}
	
	@Override
	public void triggerEvent(TriggerActionEnum0100 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("triggerEvent: doAfterSave: %s, executor=%s", tae, this));
		}
		
		Time timestamp = requestETOInstances();
		// A phase data row is added only if at least one ETO instance was created. Whether it is
		// saved depends on tae.
		if (timestamp != null) {
			@SuppressWarnings("unchecked")
			ITriggerPhaseData0100 tpData = (ITriggerPhaseData0100) rtPhase.addRtPhaseData();
			
			updatePhaseDataDueToTriggerEvent(tpData, timestamp, tae);
		} else {
			// nothing to save
		}
	}
	
	/**
	 * Requests all ETO instances for the actual template.
	 * 
	 * @return <code>currentTime</code>, if instances have been requested
	 */
	private Time requestETOInstances() {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("requestETOInstances(), executor=%s", this));
		}
		Collection<IMESOperationRtTemplate> templates = templateObserver.getTemplatesAvailable();
		
		Collection<IMESOperationRtTemplate> templateETOsNotCreated = new ArrayList<IMESOperationRtTemplate>();
		Time currentTime = null;
		boolean atLeastOneCreated = false;
		// Every template is tried even after a failure, and all failures are recorded together
		// below. An empty collection returns null.
		for (IMESOperationRtTemplate template : templates) {
			ETOTemplateMessage request = ETOTemplateMessageFactory.ETO_INSTANCE_CREATE_REQUEST.createMessage(template);
			boolean etoInstanceCreated = new ETOInstanceCreateRequestor0100(request).createETOInstance();
			if (!etoInstanceCreated) {
				templateETOsNotCreated.add(template);
			}
			atLeastOneCreated |= etoInstanceCreated;
		}
		
		// return current time only, if at least one trigger event has occurred
		if (atLeastOneCreated) {
			currentTime = currentTime();
		}
		
		// record ETO creation failure exception
		if (!templateETOsNotCreated.isEmpty()) {
			ExceptionRecorder.recordETOCreationFailureException(getRtPhase(), templateETOsNotCreated, MSGCAT);
		} else {
			// nothing to record
		}
		
		return currentTime;
	}
	
	/**
	 * Updates phase data by new time stamp after a trigger event.
	 * 
	 * @param tpData
	 *        trigger phase data
	 * @param timestamp
	 *        new timestamp after trigger event
	 * @param tae
	 *        if the phase should be saved after phase data update
	 */
	private void updatePhaseDataDueToTriggerEvent(ITriggerPhaseData0100 tpData, Time timestamp,
			TriggerActionEnum0100 tae) {
		LOGGER.trace("updatePhaseDataDueToTriggerEvent()");
		if (tpData != null) {
			tpData.setTriggerTimestamp(timestamp);
			if (tae == TriggerActionEnum0100.SAVE) {
				savePhaseData();
			} else {
				// doAfterSave is not set. Nothing to save
			}
		} else {
			// nothing to save
		}
	}
	
	@Override
	public <ResultType> ScheduledFuture<ResultType> scheduleTask(Callable<ResultType> task, MESDuration duration) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("scheduleTask: %s, executor=%s", duration, this));
		}
		return schedule(task, duration);
	}
	
	@Override
	public synchronized void onTemplateActive() {
		LOGGER.trace("onTemplateActive()");
		if (!isCompleted()) {
			// The timeout is cleared without saving and persisted by the single save in the
			// finally block. getAndSet means the plug-in callback runs only on the first
			// activation.
			cancelTimeout(TriggerActionEnum0100.NO_SAVE);
			try {
				if (model.getAndSetTemplateAvailable(TriggerActionEnum0100.NO_SAVE)) {
					phasePlugIn.onTemplateActive();
				}
			} finally {
				model.save();
			}
		}
	}
	
	/**
	 * Cancels timeout.
	 */
	private void cancelTimeout() {
		cancelTimeout(TriggerActionEnum0100.SAVE);
	}
	
	/**
	 * Cancels timeout.
	 * 
	 * @param tae
	 *        if model should be saved afterwards
	 */
	private void cancelTimeout(TriggerActionEnum0100 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("cancelTimeout doAfter: %s", tae));
		}
		// getAndSet means each handle is cancelled by one caller only. cancel(false) does not
		// interrupt a call() that is already running.
		ScheduledFuture timeoutHandleValue = timeoutHandle.getAndSet(null);
		// The model is touched only when a timer was actually running. The stored due time of a
		// completed phase is left as it is.
		if (timeoutHandleValue != null) {
			timeoutHandleValue.cancel(false);
			
			// reset timeout in model
			if (!isCompleted()) {
				model.setScheduledTimeout(null, tae);
			}
		}
	}
	
	@Override
	public synchronized void onNoTemplateActive() {
		LOGGER.trace("onNoTemplateActive()");
		if (!isCompleted()) {
			try {
				// The plug-in callback runs only on the first no-template event. Completion is
				// still attempted in the finally block if the callback throws.
				if (model.getAndSetTemplateCompleted(TriggerActionEnum0100.NO_SAVE)) {
					phasePlugIn.onNoTemplateActive();
				}
			} finally {
				if (!getPhaseCompleter().completePhase()) {
					// phase completer couldn't complete phase. Log error and continue
					// for robustness
					LOGGER.error("Phase completion failed: " + getRtPhase());
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends ITriggerPhaseData0100> T addRtPhaseData() {
		return (T) rtPhase.addRtPhaseData();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends ITriggerPhaseData0100> T getCurrentRtPhaseData() {
		ITriggerPhaseData0100 currentData = (ITriggerPhaseData0100) rtPhase.getRtPhaseData();
		// A row that is still unsaved is reused, so several updates share it. Once saved, a new
		// row is appended instead of changing it.
		if (currentData == null || !currentData.isNew()) {
			currentData = addRtPhaseData();
		}
		return (T) currentData;
	}
	
	@Override
	public void savePhaseData() {
		try {
			// model.save() and every SAVE action end up in this save of the whole phase.
			rtPhase.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException dseEx) {
			// cannot prevent the exception. Our reaction
			// to an exception at this level would be the same (escalating the
			// exception).
			throw new MESRuntimeException("Saving rtPhase failed: " + rtPhase, dseEx);
		}
	}
	
	/**
	 * Checks, if the phase is already completed.
	 * 
	 * @return <code>true</code> if the phase is already completed
	 */
	private boolean isCompleted() {
		return rtPhase.isCompleted();
	}
	
	/**
	 * @return The current context for the phase execution
	 */
	@Override
	public RtPhaseContext getRtPhaseContext() {
		return rtPhase.getRtPhaseContext();
	}
	
	/**
	 * Returns the data model of this phase.
	 * 
	 * @return the data model of this phase
	 */
	@Override
	public ModelType getModel() {
		return model;
	}
	
	@Override
	public String toString() {
		// The identity hash plus the phase info tells executors apart in trace logs.
		return "@" + Integer.toHexString(this.hashCode()) + ":" + S88ContextLogger.getRtPhaseInfos(getRtPhase());
	}
}
