/*
 * Builds a restart-running request for a runtime unit procedure and records it as pending. The
 * base class sends the message and handles the reply. This class is not final, unlike its sibling
 * request listeners.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.services.order.ifc.RtUnitProcedurePendingRequests;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

@ExecuteAfterCommit
public class SendUnitProcedureRestartRunningRequestListener 
            extends SendUnitProcedureBaseRequestListener {

	@Override
	protected UnitProcedureMessage createUnitProcedureRelatedMessage(final IMESRtUnitProcedure rtUnitProcedure) {
		// The pending request is registered before the message exists, so it is recorded even
		// before the base class tries to send.
		RtUnitProcedurePendingRequests.RESTART_RUNNING.addPendingRequest(rtUnitProcedure);
		return UnitProcedureMessageFactory.UNIT_PROCEDURE_RESTART_RUNNING_REQUEST.createMessage(rtUnitProcedure);
	}
       
}
