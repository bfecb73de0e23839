/*
 * Reacts to unit-procedure-aborted broadcasts by reusing the common handler, which aborts the
 * runtime unit procedure by its key. Only the listener template factory differs.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class ETORtUnitProcedureAbortedBroadcastHandler extends ETOCommonRtUnitProcedureAbortedBroadcastHandler {

    public ETORtUnitProcedureAbortedBroadcastHandler(final ITOMFacade conn) {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_ABORTED_BROADCAST, conn);
    }

}
