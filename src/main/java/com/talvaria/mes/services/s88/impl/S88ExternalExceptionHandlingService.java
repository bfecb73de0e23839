/*
 * Sends exception records to an external exception handling system as JMS messages and turns the
 * system's replies into exception comments. The automatic path (sendException, sendExceptions)
 * acts only when the feature flag is on, the record's risk class reaches the configured minimum
 * and the record's communication status is still notSent. The manual path (sendExceptionsManually)
 * re-sends records whose status meaning is in a configured list, and signs all resulting comments
 * together. Both paths stamp the record with a communication identifier built from order name and
 * record identifier before sending. receiveException later finds the record by that identifier,
 * checks the order state and the risk/status pairing, and adds an unsigned comment.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExternalExceptionHandlingService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling.ExternalExceptionHandlingMessageFactory;
import com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling.ProcessExceptionRecordExternallyMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service for connecting an external exception handling system. An exception is sent to the external system if
 * the configuration parameter {@code ActivateExternalExceptionHandling} is set to true and the exception's risk class
 * reaches the configured minimal risk class.
 */
public class S88ExternalExceptionHandlingService implements IS88ExternalExceptionHandlingService {

    private static final Log LOGGER = LogFactory.getLog(S88ExternalExceptionHandlingService.class);

    /**
     * Shared prefix of the three configuration keys this service reads.
     */
    private static final String CONFIG_PATH = "LibraryHolder/services-S88-impl.jar/";

    private static final String ACTIVATE_EXTERNAL_EXCEPTION_HANDLING_CONFIG_PATH = CONFIG_PATH + "ActivateExternalExceptionHandling";

    private static final String COMMUNICATION_STATES_TO_ALLOW_MANUAL_EXCEPTION_SENDING_CONFIG_PATH =
            CONFIG_PATH + "CommunicationStatesToAllowManualExceptionSending";

    static final String MINIMAL_RISK_CLASS_FOR_EXTERNAL_EXCEPTION_HANDLING_CONFIG_PATH =
            CONFIG_PATH + "MinimalRiskClassForExternalExceptionHandling";

    /**
     * Status value that validateRiskAndStatus treats as N/A, going by its log messages.
     */
    private static final long STATUS_NA_VALUE = 50;

    /**
     * Risk class value that the log messages call 'none'; records with it keep their status when
     * sent, and only they may carry the N/A status.
     */
    private static final long RISK_NONE_VALUE = 0;

    /**
     * Order status names that hasTerminalStatus matches exactly; receiveException refuses any
     * change while the order is in one of them.
     */
    private static final List<String> POI_TERMINAL_STATES = new ArrayList<String>();

    static {
        POI_TERMINAL_STATES.add("Reviewed");
        POI_TERMINAL_STATES.add("Annulled");
        POI_TERMINAL_STATES.add("Cancelled");
    }

    /**
     * Resolved once when the class loads and shared by every instance.
     */
    protected static final IS88ExceptionRecordingService S88_EXCEPTION_RECORDING_SERVICE =
            ServiceFactory.getService(IS88ExceptionRecordingService.class);

    protected static final IExceptionRecordingService EXCEPTION_RECORDING_SERVICE =
            ServiceFactory.getService(IExceptionRecordingService.class);

    /**
     * Message id in the "srv_s88" bundle, used for replies that carry no additional information.
     */
    private static final String COMMENT_FOR_REPLY_MSG_ID = "ExternalExceptionHandlingCommentForReply_Msg";

    /**
     * Takes one argument, the additional information after truncation to
     * ADDITIONAL_INFORMATION_MAX_CHARS.
     */
    private static final String COMMENT_FOR_REPLY_WITH_ADDITIONAL_DATA_MSG_ID =
            "ExternalExceptionHandlingCommentForReplyWithAdditionalData_Msg";

    /**
     * Takes one argument, the comment the user entered for the manual send.
     */
    private static final String COMMENT_FOR_MANUAL_SEND_MSG_ID = "ExternalExceptionHandlingCommentForManualSend_Msg";

    /**
     * Upper bound on the additional information, suffix included: a 2000-character text becomes
     * its first 1496 characters plus " ...", 1500 in total.
     */
    private static final int ADDITIONAL_INFORMATION_MAX_CHARS = 1500;

    @Override
    public boolean getActivateExternalExceptionHandling() {
        // Defaults to false, so nothing is sent until the parameter is configured.
        return MESConfiguration.getMESConfiguration()
                .getBoolean(
                        ACTIVATE_EXTERNAL_EXCEPTION_HANDLING_CONFIG_PATH,
                        false,
                        "Defines if an exception is sent to an external system, if a defined criteria (e.g. minimal risk level) is fulfilled.");
    }

    public List<String> getCommunicationStatesForWhichManualExceptionSendingIsAllowed() {
        // The default allows notSent and error, so a record already marked sent cannot be sent
        // again manually unless the configuration adds that state.
        List<String> defaultValue = Arrays.asList(
                IMESExceptionRecord.ExceptionCommunicationStatus.notSent.getChoiceElement().getMeaning(),
                IMESExceptionRecord.ExceptionCommunicationStatus.error.getChoiceElement().getMeaning());

        return MESConfiguration
                .getMESConfiguration()
                .getList(
                        COMMUNICATION_STATES_TO_ALLOW_MANUAL_EXCEPTION_SENDING_CONFIG_PATH,
                        defaultValue,
                        "Specifies the possible communication states (in form of the meanings of the corresponding choice elements of "
                                + "choice list '"
                                + "ExceptionCommunicationStatus"
                                + "') for which it is allowed to send an exception to an external system.");

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean sendException(final IMESExceptionRecord exceptionRecord,
                                 final IS88ExceptionRecordContext exceptionContext) {

        boolean sent = false;
        // The null check comes before equals; only records still in notSent qualify, so a record
        // in error is left to the manual path.
        if (getActivateExternalExceptionHandling()
                && isHandledExternally(exceptionRecord, exceptionContext)
                && exceptionRecord.getCommunicationStatus() != null
                && exceptionRecord.getCommunicationStatus().equals(
                        IMESExceptionRecord.ExceptionCommunicationStatus.notSent.getChoiceElement())) {
            // Set before sending so the record handed to the message factory already carries it;
            // receiveException later matches replies on this identifier.
            exceptionRecord.setCommunicationId(createCommunicationIdentifier(exceptionRecord,
                    exceptionContext));

            sent = sendExceptionToExternalSystem(exceptionRecord, exceptionContext);
            if (sent) {
                // Records with risk class 'none' stay in their current status even after a
                // successful send.
                if (exceptionRecord.getRiskClassAsValue() != RISK_NONE_VALUE) {
                    exceptionRecord.setStatus(IMESExceptionRecord.Status.inReview);
                }
                exceptionRecord.setCommunicationStatus(IMESExceptionRecord.ExceptionCommunicationStatus.sent
                        .getChoiceElement());
            } else {
                // Error status makes the record eligible for manual sending under the default
                // configuration, and clearing the identifier keeps a reply from matching it.
                exceptionRecord
                        .setCommunicationStatus(IMESExceptionRecord.ExceptionCommunicationStatus.error.getChoiceElement());
                exceptionRecord.setCommunicationId("");
            }
            try {
                // Saved on either outcome so the new communication status persists; a save failure
                // is rethrown unchecked.
                exceptionRecord.Save(null, null, PCContext.getDefaultAccessPrivilege());
            } catch (final DatasweepException de) {
                throw new MESRuntimeException("Save of exception record failed.", de);
            }
        }

        // Also false when any precondition failed and nothing was attempted.
        return sent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean sendExceptions(final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecords) {
        // True if at least one entry was sent; entries are handled independently, but a failed
        // save throws and skips the remaining entries.
        boolean anySent = false;
        for (Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> entry : exceptionRecords.entrySet()) {
            if (sendException(entry.getKey(), entry.getValue())) {
                anySent = true;
            }
        }
        return anySent;
    }

    /**
     * Manually sends each record whose communication status meaning is allowed, records the
     * outcome as a comment per record, and signs all comments together through the signature
     * executor.
     */
    public boolean sendExceptionsManually(
            List<IMESExceptionRecord> exceptionRecords,
            String comment,
            IESignatureExecutor signatureExecutor) {

        boolean anySent = false;

        // When the flag is off, no comment is created or signed and false is returned.
        if (getActivateExternalExceptionHandling()) {
            List<IMESExceptionComment> commentsToSend = new ArrayList<IMESExceptionComment>();
            for (IMESExceptionRecord exceptionRecord : exceptionRecords) {
                String communicationStatusAsMeaning = exceptionRecord.getCommunicationStatusAsMeaning();
                // Records with an empty status meaning are skipped, as are those whose meaning is
                // missing from the allowed list.
                if (StringUtils.isNotEmpty(communicationStatusAsMeaning) &&
                        getCommunicationStatesForWhichManualExceptionSendingIsAllowed()
                                .contains(communicationStatusAsMeaning)) {

                    // Find S88 context
                    IS88ExceptionRecordContext s88Context = S88_EXCEPTION_RECORDING_SERVICE
                            .getS88ContextFromExceptionRecord(exceptionRecord);

                    // The context comes from the record itself, since this path has no
                    // caller-supplied context.
                    String communicationId = createCommunicationIdentifier(exceptionRecord, s88Context);

                    // A comment is created for every eligible record whether or not the send
                    // works, so failures are documented too.
                    IMESExceptionComment exceptionComment =
                            EXCEPTION_RECORDING_SERVICE.createExceptionComment(exceptionRecord);
                    exceptionComment.setComment(I18nMessageUtility.getLocalizedMessage(
                            "srv_s88",
                            COMMENT_FOR_MANUAL_SEND_MSG_ID,
                            new String[] {comment}));

                    exceptionRecord.setCommunicationId(communicationId);

                    // Unlike sendException, the new status and communication status are set on the
                    // comment, not directly on the record.
                    if (sendExceptionToExternalSystem(exceptionRecord, s88Context)) {
                        if (exceptionRecord.getRiskClassAsValue() != RISK_NONE_VALUE) {
                            exceptionComment.setStatus(IMESExceptionRecord.Status.inReview);
                        }
                        exceptionComment.setCommunicationStatus(
                                IMESExceptionRecord.ExceptionCommunicationStatus.sent.getChoiceElement());
                        anySent = true;

                        try {
                            // On this path only a successful send saves the record here,
                            // persisting its new communication identifier.
                            exceptionRecord.Save(null, null, PCContext.getDefaultAccessPrivilege());
                        } catch (final DatasweepException de) {
                            throw new MESRuntimeException("Save of exception record failed.", de);
                        }
                    } else {
                        exceptionComment.setCommunicationStatus(
                                IMESExceptionRecord.ExceptionCommunicationStatus.error.getChoiceElement());
                        exceptionRecord.setCommunicationId("");
                    }
                    // Comments are only collected inside the loop; signing and broadcasting happen
                    // once after it, covering all records.
                    commentsToSend.add(exceptionComment);
                }
            }
            // sign and broadcast JMS messages for all comments
            S88_EXCEPTION_RECORDING_SERVICE.addMultipleExceptionCommentsWithOneSignatureAndBroadcast(
                    commentsToSend, signatureExecutor);
        }

        // False if the flag is off, no record was eligible, or every send failed.
        return anySent;
    }

    /**
     * Applies a reply from the external system: looks up the single record with the given
     * communication identifier and adds a comment with the reply's statuses, external identifier
     * and text. Unusable replies are logged and dropped, not thrown.
     */
    @Override
    public void receiveException(
            String communicationIdentifier,
            String externalIdentifier,
            IMESExceptionRecord.Status exceptionStatus,
            IMESChoiceElement communicationStatus,
            String additionalInformation) {
        // Find the corresponding ExceptionRecord for the received communication identifier
        IMESExceptionRecordFilter filter = S88_EXCEPTION_RECORDING_SERVICE.createExceptionRecordFilter();
        try {
            // A filter error is rethrown unchecked with the identifier in the message.
            filter.forCommunicationIdEqualTo(communicationIdentifier);
        } catch (DatasweepException e1) {
            throw new MESRuntimeException(
                    "Error when filtering for exception record with communication identifier: "
                            + communicationIdentifier, e1);
        }
        List<IMESExceptionRecord> exceptionRecords = filter.getFilteredObjects();
        // An unknown identifier is only logged, so the caller sees no failure.
        if (CollectionUtils.isEmpty(exceptionRecords)) {
            LOGGER.error("No exception record found for communication identifier: " + communicationIdentifier);
            return;
        }
        // Ambiguous identifiers are rejected rather than applying the reply to an arbitrary
        // record.
        if (exceptionRecords.size() > 1) {
            LOGGER.error("More than one exception record found for communication identifier: "
                    + communicationIdentifier);
            return;
        }

        IMESExceptionRecord exceptionRecord = exceptionRecords.get(0);

        // If the order or workflow is already in a terminal status, changing any data at the exception or creating
        // comments isn't allowed.
        IS88ExceptionRecordContext context = S88_EXCEPTION_RECORDING_SERVICE
                .getS88ContextFromExceptionRecord(exceptionRecord);
        // Refreshed first so a status change made since the record was loaded is seen.
        final ProcessOrderItem poi = refreshPOI(context);
        if (hasTerminalStatus(poi)) {
            LOGGER.error("The order or workflow " + poi.getOrderName()
                    + " is in a terminal status (" + poi.getCurrentStateName("orderStatus")
                    + "), no changes to exceptions allowed.");
            return;
        }

        // The comment is built fully before validation; if validation fails it is dropped and
        // nothing is saved.
        IMESExceptionComment commentRecord = EXCEPTION_RECORDING_SERVICE.createExceptionComment(exceptionRecord);

        // Set comment
        final String exceptionComment;
        // Empty or null additional information selects the message without arguments.
        if (StringUtils.isNotEmpty(additionalInformation)) {
            String truncatedAdditionalInformation = additionalInformation;
            // Only text longer than the limit is cut; text of exactly 1500 characters is kept
            // unchanged.
            if (truncatedAdditionalInformation.length() > ADDITIONAL_INFORMATION_MAX_CHARS) {
                final String suffix = " ...";
                truncatedAdditionalInformation = truncatedAdditionalInformation.substring(0,
                        ADDITIONAL_INFORMATION_MAX_CHARS - suffix.length()) + suffix;
            }
            exceptionComment = I18nMessageUtility.getLocalizedMessage(
                    "srv_s88",
                    COMMENT_FOR_REPLY_WITH_ADDITIONAL_DATA_MSG_ID,
                    new Object[] {truncatedAdditionalInformation});
        } else {
            exceptionComment = I18nMessageUtility.getLocalizedMessage("srv_s88", COMMENT_FOR_REPLY_MSG_ID);
        }

        commentRecord.setComment(exceptionComment);

        // Set communication status
        commentRecord.setCommunicationStatus(communicationStatus);

        // set status if specified
        if (exceptionStatus != null) {
            // A null status leaves the comment's status unset.
            commentRecord.setStatus(exceptionStatus);
        }

        // Set external Identifier
        commentRecord.setExternalIdentifier(externalIdentifier);

        // Rejects replies that would give N/A to a risky record or a non-N/A status to a
        // risk-'none' record.
        if (!validateRiskAndStatus(exceptionRecord, commentRecord)) {
            return;
        }
        // Added without signature because the reply comes from the external system, not from a
        // user.
        S88_EXCEPTION_RECORDING_SERVICE.addExceptionCommentWithoutSignatureAndBroadcast(commentRecord, exceptionRecord);
    }

    /**
     * Returns false when the comment's status and the record's risk class disagree about N/A: risk
     * 0 with status 50 passes, risk 0 with any other status fails, nonzero risk with status 50
     * fails, and a null status always passes.
     */
    private boolean validateRiskAndStatus(IMESExceptionRecord exceptionRecord, final IMESExceptionComment commentRecord) {

        Long riskValue = exceptionRecord.getRiskClassAsValue();
        Long statusValue = commentRecord.getStatusAsValue();

        // The Long values are unboxed against long constants, so the comparisons are by value.
        if (statusValue != null
                && (statusValue != STATUS_NA_VALUE)
                && riskValue == RISK_NONE_VALUE) {

            LOGGER.error("Status N/A can't be updated for Risk class 'none'");
            return false;
        }
        if (statusValue != null
                && statusValue == STATUS_NA_VALUE
                && riskValue != RISK_NONE_VALUE) {

            LOGGER.error("Exception status can't be updated to 'N/A' for Risk class other than 'none'");
            return false;
        }
        return true;
    }

    /**
     * Reloads the control recipe of the context's order item and returns the order item it now
     * references; a refresh failure is rethrown unchecked.
     */
    private static ProcessOrderItem refreshPOI(IS88ExceptionRecordContext context) {
        // fetch the corresponding POI to be sure to get latest data
        final ControlRecipe controlRecipe = ProcessOrderHelper.getControlRecipe(context.getProcessOrderItem());

        try {
            controlRecipe.refresh();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Refresh of ControlRecipe " + controlRecipe.getName() + " failed!", e);
        }
        return controlRecipe.getProcessOrderItem();
    }

    /**
     * Sends the exception record to the external system.
     */
    private boolean sendExceptionToExternalSystem(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext s88Context) {
        // JMS failures are logged and reported as false; other exceptions propagate to the caller.
        ProcessExceptionRecordExternallyMessage pererMessage =
                ExternalExceptionHandlingMessageFactory.PROCESS_EXCEPTION_RECORD_EXTERNALLY_REQUEST
                        .createProcessExceptionRecordExternalMessage(exceptionRecord, s88Context);
        try {
            MessagingActivity.getInstance().send(pererMessage);
        } catch (JMSException e) {
            LOGGER.warn("Could not send the exception: " + exceptionRecord, e);
            return false;
        }

        LOGGER.debug("Exception sent with communication identifier " + exceptionRecord.getCommunicationId());
        return true;
    }

    /**
     * Checks if exception handling is external.
     *
     * @param exceptionRecord The exceptionRecord
     * @param context The {@link IS88ExceptionRecordContext} containing additional information on the runtime entity.
     * @return If the exception is handled external.
     */
    public boolean isHandledExternally(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext context) {
        // Compares numeric choice values, so a risk class equal to the minimum also counts as
        // handled externally.
        return exceptionRecord.getRiskClass().getValue() >= getMinimalRiskClassForExternalExceptionHandling().getValue();
    }

    /**
     * Creates the communication identifier of the exception.
     *
     * @param exceptionRecord The exceptionRecord
     * @param context The {@link IS88ExceptionRecordContext} containing additional information on the runtime entity.
     * @return The communication identifier.
     */
    public String createCommunicationIdentifier(IMESExceptionRecord exceptionRecord,
                                                IS88ExceptionRecordContext context) {
        // Example: order "ORD1" and record identifier "EX-7" give "ORD1 - EX-7"; receiveException
        // expects exactly one record per such identifier.
        return context.getProcessOrderItem().getOrderName() + " - " + exceptionRecord.getIdentifier();
    }

    /**
     * Getter for the minimal risk class from which an exception is handled external.
     *
     * @return The minimal risk class.
     */
    protected final IMESChoiceElement getMinimalRiskClassForExternalExceptionHandling() {
        // Defaults to the meaning of RiskClass high, looked up in the "RiskClass" choice list.
        String defaultValue = IMESExceptionRecord.RiskClass.high.getChoiceElement().getMeaning();
        return MESConfiguration
                .getMESConfiguration()
                .getChoiceElement(
                        MINIMAL_RISK_CLASS_FOR_EXTERNAL_EXCEPTION_HANDLING_CONFIG_PATH,
                        "RiskClass",
                        defaultValue,
                        "The minimal risk class for an exception to be handled externally.");
    }

    /**
     * Checks whether the provided POI is in a POI status that is known as terminal.
     *
     * @param poi The {@link ProcessOrderItem}.
     * @return {@code true}, if the provided POI is in a POI status that is known as terminal, {@code false} otherwise.
     */
    private static boolean hasTerminalStatus(ProcessOrderItem poi) {
        // Reads the current state of the "orderStatus" state machine; a status not in
        // POI_TERMINAL_STATES, including null, counts as not terminal.
        final String status = poi.getCurrentStateName("orderStatus");
        return POI_TERMINAL_STATES.contains(status);
    }


    public Map<String, Object> getOtherInformation(IMESExceptionRecord exceptionRecord,
                                                   IS88ExceptionRecordContext context) {
        // Returns the same empty, immutable map for any input.
        return Collections.emptyMap();
    }

}
