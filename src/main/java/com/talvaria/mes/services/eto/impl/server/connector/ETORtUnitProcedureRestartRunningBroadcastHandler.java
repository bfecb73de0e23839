package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

/**
 * Handles the broadcast of a unit procedure reactivated into the Running state
 * the same way as an aborted unit procedure.
 */
public class ETORtUnitProcedureRestartRunningBroadcastHandler extends ETOCommonRtUnitProcedureAbortedBroadcastHandler
{

    /**
     * The reactivated-running broadcast goes through the same abort path, keyed by the runtime
     * unit procedure key.
     */
    public ETORtUnitProcedureRestartRunningBroadcastHandler(final ITOMFacade conn) {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_RUNNING_BROADCAST, conn);
    }
}
