/*
 * Sends a request to create an ETO instance from a runtime operation template. Success keeps the
 * shared cockpit requestor's handling; a failed reply whose error asks for removal also tells the
 * cockpit model that the template has ended.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

public class ETOCreateInstanceRequestor extends CommonCockpitRequestor<ETOTemplateMessage> {

    private final CockpitController cockpitController;

    public ETOCreateInstanceRequestor(CockpitController cockpitCtrl, final IMESOperationRtTemplate etoTemplate) {
        super(ETOTemplateMessageFactory.ETO_INSTANCE_CREATE_REQUEST.createMessage(etoTemplate));
        this.cockpitController = cockpitCtrl;
    }

    @Override
    protected void unSuccessfulReplyHandling(final ETOTemplateMessage receivedMessage) {
        // The default failure handling runs first, so a reply that flags removal gets both the
        // usual handling and the model update.
        super.unSuccessfulReplyHandling(receivedMessage);

        if (receivedMessage.getErrorRequiresRemoveFromCockpit()) {
            // The template is taken from the reply, not from the request, before it is passed on.
            IMESOperationRtTemplate operationRtTemplate = receivedMessage.getOperationRtTemplate();
            cockpitController.getModel().onETORtTemplatedEnded(operationRtTemplate);
        }
    }
}
