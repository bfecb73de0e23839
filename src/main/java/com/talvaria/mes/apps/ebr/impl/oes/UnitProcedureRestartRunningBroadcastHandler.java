package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

/**
 * This ServerActivity receives broadcast messages that unit procedure and its
 * operations are reactivated to restart running with the previous execution.
 *
 */
public class UnitProcedureRestartRunningBroadcastHandler extends CommonRtUnitProcedureAbortedBroadcastHandler {

	UnitProcedureRestartRunningBroadcastHandler(final OperationExecutionServerActivity inParent) {
		// Subscribes to the reactivated-running broadcast and handles it with the logic inherited
		// from the aborted-broadcast handler.
		super(UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_RUNNING_BROADCAST, inParent);
	}
}
