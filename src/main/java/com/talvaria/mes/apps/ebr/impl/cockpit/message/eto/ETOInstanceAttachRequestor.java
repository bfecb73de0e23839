/*
 * Requests that a runtime operation shown in the cockpit be attached to the current device,
 * building the request from the cockpit item's runtime operation. The shared attach requestor
 * handles replies; on a failed reply whose error asks for removal, the operation is also marked
 * completed in the cockpit model.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonOperationAttachRequestor;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class ETOInstanceAttachRequestor extends CommonOperationAttachRequestor {

    public ETOInstanceAttachRequestor(CockpitController cockpitController, IRtOperationCockpitItem operationWorkflow) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_ATTACH_REQUEST.createMessageForCurrentDevice(
                operationWorkflow.getRtOperation()), cockpitController, operationWorkflow);
    }

    @Override
    protected void onSuccessfulReply(final OperationMessage receivedMessage) {
        super.onSuccessfulReply(receivedMessage);
    }

    @Override
    protected void unSuccessfulReplyHandling(final OperationMessage receivedMessage) {
        super.unSuccessfulReplyHandling(receivedMessage);

        // cockpitController is inherited from the shared attach requestor, which receives it
        // through the constructor; removal reuses completedRtOperation with the operation carried
        // by the reply.
        if (receivedMessage.getErrorRequiresRemoveFromCockpit()) {
            cockpitController.getModel().completedRtOperation(receivedMessage.getRuntimeOperation());
        }
    }
}
