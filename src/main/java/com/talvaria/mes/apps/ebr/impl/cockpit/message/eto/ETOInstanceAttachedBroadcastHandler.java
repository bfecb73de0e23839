/*
 * Listens for ETO-instance-attached broadcasts and, for those relevant to the current work center,
 * records in the cockpit model that the runtime operation is attached to the device named in the
 * message.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceAttachedBroadcastHandler extends PharmaSuiteUIMessageListener<ETOInstanceMessage> {

    private final CockpitController cockpitController;

    public ETOInstanceAttachedBroadcastHandler(CockpitController controller) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_ATTACHED_BROADCAST.createTemplateForListener());
        this.cockpitController = controller;
    }

    @Override
    public void onUIMessage(final ETOInstanceMessage message) {
        // Broadcasts for other work centers are dropped without touching the model.
        if(message.isRelevantForCurrentWorkCenter()){
            IMESRtOperation runtimeOperation = message.getRuntimeOperation();
            // The device identifier is read from the message itself, so the model is told which
            // device took the operation.
            cockpitController.getModel().attachToDevice(runtimeOperation, message.getDeviceIdentifier());
        }
    }
}
