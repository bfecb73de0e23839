/*
 * Listens for ETO template ended broadcasts. For messages relevant to the current work center, it
 * tells the ETO event listener that the template ended and then makes the cockpit force-close any
 * view still showing that template.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

/**
 * The Class ETOTemplateEndedBroadcastHandler.
 */
public class ETOTemplateEndedBroadcastHandler extends ETOCommonEventMessageListener<ETOTemplateMessage> {

    /**
     * Constructor
     * @param cockpit the instance cockpit controller
     */
    public ETOTemplateEndedBroadcastHandler(final CockpitController cockpit) {
        super(ETOTemplateMessageFactory.ETO_TEMPLATE_ENDED_BROADCAST.createTemplateForListener(), cockpit);
    }

    @Override
    public void onUIMessage(final ETOTemplateMessage message) {
        // Broadcasts for other work centers cause neither the listener call nor any view closing.
        if (message.isRelevantForCurrentWorkCenter()) {
            final IMESOperationRtTemplate operationRtTemplate = message.getOperationRtTemplate();
            etoEventListener.onETORtTemplatedEnded(operationRtTemplate);
            cockpitController.forceCloseAnyViewOf(operationRtTemplate);
        }
    }
}
