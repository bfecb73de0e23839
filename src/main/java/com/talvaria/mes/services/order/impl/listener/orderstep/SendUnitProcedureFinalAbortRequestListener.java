/*
 * Builds a final abort request for a runtime unit procedure. The base class finds the step's
 * youngest runtime unit procedure, sends this message, and handles the reply.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

@ExecuteAfterCommit
public final class SendUnitProcedureFinalAbortRequestListener extends SendUnitProcedureBaseRequestListener {

	@Override
	protected UnitProcedureMessage createUnitProcedureRelatedMessage(final IMESRtUnitProcedure rtUnitProcedure) {
		// The message comes from the final abort factory entry, which differs from the plain abort
		// request.
		return UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORT_REQUEST.createMessage(rtUnitProcedure);
	}

}
