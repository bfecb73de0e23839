/*
 * Handles ETO start-expired broadcasts for the current work center in three steps: if the cockpit
 * exception view shows the operation, an info dialog with its extended name informs the user; all
 * views of the operation are then force-closed; last, the model learns of the expiry through the
 * ETO event listener, with the next notification event and time.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceStartExpiryBroadcastHandler extends ETOCommonEventMessageListener<ETOInstanceMessage> {

    public ETOInstanceStartExpiryBroadcastHandler(final CockpitController cockpit) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_START_EXPIRED_BROADCAST.createTemplateForListener(), cockpit);
    }

    @Override
    public void onUIMessage(final ETOInstanceMessage message) {
        if (message.isRelevantForCurrentWorkCenter()) {
            ETONotificationStatusChoiceListEnum nextNotificationEvent =
                    message.getNextNotificationEvent();
            IMESRtOperation runtimeOperation = message.getRuntimeOperation();
            Time nextNotificationTime = message.getNextNotificationTime();

            // The dialog comes before the views close, since this check depends on the exception
            // view still being displayed.
            if (cockpitController.isCockpitExceptionViewDisplayedFor(runtimeOperation)) {
                new InfoDialog().showDialog(I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
                        "etoInstanceExpired_Msg", new Object[] { runtimeOperation.getExtendedName() }));
            }
            // Runs whether or not the dialog was shown, so no view of an expired operation stays
            // open.
            cockpitController.forceCloseAnyViewOf(runtimeOperation);

            etoEventListener.onETOOperationStartExpiry(runtimeOperation, nextNotificationEvent, nextNotificationTime);
        }
    }
}
