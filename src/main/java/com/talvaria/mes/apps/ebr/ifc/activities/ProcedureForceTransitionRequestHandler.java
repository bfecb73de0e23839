/*
 * Adapts SFCForceTransitionRequestHandler to force transition requests at procedure level. At this
 * level the runtime entity is itself the procedure, and the runtime activity set comes directly
 * from the procedure's DistributedASInfoForProcedure.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;

public class ProcedureForceTransitionRequestHandler extends SFCForceTransitionRequestHandler {

	/**
	 * Creates the handler for force transition requests on procedure level.
	 *
	 * @param ebrServerActivity to execute the processing
	 */
	public ProcedureForceTransitionRequestHandler(final EBRDistributedExecutionActivity ebrServerActivity) {
		super(SFCForceTransitionMessage.RtHierarchyLevel.RT_PROCEDURE, ebrServerActivity);
	}

	/** @inheritDoc */
	@Override
	protected IMESRtProcedure getRtProcedure(final IRuntimeEntity rtEntity) {
		// The cast relies on RT_PROCEDURE-level entities being procedures; any other entity type
		// raises ClassCastException.
		return (IMESRtProcedure) rtEntity;
	}

	/** @inheritDoc */
	@Override
	protected RuntimeActivitySet getRuntimeActivitySet(final DistributedASInfoForProcedure asInfoForProcedure, final IRuntimeEntity rtEntity) {
		// The entity is not needed at procedure level, because the procedure-wide info already
		// holds the activity set.
		return asInfoForProcedure.getRuntimeActivitySet();
	}

}
