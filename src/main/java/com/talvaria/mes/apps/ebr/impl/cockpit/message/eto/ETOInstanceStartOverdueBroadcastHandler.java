/*
 * Forwards ETO start-overdue broadcasts for the current work center to the cockpit model through
 * the ETO event listener, passing the runtime operation with the next notification event and time.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceStartOverdueBroadcastHandler extends ETOCommonEventMessageListener<ETOInstanceMessage> {

    public ETOInstanceStartOverdueBroadcastHandler(final CockpitController cockpit) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_START_OVERDUE_BROADCAST.createTemplateForListener(), cockpit);
    }

    @Override
    public void onUIMessage(final ETOInstanceMessage message) {
        if(message.isRelevantForCurrentWorkCenter()){
            IMESRtOperation runtimeOperation    = message.getRuntimeOperation();
            ETONotificationStatusChoiceListEnum nextNotificationEvent =
                    message.getNextNotificationEvent();
            Time nextNotificationTime = message.getNextNotificationTime();

            // Unlike the finish and started handlers, no started or station and device check is
            // made here, so every work-center-relevant message reaches the model.
            etoEventListener.onETOOperationStartOverdue(runtimeOperation, nextNotificationEvent, nextNotificationTime);
        }
    }
}
