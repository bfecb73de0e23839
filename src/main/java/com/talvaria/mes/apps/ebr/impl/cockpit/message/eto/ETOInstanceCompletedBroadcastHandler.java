/*
 * Binds the shared operation-completed broadcast handling to ETO instances by supplying the ETO
 * completed-broadcast template; all reaction logic lives in the base class.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonOperationCompletedBroadcastHandler;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;

public class ETOInstanceCompletedBroadcastHandler extends CommonOperationCompletedBroadcastHandler {

    public ETOInstanceCompletedBroadcastHandler(CockpitController controller) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_COMPLETED_BROADCAST.createTemplateForListener(), controller);
    }
}
