/*
 * Sends a hold request for one runtime operation to the OE Server. After the e-signature succeeds,
 * and before the message is sent, it records a user-triggered exception against the operation with
 * the hold risk class and cause.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.oes;

import com.talvaria.mes.apps.ebr.impl.oes.OESMessagesAndConfig;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

/**
 * Server message for handling operation hold in OE Server.
 */
public final class OESHoldOperationRequestor extends OESSignatureRequestor {

    /**
     * Message id looked up in the adminConsole bundle through getLocalizedSignatureComment. Its
     * localized text becomes the exception record's description.
     */
    private static final String MSGID_HOLD_OES_OPERATION_EXCEPTION = "OES_Operation_Hold_Exception_Msg";

    /**
     * Constructor.
     *
     * @param oesAdminConsole Reference to OES admin console.
     * @param rtOperation The runtime operation to hold.
     */
    OESHoldOperationRequestor(final OESAdminConsole oesAdminConsole, final IMESRtOperation rtOperation) {
        super(oesAdminConsole, OperationMessage.createOperationHoldOnOESRequest(rtOperation));
    }

    @Override
    protected void storeExceptionOrComment(final IMESRtOperation rtOperation,
            final IESignatureExecutor eSignatureExecutor) {
        // The exception cause set below is the key OESResumeOperationRequestor later searches for,
        // so the resume comment lands on this record. Changing the cause here breaks that pairing.
        IMESExceptionRecord record = serviceS88ExceptionRecording.createExceptionRecord();
        record.setDescription(getLocalizedSignatureComment(MSGID_HOLD_OES_OPERATION_EXCEPTION));
        record.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
        record.setRiskClass(OESMessagesAndConfig.HOLD_SERVER_RUN_OPERATION_EXCEPTION_RISK);
        record.setExceptionCause(OESMessagesAndConfig.HOLD_SERVER_RUN_OPERATION_EXCEPTION_CAUSE);

        // The executed signature executor is passed along with the record, and the addition is
        // broadcast.
        this.serviceS88ExceptionRecording.addExceptionRecordAndBroadcast(record, rtOperation, null, null,
                eSignatureExecutor);
    }

}
