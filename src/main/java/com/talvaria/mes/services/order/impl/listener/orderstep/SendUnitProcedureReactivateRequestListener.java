/*
 * Builds a reactivate request for a runtime unit procedure. The base class finds the step's
 * youngest runtime unit procedure, sends this message, and handles the reply.
 */
package com.talvaria.mes.services.order.impl.listener.orderstep;

import com.talvaria.mes.commons.base.ifc.fsm.ExecuteAfterCommit;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

@ExecuteAfterCommit
public final class SendUnitProcedureReactivateRequestListener 
            extends SendUnitProcedureBaseRequestListener {
    
    @Override
	protected UnitProcedureMessage createUnitProcedureRelatedMessage(final IMESRtUnitProcedure rtUnitProcedure) {
		// The message comes from the reactivate request factory entry for the procedure the base
		// class passes in.
		return UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATE_REQUEST.createMessage(rtUnitProcedure);
	}
    
}
