/*
 * Builds a restart request for a runtime unit procedure. The base class finds the step's youngest
 * runtime unit procedure, sends this message, and handles the reply.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

@ExecuteAfterCommit
public final class SendUnitProcedureRestartRequestListener extends SendUnitProcedureBaseRequestListener {

	@Override
	protected UnitProcedureMessage createUnitProcedureRelatedMessage(final IMESRtUnitProcedure rtUnitProcedure) {
		// This uses the plain restart factory entry, distinct from the restart-running request.
		return UnitProcedureMessageFactory.UNIT_PROCEDURE_RESTART_REQUEST.createMessage(rtUnitProcedure);
	}

}
