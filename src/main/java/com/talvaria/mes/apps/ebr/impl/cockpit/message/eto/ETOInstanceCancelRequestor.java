/*
 * Sends a cancel request for a runtime operation on behalf of the current device. A successful
 * reply changes nothing here; a failed reply gets the default handling and, when its error
 * requires removal, the operation is marked completed in the cockpit model.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceCancelRequestor extends CommonCockpitRequestor<ETOInstanceMessage> {

    private final CockpitController cockpitController;

    public ETOInstanceCancelRequestor(CockpitController cockpitCtrl, IMESRtOperation rtOperation) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_CANCEL_REQUEST.createMessageForCurrentDevice(rtOperation));
        this.cockpitController = cockpitCtrl;
    }

    /**
     * The empty body replaces the inherited success handling, and no super call runs.
     */
    @Override
    protected void onSuccessfulReply(final ETOInstanceMessage receivedMessage) {}

    @Override
    protected void unSuccessfulReplyHandling(final ETOInstanceMessage receivedMessage) {
        super.unSuccessfulReplyHandling(receivedMessage);
        // Removal runs only after the default failure handling, with the operation taken from the
        // reply.
        if (receivedMessage.getErrorRequiresRemoveFromCockpit()) {
            cockpitController.getModel().completedRtOperation(receivedMessage.getRuntimeOperation());
        }
    }

}
