/*
 * Asks for an ETO instance operation to be unattached, building the request from the given runtime
 * operation for the current device and handing it to the common unattach flow. A failed reply
 * either removes the operation from the cockpit model or falls back to the inherited failure
 * handling.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonOperationUnattachRequestor;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class ETOInstanceUnattachRequestor extends CommonOperationUnattachRequestor {

    public ETOInstanceUnattachRequestor(final CockpitController cockpitCtrl, IMESRtOperation rtOperation) {
        super(cockpitCtrl, ETOInstanceMessageFactory.ETO_INSTANCE_UNATTACH_REQUEST.createMessageForCurrentDevice(rtOperation), rtOperation);
    }

    @Override
    protected void unSuccessfulReplyHandling(OperationMessage receivedMessage) {
        // Only a failure that requires removal skips the inherited handling: the error is shown,
        // then the operation is marked completed in the model.
        if (receivedMessage.getErrorRequiresRemoveFromCockpit()) {
            handleError(receivedMessage.getReplyErrorMessage(), null);
            cockpitController.getModel().completedRtOperationWithoutRAS(receivedMessage.getRuntimeOperation());
        }
        else {
            // do the default unsuccessful reply handling
            super.unSuccessfulReplyHandling(receivedMessage);
        }
    }
}
