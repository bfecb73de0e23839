/*
 * Listens for ETO template available broadcasts and forwards the runtime template from each
 * message relevant to the current work center to the ETO event listener held by the inherited base
 * class.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

/**
 * The Class ETOTemplateAvailableBroadcastHandler.
 */
public class ETOTemplateAvailableBroadcastHandler extends ETOCommonEventMessageListener<ETOTemplateMessage> {

    /**
     * Constructor
     * @param cockpit cockpit controller
     */
    public ETOTemplateAvailableBroadcastHandler(final CockpitController cockpit) {
        super(ETOTemplateMessageFactory.ETO_TEMPLATE_AVAILABLE_BROADCAST.createTemplateForListener(), cockpit);
    }

    @Override
    public void onUIMessage(final ETOTemplateMessage message) {
        // Messages for other work centers are dropped without any listener call.
        if (message.isRelevantForCurrentWorkCenter()) {
            final IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
            etoEventListener.onETORtTemplateAvailable(operationRtTemplate);
        }
    }

}
