/*
 * Recovery worker that reuses the base class's completion resend flow, supplying the started
 * runtime operations from EBRASStepControlActivity and building an operation complete request for
 * each, with null as the last argument.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.server.AbstractRecoveryWorkerCompleteOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import java.util.Collection;

public class EBRServerRecoveryWorkerCompleteOperation extends AbstractRecoveryWorkerCompleteOperation {

    @Override
    public void runRecoveryWorker() {
        sendMessagesForCompletedOperationsOnClientOnly();
    }

    @Override
    protected OperationMessage createMessage(IMESRtOperation rtOperation, String workCenterName, String stationName) {
        // Called by the base class for each operation it decides to resend, with the work center
        // and station it resolved.
        return OperationMessage.createOperationCompleteRequest(rtOperation, workCenterName, stationName, null);
    }

    @Override
    protected Collection<IMESRtOperation> getAllStartedRtOperations() {
        return EBRASStepControlActivity.getStartedRtOperations();
    }

}
