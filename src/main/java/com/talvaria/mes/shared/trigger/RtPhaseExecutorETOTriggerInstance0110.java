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
 * Abstract executor for phases that have an RT-ETO (runtime representation of an ETO instance) assigned,
 * and where this phase is a <i>trigger</i> for an ETO that has the same RT template associated.
 * Waits for the RT transition into the "ACTIVE" state. Times out after some configurable duration.
 */
public abstract class RtPhaseExecutorETOTriggerInstance0110<M extends ITriggerPhaseModel0110> extends AbstractServerSidePhaseExecutor implements ITriggerPhaseExecutor0110<M>, ITemplateEventListener, Callable<Void> {
    private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorETOTriggerInstance0110.class);

    private static final String PHASE_COMPLETION_FAILED = "Phase completion failed: ";
    static final String PARAMETER_TIMEOUT_PERIOD = "Timeout period";
    private static final String PARAMETER_TIMEOUT_EXC = "Timeout exception";
    // default timeout of 30 minutes used, if no process parameter value is provided (null);
    // if timeout period is explicitly set to a negative value, then no timeout is set!!!
    static final MESDuration DEFAULT_TIMEOUT = MESDuration.create(30, TimeUnit.MINUTES);

    // the timeout duration - that is set when the phase is started and stays constant afterwards
    private volatile MESDuration timeoutDuration;

    // thread safe handle to timeout task
    private final AtomicReference<ScheduledFuture> timeoutHandle = new AtomicReference<>(null);

    // indicates that time-out has occurred
    private final AtomicBoolean timeoutOccurred = new AtomicBoolean(false);

    // initialized during startup and not changed until the phase is finished
    private volatile ITriggerPhasePlugIn0110<M> phasePlugIn;
    private volatile ITemplateObserver templateObserver;

    // the phase model stores pause start and scheduled timeout in a persistent way
    private volatile M model;

    // flag to indicate whether user-driven phase completion was requested
    private volatile boolean completionRequested = false;

    private static final String MSGCAT = "PhaseTrigger0110";
    private static final String MSGID_EXCEPTION_DEFAULT = "TimeoutExeption_Default";
    private static final String MSGID_EXCEPTION_TEXT = "TimeoutExeption_Text";

    /**
     * Constructs a new executor instance.
     *
     * @param inPhaseCompleter the interface for completing this phase
     * @param inRtPhase        the runtime phase for which this executor instance is created; must not be {@code null}
     */
    public RtPhaseExecutorETOTriggerInstance0110(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
        super(inPhaseCompleter, inRtPhase);
        LOGGER.trace("RtPhaseExecutorETOTriggerInstance");
    }

    @Override
    public synchronized void startPhaseExecution() {
        LOGGER.trace("startPhaseExecution() called.");
        // Reset on every start, so a completion request from an earlier run does not carry over
        // after a resume.
        completionRequested = false;

        // The observer is started before the plug-in exists; shutdown() therefore checks both for
        // null in case plug-in creation fails.
        createAndStartupTemplateObserver();

        try {
            // create phase plug-in and model
            phasePlugIn = createPhasePlugIn();
            phasePlugIn.setPhaseExecutor(this);
            model = phasePlugIn.createModel();

            // set up everything that is dependent on last pause
            documentMissingPause(); // checks paused state of MES RT phase and creates missing starts of pause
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

            //retrieve timeout period parameter and convert it to MESDuration
            timeoutDuration = ParameterHelper0110.getDurationWithDefault(getProcessParameterData(MESParamDuration0100.class, PARAMETER_TIMEOUT_PERIOD).getValue(), DEFAULT_TIMEOUT);
            setupTimeout();
        }
    }

    protected void createAndStartupTemplateObserver() {
        templateObserver = ITemplateObserver.FACTORY.createTemplateObserver();
        templateObserver.setEventListener(this);
        templateObserver.startup(getRtPhase());
    }

    /**
     * Stores the pause start in the model if the phase is paused.
     */
    private void setupPause() {
        // A null value clears any stale pause start when the phase is not paused.
        Time storedPauseStart = model.getPauseStart();
        Time newPauseStart = isPaused() ? (storedPauseStart != null ? storedPauseStart : currentTime()) : null;
        model.setPauseStart(newPauseStart, TriggerActionEnum0110.SAVE);
    }

    /**
     * Sets up the timeout.
     * It assumes that no timeout is running right now.
     */
    private void setupTimeout() {
        if (timeoutCounterRequired()) {
            // if no scheduled timeout was found, it is derived from the phase execution start
            Time scheduledTimeout = getScheduledTimeout();
            Time now = currentTime();
            MESDuration scheduledDuration = MESDuration.delta(scheduledTimeout, now);
            timeoutHandle.set(scheduleTask(this, scheduledDuration));
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace(String.format("Scheduled timeout : %s, now: %s", model.getScheduledTimeout(), now));
            }
        }
    }

    /**
     * The deadline is saved the first time it is derived, so a restart reuses it instead of
     * recomputing it from a later time.
     */
    private Time getScheduledTimeout() {
        Time scheduledTimeout = model.getScheduledTimeout();
        if (scheduledTimeout == null) {
            scheduledTimeout = MESDuration.add(getRtPhase().getStarted(), timeoutDuration);
            model.setScheduledTimeout(scheduledTimeout, TriggerActionEnum0110.SAVE);
        }
        return scheduledTimeout;
    }

    @Override
    public synchronized void pausePhaseExecution() {
        try {
            // Model changes use NO_SAVE and are saved once in finally, so the pause start is
            // stored even if the plug-in throws.
            TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {
                @Override
                public Void call() {
                    if (!isCompleted()) {
                        Time pauseStart = currentTime();
                        model.setPauseStart(pauseStart, TriggerActionEnum0110.NO_SAVE);
                        // If a timer was running, this clears and saves the persisted deadline
                        // (unless completed), so the continue step schedules a full new period.
                        cancelTimeout();
                        try {
                            phasePlugIn.onPause(pauseStart);
                        } finally {
                            model.save();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception ex) {
            LOGGER.error("Unexpected exception", ex);
            throw new MESRuntimeException(ex);
        }
    }

    @Override
    public synchronized void continuePhaseExecutionAfterPause() {
        try {
            TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {
                @Override
                public Void call() {
                    // The pause end is documented, the pause start cleared and the timeout
                    // rescheduled in one transaction before the single save.
                    if (!isCompleted()) {
                        // store pause in runtime phase data
                        Time continuePhase = currentTime();
                        Time pauseStart = model.getPauseStart();
                        documentPause(pauseStart, continuePhase);
                        model.setPauseStart(null, TriggerActionEnum0110.NO_SAVE);
                        // set new timeout
                        continueTimeoutAfterPause(pauseStart, continuePhase);
                        try {
                            phasePlugIn.onContinueAfterPause(pauseStart, continuePhase);
                        } finally {
                            model.save();
                        }
                    }
                    return null;
                }
            });
        } catch (Exception ex) {
            LOGGER.error("Unexpected exception", ex);
            throw new MESRuntimeException(ex);
        }
    }

    /**
     * Continues the timeout after the phase pause.
     * The timeout may be continued if a running timeout existed before the pause.
     *
     * @param pauseStart start of pause
     * @param pauseEnd   end of pause
     */
    private void continueTimeoutAfterPause(final Time pauseStart, final Time pauseEnd) {
        // A kept deadline moves by the pause length: deadline 10:30, paused 10:10 to 10:20, gives
        // 10:40. A missing deadline restarts from the pause end: pause ended at 11:00 with 30
        // minutes gives 11:30. If the deadline is missing and pauseStart is null, the deadline
        // equals pauseEnd and the timer is scheduled with no delay.
        if (timeoutCounterRequired()) {
            boolean timeoutIsMissing = (model.getScheduledTimeout() == null);
            if (timeoutIsMissing) {
                model.setScheduledTimeout(pauseEnd, TriggerActionEnum0110.NO_SAVE);
            }
            if (pauseStart != null) {
                MESDuration pauseDuration = timeoutIsMissing ? timeoutDuration : MESDuration.delta(pauseEnd, pauseStart);
                model.increaseScheduledTimeout(pauseDuration, TriggerActionEnum0110.NO_SAVE);
            }
            setupTimeout();
        }
    }

    protected Time currentTime() {
        return PCContext.getCurrentServerTime();
    }

    /**
     * Called when the timer expires.
     * Records the timeout exception and requests the phase completion.
     */
    @Override
    @SuppressWarnings("squid:S2583")
    public Void call() {
        LOGGER.trace("call()");
        // Re-checked because the timer can fire after the template became available, the phase was
        // paused, or the phase completed.
        if (timeoutCounterRequired()) {
            LOGGER.debug("call() - timeout occurred");
            recordSystemTriggeredExceptionTimeout();
            // Set before completePhase() so that performCompletionCheck() sees the timeout.
            timeoutOccurred.set(true);
            if (!getPhaseCompleter().completePhase()) {
                LOGGER.error(PHASE_COMPLETION_FAILED + getRtPhase());
            }
        }
        return null;
    }

    private void recordSystemTriggeredExceptionTimeout() {
        String exceptionDescr = getProcessParameterData(MESParamExceptionDef0300.class,
                PARAMETER_TIMEOUT_EXC).getExceptionDescr();

        // An empty or null description from the process parameter falls back to the localized
        // default text.
        if (StringUtils.isEmpty(exceptionDescr)) {
            exceptionDescr = I18nMessageUtility.getLocalizedMessage(MSGCAT, MSGID_EXCEPTION_DEFAULT);
        }

        PhaseSystemTriggeredExceptionHandler.recordException(this, S88ExceptionRecordingHelper.getExceptionText(
                exceptionDescr,
                I18nMessageUtility
                        .getLocalizedMessage(MSGCAT, MSGID_EXCEPTION_TEXT, new String[]{timeoutDuration.toString()})),
                IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass",
                        getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_TIMEOUT_EXC).getRiskAssessment())));
    }

    /**
     * Timers are disabled if the phase is completed or paused, the template is available or completed,
     * or the timeout duration is negative.
     */
    private boolean timeoutCounterRequired() {
        // Only a negative duration disables the timer; a zero duration still counts.
        return !isCompleted() && !model.isTemplateAvailable() && !model.isTemplateCompleted() && !isPaused() && timeoutDuration.getSignum() != -1;
    }

    private void shutdown() {
        if (templateObserver != null) {
            templateObserver.shutdown();
        }
        if (phasePlugIn != null) {
            phasePlugIn.shutdown();
        }
    }

    /**
     * Called during startup to create the phase plug-in.
     *
     * @return the phase plug-in
     */
    protected abstract ITriggerPhasePlugIn0110<M> createPhasePlugIn();

    @Override
    public void holdPhaseExecution() {
        LOGGER.trace("holdPhaseExecution()");
        // Cancelled first so the timer cannot fire while the phase is held. The finally block
        // shuts down and delegates even if the plug-in throws.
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
        // Same order as hold: stop the timer, notify the plug-in, then always shut down and
        // delegate.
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
        // Set before completePhase() so that the completion check triggered by it returns true.
        completionRequested = true;
        if (!getPhaseCompleter().completePhase()) {
            LOGGER.error(PHASE_COMPLETION_FAILED + getRtPhase());
        }
    }

    @Override
    public boolean performCompletionCheck() {
        LOGGER.trace("performCompletionCheck()");
        // Any one of template completion, timeout or user request lets the phase complete.
        return templateObserver.isCompleted() || timeoutOccurred.get() || completionRequested;
    }

    @Override
    public Response performComplete() {
        LOGGER.trace("performComplete()");
        // document pending pause
        // (might happen if phase is paused while the timeout conditions is verified)
        documentPendingPause();
        // cancel timeout - just in case this has not been done before
        cancelTimeout();
        try {
            phasePlugIn.onComplete();
        } finally {
            shutdown();
        }
        return new Response();
    }

    /**
     * Documents a pending and not yet finished pause
     */
    private void documentMissingPause() {
        // The phase is no longer paused but the model still holds a pause start. It is documented
        // with an open end.
        if (!isPaused()) {
            // I.e. pause was finished while server was not running. Do document this pause.
            documentPendingPause();
        }
    }

    private void documentPendingPause() {
        Time pauseStart = model.getPauseStart();
        if (pauseStart != null) {
            documentPause(pauseStart, null);
        }
    }

    private void documentPause(final Time pauseStart, final Time pauseEnd) {
        // Reuses unsaved phase data if present, so start and end of one pause land in the same
        // record.
        ITriggerPhaseData0110 pauseData = getCurrentRtPhaseData();
        pauseData.setPauseStarted(pauseStart);
        pauseData.setPauseCompleted(pauseEnd);
    }

    @Override
    public void triggerEvent(final TriggerActionEnum0110 doAfterSave) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("triggerEvent: doAfterSave: %s, executor=%s", doAfterSave, this));
        }
        Time initTime = requestETOInstances();
        // Phase data is only added when at least one instance was created. With no templates or
        // all requests failing, nothing is written.
        if (initTime != null) {
            updatePhaseDataDueToTriggerEvent(this.addRtPhaseData(), initTime, doAfterSave);
        }
    }

    /**
     * Requests an ETO instance for each available template and records an exception for failed requests.
     *
     * @return the creation time if any instance was created, otherwise {@code null}
     */
    private Time requestETOInstances() {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("requestETOInstances(), executor=%s", this));
        }
        Collection<IMESOperationRtTemplate> templatesAvailable = getTemplatesAvailable();
        Collection<IMESOperationRtTemplate> failedTemplates = new ArrayList<>();
        Time creationTime = null;
        boolean anyInstanceCreated = false;
        // issue a separate ETO instance creation request for each ETO template available
        for (IMESOperationRtTemplate template : templatesAvailable) {
            ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_INSTANCE_CREATE_REQUEST.createMessage(template);
            boolean anyCreated = new ETOInstanceCreateRequestor0110(message).createETOInstance();
            if (!anyCreated) {
                failedTemplates.add(template);
            }
            anyInstanceCreated |= anyCreated;
        }

        if (anyInstanceCreated) {
            creationTime = currentTime();
        }
        if (!failedTemplates.isEmpty()) {
            ExceptionRecorder0110.recordETOCreationFailureException(getRtPhase(), failedTemplates, MSGCAT);
        }
        return creationTime;
    }

    @Override
    public Collection<IMESOperationRtTemplate> getTemplatesAvailable() {
        return templateObserver.getTemplatesAvailable();
    }

    private void updatePhaseDataDueToTriggerEvent(final ITriggerPhaseData0110 runtimeElement, final Time initializationTime, final TriggerActionEnum0110 doAfterSave) {
        LOGGER.trace("updatePhaseDataDueToTriggerEvent()");

        if (runtimeElement != null) {
            runtimeElement.setTriggerTimestamp(initializationTime);
            if (doAfterSave == TriggerActionEnum0110.SAVE) {
                savePhaseData();
            }
        }
    }

    @Override
    public <T> ScheduledFuture<T> scheduleTask(final Callable<T> task, final MESDuration schedule) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("scheduleTask: %s, executor=%s", schedule, this));
        }
        return schedule(task, schedule);
    }

    /*
     * #####################################################################################
     *              ITemplateEventListener Event Handler
     * #####################################################################################
     */

    /**
     * In case the phase has not been completed in meantime the template activation event cancels the timeout,
     * advances the "template available" state flag of the persistent model, then calls onTemplateActive() of the
     * phase plug-in.
     */
    @SuppressWarnings("squid:S2230")
    @Override
    public synchronized void onTemplateActive() {
        LOGGER.trace("onTemplateActive()");
        if (!isCompleted()) {
            // NO_SAVE because the save in finally persists both the cleared deadline and the
            // availability flag.
            cancelTimeout(TriggerActionEnum0110.NO_SAVE);
            try {
                // The plug-in is notified only when this call returns true. The model is saved
                // either way.
                if (model.getAndSetTemplateAvailable(TriggerActionEnum0110.NO_SAVE)) {
                    phasePlugIn.onTemplateActive();
                }
            } finally {
                model.save();
            }
        }
    }

    private void cancelTimeout() {
        cancelTimeout(TriggerActionEnum0110.SAVE);
    }

    private void cancelTimeout(final TriggerActionEnum0110 doAfterCancel) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(String.format("cancelTimeout doAfter: %s", doAfterCancel));
        }
        // getAndSet(null) ensures only one caller cancels a given timer. cancel(false) does not
        // interrupt a call() already running.
        ScheduledFuture scheduledTimeout = timeoutHandle.getAndSet(null);
        if (scheduledTimeout != null) {
            // cancel the timer
            scheduledTimeout.cancel(false);
            // The persisted deadline is left untouched on a completed phase.
            if (!isCompleted()) {
                model.setScheduledTimeout(null, doAfterCancel);
            }
        }
    }

    @Override
    public synchronized void onTemplateObserverStarted() {
        LOGGER.trace("onTemplateObserverStarted()");
        if (!isCompleted()) {
            phasePlugIn.onTemplateObserverStarted();
        }
    }

    @Override
    public synchronized void onNoTemplateActive() {
        LOGGER.trace("onNoTemplateActive()");
        if (!isCompleted()) {
            try {
                if (model.getAndSetTemplateCompleted(TriggerActionEnum0110.NO_SAVE)) {
                    phasePlugIn.onNoTemplateActive();
                }
            } finally {
                // explicitly apply phase completion check
                if (!getPhaseCompleter().completePhase()) {
                    LOGGER.error(PHASE_COMPLETION_FAILED + getRtPhase());
                }
            }
        }
    }

    @Override
    public synchronized void onNextTriggerEventRequest() {
        LOGGER.trace("onNextTriggerEventRequest()");
        if (!isCompleted()) {
            phasePlugIn.onNextTriggerEventRequest();
        }
    }

    // Convenience methods

    @Override
    public <T extends ITriggerPhaseData0110> T addRtPhaseData() {
        return (T) rtPhase.addRtPhaseData();
    }

    @Override
    public <T extends ITriggerPhaseData0110> T getCurrentRtPhaseData() {
        ITriggerPhaseData0110 rtPhaseData = (ITriggerPhaseData0110) rtPhase.getRtPhaseData();
        // Existing data is reused only while it is new; otherwise a fresh record is added.
        return ((rtPhaseData != null) && rtPhaseData.isNew()) ? (T) rtPhaseData : this.<T>addRtPhaseData();
    }

    @Override
    public void savePhaseData() {
        try {
            // Checked DatasweepException is rethrown as an unchecked MESRuntimeException with the
            // phase in the message.
            rtPhase.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Saving rtPhase failed: " + rtPhase, e);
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
    public M getModel() {
        return model;
    }

    @Override
    public String toString() {
        // Identity hash plus phase info, used to tell executors apart in trace output.
        return "@" + Integer.toHexString(hashCode()) + ":" + S88ContextLogger.getRtPhaseInfos(getRtPhase());
    }
}
