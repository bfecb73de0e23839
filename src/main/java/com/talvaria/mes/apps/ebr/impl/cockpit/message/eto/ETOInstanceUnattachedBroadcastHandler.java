/*
 * Listens for ETO instance unattached broadcasts and, after the inherited handling runs, asks the
 * cockpit to reload available ETO templates and escalation levels when the message concerns the
 * current work center.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonOperationUnattachedBroadcastHandler;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class ETOInstanceUnattachedBroadcastHandler extends CommonOperationUnattachedBroadcastHandler {

    public ETOInstanceUnattachedBroadcastHandler(final CockpitController controller) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_UNATTACHED_BROADCAST.createTemplateForListener(), controller);
    }

    @Override
    public void onUIMessage(final OperationMessage message) {
        super.onUIMessage(message);
        // Broadcasts for other work centers still get the inherited handling but trigger no
        // reload.
        if (message.isRelevantForCurrentWorkCenter()) {
            cockpitController.requestAvailableETOTemplatesAndETOEscalationLevels();
        }
    }
}
