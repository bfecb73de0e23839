/*
 * Sends a resume request for one runtime operation to the OE Server. After the e-signature
 * succeeds, it does not create a new exception record. Instead it attaches a localized comment to
 * the newest exception record that carries the hold cause, tying the resume to the earlier hold.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.oes;

import com.talvaria.mes.apps.ebr.impl.oes.OESMessagesAndConfig;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server message for handling operation resume in OE Server.
 */
final class OESResumeOperationRequestor extends OESSignatureRequestor {

    private static final Log LOGGER = LogFactory.getLog(OESResumeOperationRequestor.class);

    /**
     * Message id resolved in the adminConsole bundle. Its text becomes the comment attached to the
     * hold record.
     */
    private static final String MSGID_RESUME_OES_OPERATION_COMMENT = "OES_Operation_Resume_Comment_Msg";

    /**
     * Constructor.
     *
     * @param adminConsole Reference to OES admin console.
     * @param rtOperation The runtime operation to resume.
     */
    OESResumeOperationRequestor(final OESAdminConsole adminConsole, final IMESRtOperation rtOperation) {
        super(adminConsole, OperationMessage.createOperationResumeOnOESRequest(rtOperation));
    }

    @Override
    protected void storeExceptionOrComment(final IMESRtOperation rtOperation,
            final IESignatureExecutor eSignatureExecutor) {
        String comment = getLocalizedSignatureComment(MSGID_RESUME_OES_OPERATION_COMMENT);
        // The lookup uses the same cause constant that OESHoldOperationRequestor writes, so only
        // records made by a hold qualify. If several exist, the newest one is chosen.
        IMESExceptionRecord recordForComment = this.serviceS88ExceptionRecording
                .getNewestExceptionRecord(rtOperation, OESMessagesAndConfig.HOLD_SERVER_RUN_OPERATION_EXCEPTION_CAUSE);

        // With no matching record, nothing is stored and only an error is logged. The resume
        // request itself still goes out, because checkSignature returns the signature result and
        // ignores this outcome.
        if (recordForComment == null) {
            LOGGER.error(String.format(
                    "No comment linked to exception record for runtime operation: '%s' and exception cause: '%s', because no record found.",
                    rtOperation.getBasicName(), OESMessagesAndConfig.HOLD_SERVER_RUN_OPERATION_EXCEPTION_CAUSE));

            return;
        }
        // The comment is created for the found record and filled with the localized text before
        // being added and broadcast with the signature executor.
        IMESExceptionComment commentToAdd = this.serviceS88ExceptionRecording
                .createExceptionComment(recordForComment);
        commentToAdd.setComment(comment);

        this.serviceS88ExceptionRecording.addExceptionCommentAndBroadcast(commentToAdd, recordForComment,
                eSignatureExecutor);
    }
}
