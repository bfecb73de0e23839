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
import java.util.stream.Collectors;

/**
 *
 * Helper class reused in several places where a weigh dispense operation encounters a status transition
 * failure.
 *
 * In a first part it is responsible for reading exception and risk assessment related to the
 * parameter "Status transition failed".
 *
 * In the second part this helper class supports recording a status transition failure as an exception
 * of a phase.
 */
public class StatusTransitionFailureHelper0610 {

    /**
     * Matched case-sensitively against parameter identifiers in getStatusTransitionFailedParam.
     * Changing the text means the exception definition is no longer found.
     */
    public static final String PARAMETER_STATUS_TRANSITION_FAILED = "Status transition failed";

    /**
     * Only the static members and nested classes are used, so no instance is ever created.
     */
    private StatusTransitionFailureHelper0610() {
    }

    /**
     * Contains support to compute context data and to weight dispense operation specific
     * exception messages and risk assessments for weigh dispense operations related errors
     * that happen during a status transition.
     */
    public static class StatusTransitionFailureSupport {
        /** the phase executor for which possible status transition errors will be recorded. */
        protected IPhaseExecutor executor;

        /** A shared exception template to compute exception messages and risk assessment. */
        protected MESParamExceptionDef0300 exceptionDef;

        /** The short localized string to accompany a reported status transition error. */
        protected String shortErrorMsg;

        /** The detailed localized string to accompany a reported status transition error. */
        protected String detailedErrorMsg;

        /** The exception description followed by the short error messages, displayed in the dialog. */
        protected String dialogMsg;

        /** The exception description followed by the detailed error messages, recorded with the exception. */
        protected String exceptionMsg;

        /** The risk class for the anticipated errors (one risk class for all). */
        protected IMESExceptionRecord.RiskClass riskClass;

        /**
         * Creates a helper based on a single status transition result.
         *
         * @param theExecutor the phase executor for which possible status transition errors will be recorded.
         * @param result the status transition result containing a localized message in current user language.
         */
        public StatusTransitionFailureSupport(final IPhaseExecutor theExecutor,
                                              final IS88StatusGraphFireTriggerResult result) {
            // The short message goes into the dialog text and the message with context goes into
            // the recorded exception text.
            this(theExecutor, result.getLocalizedErrorMessage(), result.getLocalizedErrorMessageWithContext());
        }

        /**
         * Creates a helper based on a single status transition result with the details provided as string.
         *
         * @param theExecutor the phase executor for which possible status transition errors will be recorded.
         * @param localizedStatusTransitionFailedMsg the short localized message describing the context of the error.
         * @param localizedDetailsMsg the detailed localized message recorded with the exception
         */
        public StatusTransitionFailureSupport(final IPhaseExecutor theExecutor,
                                              final String localizedStatusTransitionFailedMsg,
                                              final String localizedDetailsMsg) {
            this.executor = theExecutor;
            this.shortErrorMsg = localizedStatusTransitionFailedMsg;
            this.detailedErrorMsg = localizedDetailsMsg;

            // The exception definition must be read before the three fields below are derived from
            // it. It is null when the executor has no matching parameter, and then the next line
            // throws a NullPointerException. The phase must therefore carry the "Status transition
            // failed" exception parameter.
            this.exceptionDef = getExceptionDefStatusTransitionFailed(executor.getParameters());
            this.dialogMsg = getExceptionMessage(exceptionDef.getExceptionDescr(), shortErrorMsg);
            this.exceptionMsg = getExceptionMessage(exceptionDef.getExceptionDescr(), detailedErrorMsg);
            // Enum.valueOf requires the stored risk assessment to equal a RiskClass constant name
            // exactly. Any other text throws IllegalArgumentException, and null throws
            // NullPointerException.
            this.riskClass = IMESExceptionRecord.RiskClass.valueOf(exceptionDef.getRiskAssessment());
        }

        /**
         * Creates a helper based on a list of status transition results.
         *
         * @param theExecutor the phase executor for which possible status transition errors will be recorded.
         * @param listOfResult the list of status transition results for which context will be reported.
         */
        public StatusTransitionFailureSupport(final IPhaseExecutor theExecutor,
                                              final List<IS88StatusGraphFireTriggerResult> listOfResult) {
            // Both messages are built from the same list. An empty list gives two empty strings,
            // so the dialog and exception texts are the description followed by a bare line break.
            this(theExecutor, //
                 getCombinedErrorMessage(listOfResult),//
                 getCombinedDetailsMessage(listOfResult));
        }

        /**
         * @param listOfResult collection of results
         * @return a combined short error message, if any at all, compiled from the result contained in listOfResults
         */
        public static String getCombinedErrorMessage(final List<IS88StatusGraphFireTriggerResult> listOfResult) {
            // Collectors.toSet drops duplicate messages but defines no order. Results with
            // messages A, B, A give two lines, A and B, in unspecified order, so the output need
            // not follow the list order.
            final StringBuilder errorMsg = new StringBuilder();
            for (final String localizedErrorMessage : listOfResult.stream().//
                    map(IS88StatusGraphFireTriggerResult::getLocalizedErrorMessage).//
                    collect(Collectors.toSet())) { // multiple results may contain the same error message
                appendErrorMessage(errorMsg, localizedErrorMessage);
            }
            return errorMsg.toString();
        }

        /**
         * Adds the localized error message at the end of the error message and inserts a line break between
         * error messages.
         *
         * @param errorMsg the error message to extend.
         * @param localizedErrorMessage the localized error message to add at the end of the previous error message
         */
        private static void appendErrorMessage(final StringBuilder errorMsg,
                                               final String localizedErrorMessage) {
            // A line break goes only between entries, never before the first. Adding "A" then "B"
            // to an empty builder gives "A", line break, "B".
            if (errorMsg.length() > 0) {
                errorMsg.append(StringConstants.LINE_BREAK);
            }
            errorMsg.append(localizedErrorMessage);
        }

        /**
         * @param listOfResult collection of results
         * @return a combined detailed error message, if any at all, compiled from the result contained in listOfResults
         */
        public static String getCombinedDetailsMessage(final List<IS88StatusGraphFireTriggerResult> listOfResult) {
            final StringBuilder errorMsg = new StringBuilder();
            // Unlike the short message, details are not deduplicated. They keep the list order,
            // one line per result, duplicates included.
            for (final IS88StatusGraphFireTriggerResult mfcCommitTriggerResult : listOfResult) {
                appendDetailsMessage(errorMsg, mfcCommitTriggerResult);
            }
            return errorMsg.toString();
        }

        /**
         * Adds the localized detailed error message at the end of the error message and inserts a line break between
         * error messages.
         *
         * @param errorMsg the error message to extend.
         * @param result the result to extract the localized detailed error message from
         */
        private static void appendDetailsMessage(final StringBuilder errorMsg,
                                                 final IS88StatusGraphFireTriggerResult result) {
            if (errorMsg.length() > 0) {
                errorMsg.append(StringConstants.LINE_BREAK);
            }
            errorMsg.append(result.getLocalizedErrorMessageWithContext());
        }

        /**
         * Adds the context information from the given result to the helper.
         *
         * @param result the failed status transition result to add to this helper.
         */
        public void addResult(final IS88StatusGraphFireTriggerResult result) {
            // Only the dialog and exception texts grow. shortErrorMsg, detailedErrorMsg and the
            // risk class keep their constructor values.
            final StringBuilder sb = new StringBuilder(this.dialogMsg);
            appendErrorMessage(sb, result.getLocalizedErrorMessage());
            this.dialogMsg = sb.toString();

            final StringBuilder sb2 = new StringBuilder(this.exceptionMsg);
            appendDetailsMessage(sb2, result);
            this.exceptionMsg = sb2.toString();
        }

        /**
         * @return the detailed exception message to be persisted together with the exception.
         */
        public String getExceptionMsg() {
            return this.exceptionMsg;
        }

        /**
         * @return the content of the exception message to display an exception dialog to the user.
         */
        public String getDialogMsg() {
            return this.dialogMsg;
        }

        /**
         * @return The risk class associated with the corresponding exception message. This riskClass is for
         *              all errors which may be reported.
         */
        public IMESExceptionRecord.RiskClass getRiskClass() {
            return this.riskClass;
        }

    }

    /**
     * Records a failed status transition as an exception of the phase under the given check key.
     * The exception is requested for the check key when this helper is constructed.
     */
    public static class RecordStatusTransitionFailed extends StatusTransitionFailureSupport {
        /**
         * The same key is used to request the exception, record it and query its signature.
         */
        private final String checkKey;

        /**
         * Construct this helper based a status transition result.
         *
         * @param theExecutor the phase executor on which the failed status transition is executed
         * @param theCheckKey the check key with which the status transition has been launched
         * @param result the status transition result to record
         */
        public RecordStatusTransitionFailed (final IPhaseExecutor theExecutor, final String theCheckKey, final IS88StatusGraphFireTriggerResult result) {
            // Same split as in the base class: short message for the dialog, message with context
            // for the record.
            this(theExecutor, theCheckKey, result.getLocalizedErrorMessage(), result.getLocalizedErrorMessageWithContext());
        }

        /**
         * Construct this helper based a status transition result.
         *
         * @param theExecutor the phase executor on which the failed status transition is executed
         * @param theCheckKey the check key with which the status transition has been launched
         * @param localizedStatusTransitionFailedMsg the short localized error message
         * @param localizedDetailsMsg the detailed localized error message
         */
        public RecordStatusTransitionFailed (final IPhaseExecutor theExecutor,
                                             final String theCheckKey,
                                             final String localizedStatusTransitionFailedMsg,
                                             final String localizedDetailsMsg) {
            // If the superclass constructor throws, for example because the parameter is missing,
            // nothing is marked as requested.
            super(theExecutor, localizedStatusTransitionFailedMsg, localizedDetailsMsg);
            checkKey = theCheckKey;
            // Creating this helper alone marks the exception as requested on the executor, whether
            // or not recordException is called later.
            this.executor.setExceptionRequested(checkKey);
        }

        /**
         * Construct this helper based a list of status transition results.
         *
         * @param theExecutor the phase executor on which the failed status transition is executed
         * @param theCheckKey the check key with which the status transition has been launched
         * @param listOfResult the different status transition result to record
         */
        public RecordStatusTransitionFailed (final IPhaseExecutor theExecutor,
                                             final String theCheckKey,
                                             final List<IS88StatusGraphFireTriggerResult> listOfResult) {
            // The list is combined in the same way as in the base class: deduplicated short
            // messages and one detail line per result.
            this(theExecutor,//
                theCheckKey,//
                getCombinedErrorMessage(listOfResult),//
                getCombinedDetailsMessage(listOfResult));
        }


        /**
         * Records the exception in the phase.
         *
         * @return the result of recording the exception
         */
        public int recordException () {
            // Uses the current texts, so results added through addResult before this call are
            // included. The handler's result is returned unchanged.
            return PhaseSystemTriggeredExceptionHandler.recordException(executor,//
                this.dialogMsg, this.exceptionMsg, this.riskClass, this.checkKey);
        }

        /**
         * @return if the status transition failure exception is signed
         */
        public boolean isExceptionSigned () {
            return executor.isExceptionSigned(checkKey);
        }

        /**
         * isExceptionRequested is only reachable on AbstractPhaseExecutor, so any other executor
         * type gets an IllegalStateException. The signature is only queried when the exception was
         * requested.
         */
        public boolean isExceptionRequestedAndNotSigned() {
            if (executor instanceof AbstractPhaseExecutor) {
                return ((AbstractPhaseExecutor) executor).isExceptionRequested(checkKey) && !isExceptionSigned();
            } else {
                throw new IllegalStateException("method is not supported for executor that is not AbstractPhaseExecutor");
            }
        }
    }

    /**
     * Builds an exception message from the parameter exception text followed by a line break and the
     * localized status transition error message.
     *
     * @param parameterExceptionText the parameter exception text which should be reused as exception text before the message from the status transition failure
     * @param localizedStatusTransitionFailedErrorMessage the localized message that describes the current situation.
     * @return the combined exception message
     */
    public static String getExceptionMessage(final String parameterExceptionText,
                                             final String localizedStatusTransitionFailedErrorMessage) {
        // For "Desc" and "Msg" this yields "Desc", line break, "Msg". A null description throws a
        // NullPointerException in the StringBuilder constructor, while a null message is appended
        // as the text "null".
        final StringBuilder tmpMsg = new StringBuilder(parameterExceptionText);
        tmpMsg.append(StringConstants.LINE_BREAK);
        tmpMsg.append(localizedStatusTransitionFailedErrorMessage);
        return tmpMsg.toString();
    }

    /**
     *
     * Returns the exception definition of the "status transition failed" exception parameter.
     *
     * @param parameters parameter instances to search for the status transition failed exception parameter
     * @return the definition of the exception found on the exception parameter instance, or null if none is found
     */
    public static MESParamExceptionDef0300 getExceptionDefStatusTransitionFailed (final List<? extends IS88Parameter> parameters) {
        final IMESProcessParameterInstance parameterInstance = getStatusTransitionFailedParam(parameters);
        // The cast holds because the lookup only returns instances whose associated data passed
        // the MESParamExceptionDef0300 check.
        return parameterInstance != null ? (MESParamExceptionDef0300) parameterInstance.getAssociatedProcessParameterData() : null;
    }

    /**
     *
     * Retrieves from the list of parameter instances the instance for the "status transition failed" which itself is an exception parameter.
     * @param parameters parameter instances to search for the status transition failed exception parameter.
     * @return the parameter instance for the exception or null if none is found.
     */
    public static IMESProcessParameterInstance getStatusTransitionFailedParam (final List<? extends IS88Parameter> parameters) {
        // The first match wins, and an empty list gives null. Entries that are not
        // IMESProcessParameterInstance, or whose data is not MESParamExceptionDef0300, are skipped
        // even when the identifier matches.
        for (final IS88Parameter parameterInst : parameters) {
            if (parameterInst instanceof IMESProcessParameterInstance) {
                final IMESProcessParameterInstance paramI = ((IMESProcessParameterInstance) parameterInst);
                if (paramI.getAssociatedProcessParameterData() instanceof MESParamExceptionDef0300
                        && PARAMETER_STATUS_TRANSITION_FAILED.equals(paramI.getIdentifier())) {
                    return paramI;
                }
            }
        }
        return null;
    }

}
