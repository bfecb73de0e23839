/*
 * Requests that an ETO template operation be ended, building the request from the given runtime
 * template. A failed reply first gets the inherited failure handling. If the reply also says the
 * template must leave the cockpit, the cockpit model is told the template ended, using the
 * template carried in the reply rather than the one passed to the constructor.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

/**
 * The Class ETOTemplateEndRequestor.
 */
public class ETOTemplateEndRequestor extends CommonCockpitRequestor<ETOTemplateMessage> {

    /**
     * Kept only for the failure path, to reach the cockpit model.
     */
    private final CockpitController cockpitController;

    /**
     * Constructor
     * @param cockpitCtrl the cockpit controller instance
     * @param templateOperation the ETO template operation
     */
    public ETOTemplateEndRequestor(final CockpitController cockpitCtrl, final IMESOperationRtTemplate templateOperation) {
        super(ETOTemplateMessageFactory.ETO_TEMPLATE_END_REQUEST.createMessage(templateOperation));
        this.cockpitController = cockpitCtrl;
    }

    @Override
    protected void unSuccessfulReplyHandling(final ETOTemplateMessage receivedMessage) {
        super.unSuccessfulReplyHandling(receivedMessage);
        if (receivedMessage.getErrorRequiresRemoveFromCockpit()) {
            final IMESOperationRtTemplate operationRtTemplate = receivedMessage.getOperationRtTemplate();
            cockpitController.getModel().onETORtTemplatedEnded(operationRtTemplate);
        }
    }
}
