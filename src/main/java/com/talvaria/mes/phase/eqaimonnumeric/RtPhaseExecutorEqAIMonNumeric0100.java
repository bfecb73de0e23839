/*
 * Runs a phase that monitors the first analog-input tag of its model in the background and acts on
 * the result. startPhaseExecution submits MonitorTask0100 to taskWorker. The task checks that
 * equipment and tag data exist, resets the duration display and starts monitorFromAI with the
 * model's comparator, limits and duration. UpdateHandler receives tag events and decides on the
 * Swing thread whether to auto-complete or raise an exception. That choice depends on whether a
 * valid value arrived and whether the model's meaning is Good. Raised exceptions wait in
 * unsignedExceptions until signed, and completion is refused until confirmation is enabled and
 * nothing remains unsigned.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseBackgroundTaskWorker;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.phasecompletionmode.PhaseCompletionMode0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIActionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExceptionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExecutor0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIView0100;
import com.talvaria.mes.shared.ai.tagdata.AITagData0100;
import com.talvaria.mes.shared.ai.tagdata.AITagValue0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtPhaseExecutorEqAIMonNumeric0100 extends AbstractPhaseEqAIExecutor0100
{

    // ======================================================================
    // == Class and Static sections ==
    // ======================================================================

    protected static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorEqAIMonNumeric0100.class);

    /**
     * getParameterNameOverrideValue returns this as the parameter name for operator overrides.
     */
    public static final String STOP_MONITORING_AND_ENTER_MANUALLY = "Stop monitoring and enter manually";
    /**
     * Message pack used for this phase's localized texts, and also by the override panel.
     */
    public static final String MSGPACK = "EQAIMonNumeric0100";

    /**
     * Exceptions the executor raises by itself. Each constant's name is the key passed to the
     * exception dialog and later arrives as signedKey in exceptionSigned. parameterName is the
     * dialog parameter, and three constants share "Monitoring exception".
     */
    enum SystemTriggeredExceptions
    {
        AUTOMATION_ERROR_CHECK_KEY("Monitoring exception"), GOOD_IS_EXCEPTION_CHECK_KEY("Monitoring exception"), TIMEOUT_IS_EXCEPION_CHECK_KEY("Monitoring exception"), UNFORSEEN_RESUME(
                "Unforeseen resume");
        private final String parameterName;

        private SystemTriggeredExceptions(String parameterName)
        {
            this.parameterName = parameterName;
        }

        String getParameterName()
        {
            return this.parameterName;
        }

        /**
         * Matches by constant name and returns null on no match, unlike valueOf, which would
         * throw.
         */
        static SystemTriggeredExceptions getSystemTriggeredExceptions(String stringValue)
        {
            for (SystemTriggeredExceptions sTEs : values())
            {
                if (sTEs.toString().equals(stringValue))
                {
                    return sTEs;
                }
            }
            return null;
        }
    }

    // ======================================================================
    // == Instance sections ==
    // ======================================================================

    private final PhaseBackgroundTaskWorker<Void> taskWorker = new PhaseBackgroundTaskWorker<Void>();
    /**
     * Set by createModel and createView, so code that reads model or view relies on those
     * factories having run first.
     */
    private RtPhaseModelEqAIMonNumeric0100 model;
    private RtPhaseViewEqAIMonNumeric0100 view;

    /**
     * Makes autoComplete queue completePhase at most once per executor instance, since nothing
     * shown resets it.
     */
    private boolean isAlreadyCompleted;

    // ======================================================================
    // == Constructor and Init ==
    // ======================================================================

    public RtPhaseExecutorEqAIMonNumeric0100(final IPhaseCompleter phaseCompleter, final IMESRtPhase rtPhase)
    {
        super(phaseCompleter, rtPhase);
    }

    public RtPhaseExecutorEqAIMonNumeric0100(final IMESPhase phase, final ActivitySetStep activitySetStep)
    {
        super(phase, activitySetStep);
    }

    @Override
    protected String getParameterNameOverrideValue()
    {
        return STOP_MONITORING_AND_ENTER_MANUALLY;
    }

    @Override
    protected AbstractPhaseEqAIModel0100 createModel()
    {
        // Keeps a typed reference as well as returning it, so this class can call numeric-specific
        // model methods.
        this.model = new RtPhaseModelEqAIMonNumeric0100(this);
        return this.model;
    }
    
    @Override
    protected AbstractPhaseEqAIView0100 createView(AbstractPhaseEqAIModel0100 model)
    {
        this.view = new RtPhaseViewEqAIMonNumeric0100(model);
        return this.view;
    }
    
    @Override
    protected AbstractPhaseEqAIExceptionView0100 createExceptionView(AbstractPhaseEqAIModel0100 model)
    {
        return new RtPhaseExceptionViewEqAIMonNumeric0100(model);
    }

    
    @Override
    protected AbstractPhaseEqAIActionView0100 createActionView(AbstractPhaseEqAIModel0100 model)
    {
        return new RtPhaseActionViewEqAIMonNumeric0100(model);
    }
    
    private class MonitorTask0100 implements Callable<Void>
    {

        /**
         * This field initializer runs when the task is constructed in startPhaseExecution, not
         * when call runs, and it shadows the executor's own model field.
         */
        private final RtPhaseModelEqAIMonNumeric0100 model = (RtPhaseModelEqAIMonNumeric0100) RtPhaseExecutorEqAIMonNumeric0100.this.getModel();

        @Override
        public Void call()
        {
            // When monitoring is not possible, the check has already raised an exception and
            // enabled confirmation, so the task just returns.
            if (isMonitoringPossible())
            {
                view.showMonitoringIcon(true);

                // The order is: cancel any earlier monitoring, reset the duration to a fresh Time,
                // refresh its display, and only then start monitoring.
                model.cancelMonitoring();
                model.setDurationAsString(new Time());
                view.updateDuration();

                // Only the first tag in the list is monitored. The monitor duration is converted
                // to a long and then cast to int for the call.
                model.getTagDataList().get(0).monitorFromAI(model.getComparator().asOperators(), model.getValue1(), model.getValue2(),
                        (int) MESDuration.toLong(model.getMonitorDuration()));
            }
            return null;
        }

        private boolean isMonitoringPossible()
        {
            // A missing equipment input or an empty tag list makes monitoring impossible.
            if (model.getPhaseInputEquipment() == null || model.getTagDataList().isEmpty())
            {
                final String errorMessage = I18nMessageUtility.getLocalizedMessage(MSGPACK, "TagDataListEmtpyError");
                LOGGER.error(errorMessage);

                // This is raised under the TIMEOUT_IS_EXCEPION_CHECK_KEY key, and a null property
                // is shown as an empty string in the message.
                displayParametrizedExceptionDialog(SystemTriggeredExceptions.TIMEOUT_IS_EXCEPION_CHECK_KEY,
                        I18nMessageUtility.getLocalizedMessage(MSGPACK, "AutomationErrorMsg", new Object[] { model.getProperty() == null ? "" : model.getProperty(), errorMessage }));
                // Confirmation is enabled even on this error path, so the operator can complete
                // once the exception is signed.
                allowConfirmation();

                return false;
            }

            return true;
        }

    }

    /**
     * Listens for property changes on tag data and takes its model from the view it is given.
     */
    public class UpdateHandler implements PropertyChangeListener
    {
        private final RtPhaseModelEqAIMonNumeric0100 model;
        private final RtPhaseViewEqAIMonNumeric0100 view;

        public UpdateHandler(final RtPhaseViewEqAIMonNumeric0100 view)
        {
            this.view = view;
            this.model = (RtPhaseModelEqAIMonNumeric0100) this.view.getModel();
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Casts the event source to AITagData0100, so an event from any other source fails
            // here with a ClassCastException.
            this.updateControl((AITagData0100) evt.getSource(), evt.getPropertyName());
        }

        private void updateControl(final AITagData0100 tagData, final String propertyName)
        {

            // Defers all handling to the Swing event thread, so view updates and dialogs happen
            // there whatever thread fired the event.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // A "reset" event only clears the view and skips evaluation.
                    if (propertyName.equals("reset"))
                    {
                        UpdateHandler.this.view.updateFields(null);
                        return;
                    }
                    
                    final AITagValue0100 value = tagData.get1TagValue();
                    UpdateHandler.this.view.updateFields(tagData);

                    final boolean tagMeaningIsGood = UpdateHandler.this.model.getMeaning() == EqAIMonNumericMeaning0100.Good;
                    final boolean isAutomationException = "AutomationException".equals(propertyName);
                    // A value counts as valid only if the event is not an automation exception,
                    // the value has no error and it has a phase value.
                    final boolean hasValidPhaseValue = !isAutomationException && !value.hasError() && value.getPhaseValue() != null;

                    UpdateHandler.this.model.setPhaseData(true);

                    final RtPhaseExecutorEqAIMonNumeric0100 executor = (RtPhaseExecutorEqAIMonNumeric0100) UpdateHandler.this.model.getExecutor();

                    // Confirmation is enabled before branching, so every outcome below allows
                    // completion once any raised exception is signed.
                    allowConfirmation();

                    // Decision table. An automation exception always raises
                    // AUTOMATION_ERROR_CHECK_KEY. A valid value with meaning Good auto-completes
                    // in AUTO_COMPLETE mode and otherwise waits for the operator. A valid value
                    // with any other meaning raises GOOD_IS_EXCEPTION_CHECK_KEY. No valid value
                    // with meaning Good raises TIMEOUT_IS_EXCEPION_CHECK_KEY, and with any other
                    // meaning it auto-completes in AUTO_COMPLETE mode.
                    if (isAutomationException)
                    {
                        executor.displayParametrizedExceptionDialog(SystemTriggeredExceptions.AUTOMATION_ERROR_CHECK_KEY, I18nMessageUtility.getLocalizedMessage(MSGPACK, "AutomationErrorMsg",
                                new Object[] { UpdateHandler.this.model.getProperty(), getAllErrorsAsString(tagData) }));
                    }
                    else if (hasValidPhaseValue)
                    {
                        if (tagMeaningIsGood)
                        {
                            if (UpdateHandler.this.model.getCompletionMode() == PhaseCompletionMode0100.AUTO_COMPLETE)
                            {
                                executor.autoComplete();
                            }
                        }
                        else
                        {
                            executor.displayParametrizedExceptionDialog(SystemTriggeredExceptions.GOOD_IS_EXCEPTION_CHECK_KEY,
                                    I18nMessageUtility.getLocalizedMessage(MSGPACK, "conditionFulfilledIsExceptionMsg", new Object[] { UpdateHandler.this.model.getConditionAsString(),
                                            RtPhaseViewEqAIMonNumeric0100.getDisplayValue(tagData.get1TagValue()) }));
                        }
                    }
                    else
                    {
                        if (tagMeaningIsGood)
                        {
                            executor.displayParametrizedExceptionDialog(SystemTriggeredExceptions.TIMEOUT_IS_EXCEPION_CHECK_KEY,
                                    I18nMessageUtility.getLocalizedMessage(MSGPACK, "conditionNotFulfilledIsGoodMsg", new Object[] { UpdateHandler.this.model.getConditionAsString(),
                                            RtPhaseViewEqAIMonNumeric0100.getDisplayValue(tagData.get1TagValue()) }));
                        }
                        else
                        {
                            if (UpdateHandler.this.model.getCompletionMode() == PhaseCompletionMode0100.AUTO_COMPLETE)
                            {
                                executor.autoComplete();
                            }
                        }
                    }
                }
            });
        }
    }

    // ======================================================================
    // ==                            Overridden                            ==
    // ======================================================================

    @Override
    public void startPhaseExecution()
    {
        // A resume raises UNFORSEEN_RESUME, but monitoring is still started afterwards.
        if (isResuming())
        {
            this.displayParametrizedExceptionDialog(SystemTriggeredExceptions.UNFORSEEN_RESUME,
                    I18nMessageUtility.getLocalizedMessage(MSGPACK, "UnforseenResumeErrorMsg", new Object[] { this.model.getProperty() }));
        }

        MonitorTask0100 monitorTaskGoodWhileBadIsException = new MonitorTask0100();
        // Runs the task on taskWorker rather than on the calling thread.
        taskWorker.submitBackgroundTask(monitorTaskGoodWhileBadIsException);
    }

    public void autoComplete()
    {
        // Only the first call has any effect.
        if (!isAlreadyCompleted)
        {
            // Enables confirmation so that performPhaseCompletionCheck does not refuse the
            // automatic completion.
            isConfirmationEnabled = true;
            isAlreadyCompleted = true;

            final class PerformAutoComplete implements Runnable
            {
                @Override
                public void run()
                {
                    completePhase();
                }
            }

            // Queues completePhase on the Swing event thread instead of running it in the caller.
            SwingUtilities.invokeLater(new PerformAutoComplete());
        }
    }

    /**
     * Holds one pending message per exception kind. Raising the same kind again replaces its
     * message, and signing removes the entry.
     */
    private Map<SystemTriggeredExceptions, String> unsignedExceptions = new ConcurrentHashMap<SystemTriggeredExceptions, String>();
    /**
     * Set only by allowConfirmation and autoComplete, and checked first by
     * performPhaseCompletionCheck.
     */
    private boolean isConfirmationEnabled = false;

    /**
     * Despite its name, this shows the dialog again for the first unsigned exception found and
     * returns true. The order among several unsigned entries follows the map's iteration order,
     * which is not defined.
     */
    public boolean isExceptionToBeSigned()
    {
        for (Map.Entry<SystemTriggeredExceptions, String> unsignedException : this.unsignedExceptions.entrySet())
        {
            final SystemTriggeredExceptions exceptionToDisplay = unsignedException.getKey();
            final String message = unsignedException.getValue();

            if (message != null)
            {
                AbstractPhaseEqAIExceptionView0100.displayParametrizedExceptionDialog(exceptionToDisplay.getParameterName(), exceptionToDisplay.toString(), this, message);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean performPhaseCompletionCheck()
    {
        // The checks run in order: confirmation must be enabled, then no exception may be
        // unsigned, and only then does the superclass check run.
        if (!isConfirmationEnabled)
        {
            PhaseViewHelper0100.showErrorDialog(getRtPhase(), MSGPACK, "CannotComplete_ErrorMsg", new Object[] {});
            return false;
        }

        if (isExceptionToBeSigned())
        {
            return false;
        }

        return super.performPhaseCompletionCheck();
    }

    public void displayParametrizedExceptionDialog(final SystemTriggeredExceptions exceptionToDisplay, final String message)
    {
        // The exception is recorded before the dialog appears, so it stays pending until
        // exceptionSigned removes it.
        this.unsignedExceptions.put(exceptionToDisplay, message);
        final MESRtPhaseOutputEqAIMonNumeric0100 phaseOutput = (MESRtPhaseOutputEqAIMonNumeric0100) getModel().getRtPhaseOutput();
        // Marks the phase output as having had a monitoring exception.
        phaseOutput.setMonitoringException(true);
        AbstractPhaseEqAIExceptionView0100.displayParametrizedExceptionDialog(exceptionToDisplay.getParameterName(), exceptionToDisplay.toString(), this, message);
    }

    @Override
    public void exceptionSigned(String signedKey)
    {
        // After an override is signed, the executor waits for the background task, cancels
        // monitoring and re-evaluates the condition.
        if (signedKey.startsWith("overrideValuesEvent"))
        {
            taskWorker.waitAndEnforceCompletionOfTask();

            this.model.cancelMonitoring();
            this.model.evaluateCondition();
        }
        else
        {
            // Other keys are mapped to a system exception by name. Keys that match none are
            // ignored here but still reach the superclass.
            final SystemTriggeredExceptions systemTriggeredExceptions = SystemTriggeredExceptions.getSystemTriggeredExceptions(signedKey);
            if (systemTriggeredExceptions != null)
            {
                this.unsignedExceptions.remove(systemTriggeredExceptions);
            }
        }

        super.exceptionSigned(signedKey);
    }

    @Override
    protected void performPhaseCompletion()
    {
        // The phase output is written before monitoring is cancelled and the task is awaited.
        this.model.setPhaseOutput(true);

        waitAndEnforceCompletionOfTask();
    }

    /**
     * Left empty, because automatic completion in this phase goes through autoComplete.
     */
    @SuppressWarnings("unused")
    @Override
    protected void autoCompletePhase()
    {
    }

    public void allowConfirmation()
    {
        // Hides the monitoring icon and then unblocks the completion check.
        view.showMonitoringIcon(false);

        this.isConfirmationEnabled = true;
    }

    /**
     * Collects the localized message of each error of the tag and joins them with newlines.
     */
    private static String getAllErrorsAsString(final AITagData0100 tagData)
    {
        final List<MESException> exceptions = tagData.getAllErrors();
        final List<String> exceptionMessages = new ArrayList<String>();
        for (MESException e : exceptions)
        {
            exceptionMessages.add(e.getLocalizedMessage());
        }
        final String concatenatedExceptions = StringUtils.join(exceptionMessages, "\n");
        // For example, errors "A" and "B" give "A\nB", while no errors give null rather than an
        // empty string.
        return StringUtils.isEmpty(concatenatedExceptions) ? null : concatenatedExceptions;
    }

    
    @Override
    public void cancelPhaseExecution()
    {
        // Cancelling the phase stops monitoring and waits for the background task.
        waitAndEnforceCompletionOfTask();
    }

    @Override
    public void holdPhaseExecution()
    {
        // Holding the phase stops monitoring and waits for the background task, the same as
        // cancelling.
        waitAndEnforceCompletionOfTask();
    }

    private void waitAndEnforceCompletionOfTask()
    {
        // Monitoring is cancelled before waiting on the background task.
        this.model.cancelMonitoring();
        this.taskWorker.waitAndEnforceCompletionOfTask();
    }

}
