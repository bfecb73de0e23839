/*
 * Handles ETO startable broadcasts for the current work center by passing the runtime operation,
 * its scheduled instance key and the next notification event and time to the model's
 * onETOStartableOperation. The model returns a cockpit item or null; only with an item does the
 * informer given at construction tell the controller's listeners that a startable operation
 * arrived for the device.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerListenerInformer;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceStartableBroadcastHandler extends ETOCommonEventMessageListener<ETOInstanceMessage> {

    /**
     * Supplied from outside rather than taken from the cockpit controller, and used only after the
     * model has returned an item.
     */
    private final CockpitControllerListenerInformer listenerInformer;

    public ETOInstanceStartableBroadcastHandler(final CockpitController cockpit, final CockpitControllerListenerInformer anListenerInformer) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_STARTABLE_BROADCAST.createTemplateForListener(), cockpit);
        this.listenerInformer = anListenerInformer;
    }

    @Override
    public void onUIMessage(final ETOInstanceMessage message) {
        if(message.isRelevantForCurrentWorkCenter()){
            IMESRtOperation runtimeOperation = message.getRuntimeOperation();
            Long scheduledInstanceKey = message.getScheduledInstanceKey();
            ETONotificationStatusChoiceListEnum nextNotificationEvent =
                    message.getNextNotificationEvent();
            Time nextNotificationTime = message.getNextNotificationTime();

            IRtOperationCockpitItem item =
                    etoEventListener.onETOStartableOperation(runtimeOperation, scheduledInstanceKey, nextNotificationEvent, nextNotificationTime);

            // A null item means the model made no cockpit entry, and listeners hear nothing.
            if(item != null){
                // Listeners get the runtime operation held by the returned item rather than the
                // one read from the message.
                listenerInformer.receivedStartableOperationForDevice(item.getRtOperation());
            }
        }
    }
}
