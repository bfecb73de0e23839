/*
 * Applies the parent class's shared aborted-broadcast handling to the unit-procedure-aborted
 * broadcast, passing the execution server activity through.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class UnitProcedureAbortedBroadcastHandler extends CommonRtUnitProcedureAbortedBroadcastHandler
{
    UnitProcedureAbortedBroadcastHandler(final OperationExecutionServerActivity operationExecutionServerActivity)
    {
        super(UnitProcedureMessageFactory.UNIT_PROCEDURE_ABORTED_BROADCAST, operationExecutionServerActivity);
    }
}
