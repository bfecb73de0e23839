/*
 * Handles ETO finish-overdue broadcasts for the current work center. When the operation has been
 * started at some point and the message targets this station and device, the cockpit model is told
 * the finish is overdue, with the next notification event and time; otherwise the model's
 * notification status for the operation is reset.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceFinishOverdueBroadcastHandler extends ETOCommonEventMessageListener<ETOInstanceMessage> {

    public ETOInstanceFinishOverdueBroadcastHandler(final CockpitController cockpit) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_FINISH_OVERDUE_BROADCAST.createTemplateForListener(), cockpit);
    }

    @Override
    public void onUIMessage(final ETOInstanceMessage message) {
        if(message.isRelevantForCurrentWorkCenter()){
            // The next event and time are read up front but only the overdue branch uses them.
            IMESRtOperation runtimeOperation    = message.getRuntimeOperation();
            ETONotificationStatusChoiceListEnum nextNotificationEvent =
                    message.getNextNotificationEvent();
            Time nextNotificationTime = message.getNextNotificationTime();

            ICockpitModel model = cockpitController.getModel();
            // Both conditions must hold: an operation never started, or one started but on another
            // station or device, falls to the reset branch.
            if(runtimeOperation.hasBeenStartedAnytime() && message.isRelevantForCurrentStationAndDevice()){
                model.onETOOperationFinishOverdue(runtimeOperation, nextNotificationEvent, nextNotificationTime);
            }else {
                model.resetNotificationStatus(runtimeOperation);
            }
        }
    }
}
