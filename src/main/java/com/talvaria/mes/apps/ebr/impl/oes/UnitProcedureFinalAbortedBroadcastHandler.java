/*
 * Applies the parent class's shared aborted-broadcast handling to the final-aborted broadcast of a
 * unit procedure, passing the execution server activity through.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class UnitProcedureFinalAbortedBroadcastHandler extends CommonRtUnitProcedureAbortedBroadcastHandler
{
    UnitProcedureFinalAbortedBroadcastHandler(final OperationExecutionServerActivity operationExecutionServerActivity)
    {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST, operationExecutionServerActivity);
    }
}
