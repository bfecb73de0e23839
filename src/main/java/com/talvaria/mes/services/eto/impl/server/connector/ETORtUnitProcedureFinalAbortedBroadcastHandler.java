/*
 * Reacts to unit-procedure-final-aborted broadcasts through the common handler, so each such
 * broadcast aborts the runtime unit procedure named by its key.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class ETORtUnitProcedureFinalAbortedBroadcastHandler extends ETOCommonRtUnitProcedureAbortedBroadcastHandler
{

    public ETORtUnitProcedureFinalAbortedBroadcastHandler(final ITOMFacade conn) {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST, conn);
    }
}
