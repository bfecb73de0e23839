/*
 * Builds a hold request for a runtime unit procedure and records the hold as pending for it. The
 * base class sends the message and handles the reply.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.services.order.ifc.RtUnitProcedurePendingRequests;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

@ExecuteAfterCommit
public final class SendUnitProcedureHoldRequestListener extends SendUnitProcedureBaseRequestListener {
    
    @Override
    protected UnitProcedureMessage createUnitProcedureRelatedMessage(final IMESRtUnitProcedure rtUnitProcedure) {
    	// The pending hold is registered before the message is created and returned, so it is
    	// recorded before the base class sends anything.
    	RtUnitProcedurePendingRequests.HOLD.addPendingRequest(rtUnitProcedure);
        return UnitProcedureMessageFactory.UNIT_PROCEDURE_HOLD_REQUEST.createMessage(rtUnitProcedure);
    }

}
