package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.AbstractPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;

import java.util.List;

/**
 * Utility methods for recording exceptions for errors related to trigger fire problems of phase equipment.
 * 
 */
public class StatusTransitionFailureHelper0500
{
    /**
     * Name of the process parameter that contains details for this kind of error.
     */
    public static final String PARAMETER_STATUS_TRANSITION_FAILED = "Status transition failed";

    private StatusTransitionFailureHelper0500()
    {
        // utility class
    }

    /**
     * @param exceptionHeader
     * @param errorMessageWithContextInfo
     * @return an exception message made of the header and the error message, separated by a line break
     * 
     */
    public static String getExceptionMessage(String exceptionHeader, String errorMessageWithContextInfo)
    {
        // A null header throws a NullPointerException in the StringBuilder constructor. For
        // example, ("Header", "msg") gives "Header" + LINE_BREAK + "msg".
        StringBuilder errorMessage = new StringBuilder(exceptionHeader);
        errorMessage.append(StringConstants.LINE_BREAK);
        errorMessage.append(errorMessageWithContextInfo);
        return errorMessage.toString();
    }

    /**
     * Get the parameter-definition for the exception "Status transition failed"
     * 
     * @param processParameters
     * @return null if not this parameter was not found in processParameters
     */
    public static MESParamExceptionDef0300 getExceptionDefStatusTransitionFailed(List<? extends IS88Parameter> processParameters)
    {
        IMESProcessParameterInstance processParam = getStatusTransitionFailedParam(processParameters);
        // The Object cast lets the downcast compile. getStatusTransitionFailedParam returns only
        // parameters whose data is a MESParamExceptionDef0300, so the cast cannot fail here.
        return (processParam != null) ? (MESParamExceptionDef0300) (Object) processParam.getAssociatedProcessParameterData() : null;
    }

    /**
     * Helper class for transmitting all information needed to create an exception dialog with error and detailed
     * information.
     */
    public static class StatusTransitionFailureSupport
    {
        /**
         * Fields are protected so that RecordStatusTransitionFailed can pass them to
         * recordException directly.
         */
        protected IPhaseExecutor executor;
        protected MESParamExceptionDef0300 exceptionDef;
        protected String shortErrorMsg;
        protected String detailedErrorMsg;

        // Errormessage for the dialog: please use getDialogMsg() for getting the right string
        protected String dialogMsg;

        // Errormessage for the exception: please use getExceptionMsg() for getting the right string
        protected String exceptionMsg;

        protected IMESExceptionRecord.RiskClass riskClass;

        /**
         * Creates entry which represents a single status transition failure and performs all necessary initialization.
         * 
         * @param executor
         * @param result
         */
        public StatusTransitionFailureSupport(IPhaseExecutor executor, IS88StatusGraphFireTriggerResult result)
        {
            this(executor, result.getLocalizedErrorMessage(), result.getLocalizedErrorMessageWithContext());
        }

        /**
         * @param executor
         * @param shortErrorMsg
         * @param detailedErrorMsg
         */
        public StatusTransitionFailureSupport(IPhaseExecutor executor, String shortErrorMsg, String detailedErrorMsg)
        {
            this.executor = executor;
            this.shortErrorMsg = shortErrorMsg;
            this.detailedErrorMsg = detailedErrorMsg;

            // The executor's parameters must contain a "Status transition failed" parameter with
            // exception definition data. Otherwise exceptionDef is null and the next line throws a
            // NullPointerException.
            this.exceptionDef = getExceptionDefStatusTransitionFailed(this.executor.getParameters());
            // The dialog text uses the short messages and the exception text uses the messages
            // with context. Both start with the same exception description.
            this.dialogMsg = getExceptionMessage(exceptionDef.getExceptionDescr(), this.shortErrorMsg);
            this.exceptionMsg = getExceptionMessage(exceptionDef.getExceptionDescr(), this.detailedErrorMsg);
            // The risk assessment string must exactly match a RiskClass constant name, or valueOf
            // throws an IllegalArgumentException.
            this.riskClass = IMESExceptionRecord.RiskClass.valueOf(exceptionDef.getRiskAssessment());
        }

        /**
         * Creates entry which represents a list of status transition failures and performs all necessary
         * initialization.
         * 
         * @param executor
         * @param results
         */
        public StatusTransitionFailureSupport(IPhaseExecutor executor, List<IS88StatusGraphFireTriggerResult> results)
        {
            // An empty list yields "" for both messages, so each text is just the description
            // followed by a line break.
            this(executor, StatusTransitionFailureSupport.getCombinedErrorMessage(results), StatusTransitionFailureSupport.getCombinedDetailsMessage(results));
        }

        /**
         * Gets combined text for error message pop-up from list, or empty string, if list is empty.
         */
        public static String getCombinedErrorMessage(List<IS88StatusGraphFireTriggerResult> list)
        {
            StringBuilder message = new StringBuilder();

            for (IS88StatusGraphFireTriggerResult trigger : list)
            {
                appendErrorMessage(message, trigger);
            }

            return message.toString();
        }

        private static void appendErrorMessage(StringBuilder message, IS88StatusGraphFireTriggerResult trigger)
        {
            // A separator is added only between entries. For results e1 and e2 the combined text
            // is "e1" + LINE_BREAK + "e2".
            if (message.length() > 0)
            {
                message.append(StringConstants.LINE_BREAK);
            }
            message.append(trigger.getLocalizedErrorMessage());
        }

        /**
         * Get combined text for details in exception box from list.
         */
        public static String getCombinedDetailsMessage(List<IS88StatusGraphFireTriggerResult> list)
        {
            StringBuilder message = new StringBuilder();

            for (IS88StatusGraphFireTriggerResult trigger : list)
            {
                appendDetailsMessage(message, trigger);
            }

            return message.toString();
        }

        private static void appendDetailsMessage(StringBuilder message, IS88StatusGraphFireTriggerResult trigger)
        {
            if (message.length() > 0)
            {
                message.append(StringConstants.LINE_BREAK);
            }
            message.append(trigger.getLocalizedErrorMessageWithContext());
        }

        public void addResult(IS88StatusGraphFireTriggerResult trigger)
        {
            // The builder starts with the existing text, which is never empty, so the added result
            // always goes on a new line.
            StringBuilder errorMessage = new StringBuilder(dialogMsg);
            appendErrorMessage(errorMessage, trigger);
            this.dialogMsg = errorMessage.toString();

            // Both texts are extended together so they keep listing the same results in the same
            // order.
            StringBuilder detailsMessage = new StringBuilder(exceptionMsg);
            appendDetailsMessage(detailsMessage, trigger);
            this.exceptionMsg = detailsMessage.toString();
        }

        public String getExceptionMsg()
        {
            return exceptionMsg;
        }

        public String getDialogMsg()
        {
            return dialogMsg;
        }

        public IMESExceptionRecord.RiskClass getRiskClass()
        {
            return riskClass;
        }
    }

    /**
     * Convenience class for
     * <ol>
     * <li>Marking the exception as requested for the given check key
     * <li>Retrieval of the Process Parameter for the exception "Status transition failed"
     * <li>Creation of an exception check item using the given values.
     * </ol>
     * 
     */
    public static class RecordStatusTransitionFailed extends StatusTransitionFailureSupport
    {
        private final String checkKey;

        /**
         * Creates entry which represents a single status transition failure and performs all necessary initialization.
         * 
         * @param executor
         * @param checkKey
         * @param result
         */
        public RecordStatusTransitionFailed(IPhaseExecutor executor, String checkKey, IS88StatusGraphFireTriggerResult result)
        {
            this(executor, checkKey, result.getLocalizedErrorMessage(), result.getLocalizedErrorMessageWithContext());
        }

        /**
         * @param executor
         * @param checkKey
         * @param shortErrorMsg
         * @param detailedErrorMsg
         */
        public RecordStatusTransitionFailed(IPhaseExecutor executor, String checkKey, String shortErrorMsg, String detailedErrorMsg)
        {
            // The parameter lookup in super runs first. If it throws, the exception is never
            // marked as requested for checkKey.
            super(executor, shortErrorMsg, detailedErrorMsg);

            this.checkKey = checkKey;
            // Marks the exception as requested at construction time, before recordException is
            // ever called.
            this.executor.setExceptionRequested(checkKey);
        }

        /**
         * Creates entry which represents a list of status transition failures and performs all necessary
         * initialization.
         * 
         * @param executor
         * @param checkKey
         * @param results
         */
        public RecordStatusTransitionFailed(IPhaseExecutor executor, String checkKey, List<IS88StatusGraphFireTriggerResult> results)
        {
            this(executor, checkKey, StatusTransitionFailureSupport.getCombinedErrorMessage(results), StatusTransitionFailureSupport.getCombinedDetailsMessage(results));
        }

        /**
         * Creates an exception using the predefined values and asks the user to sign it (if necessary).
         * 
         * @return the result of the dialog, which was presented to the user
         */
        public int recordException()
        {
            // Passes the current texts, including any entries appended with addResult.
            return PhaseSystemTriggeredExceptionHandler.recordException(executor, dialogMsg, exceptionMsg, riskClass, checkKey);
        }

        /**
         * @return true if the exception for the check key has been signed.
         */
        public boolean isExceptionSigned()
        {
            return executor.isExceptionSigned(checkKey);
        }

        /**
         * @return true if the exception has been requested but has not yet been signed.
         */
        public boolean isExceptionRequestedAndNotSigned()
        {
            // Requested state can be queried only through AbstractPhaseExecutor. Any other
            // executor type throws instead of returning false.
            if (executor instanceof AbstractPhaseExecutor)
            {
                return ((AbstractPhaseExecutor) executor).isExceptionRequested(checkKey) && !isExceptionSigned();
            }

            throw new IllegalStateException("method is not supported for executor that is not AbstractPhaseExecutor");
        }
    }

    /**
     * Get the processparameter-instance for the exception "Status transition failed"
     * 
     * @param processParameters
     * @return null if not this parameter was not found in processParameters
     */
    public static IMESProcessParameterInstance getStatusTransitionFailedParam(List<? extends IS88Parameter> processParameters)
    {
        // The first parameter that matches wins. The identifier must equal the constant exactly,
        // including case and spaces.
        for (IS88Parameter processParameter : processParameters)
        {
            if (processParameter instanceof IMESProcessParameterInstance)
            {
                IMESProcessParameterInstance currentProcessParameter = (IMESProcessParameterInstance) processParameter;
                Object parameterData = currentProcessParameter.getAssociatedProcessParameterData();
                MESParamExceptionDef0300 exceptionDef = (parameterData instanceof MESParamExceptionDef0300) ? (MESParamExceptionDef0300) parameterData
                    : null;
                // Parameters whose data is not an exception definition are skipped, even if their
                // identifier matches.
                if (exceptionDef != null)
                {
                    String identifier = currentProcessParameter.getIdentifier();
                    if (PARAMETER_STATUS_TRANSITION_FAILED.equals(identifier))
                    {
                        return currentProcessParameter;
                    }
                }
            }
        }
        return null;
    }
}
