/*
 * On ETO-instance-cancelled broadcasts for the current work center, marks the runtime operation
 * completed in the cockpit model.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;

public class ETOInstanceCancelledBroadcastHandler extends PharmaSuiteUIMessageListener<ETOInstanceMessage> {

    private final CockpitController cockpitController;

    public ETOInstanceCancelledBroadcastHandler(final CockpitController controller) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_CANCELLED_BROADCAST.createTemplateForListener());
        this.cockpitController = controller;
    }

    @Override
    public void onUIMessage(final ETOInstanceMessage message) {
        if(message.isRelevantForCurrentWorkCenter()){
            // Cancellation has no model method of its own; the same completedRtOperation call
            // serves failed requests that ask for removal.
            cockpitController.getModel().completedRtOperation(message.getRuntimeOperation());
        }
    }
}
