/*
 * Holds one runtime unit procedure. When run, it sends the unit-procedure-startable broadcast for
 * it through the EBR distributed execution activity singleton. It differs from the
 * completed-broadcast runnable only in its message type constant and log text.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used to send a broadcast after the started unit procedure is persisted
 *
 */
class AfterCommitUnitProcedureStartableBroadcast extends AfterCommitRunnable {

	private static final Log LOGGER = LogFactory.getLog( AfterCommitUnitProcedureStartableBroadcast.class );
	private final IMESRtUnitProcedure rtUnitProcedure;

	/**
	 * 
	 * @param newRtUnitProcedure the entity
	 */
	AfterCommitUnitProcedureStartableBroadcast( final IMESRtUnitProcedure newRtUnitProcedure ) {
		this.rtUnitProcedure = newRtUnitProcedure;
	}

	@Override
	public void run() {
		try {
			EBRDistributedExecutionActivity.getInstance().sendUnitProcedureRelatedBroadcast( UnitProcedureMessageFactory.UNIT_PROCEDURE_STARTABLE_BROADCAST, rtUnitProcedure );
		} catch ( JMSException e ) {
			// Only JMSException is caught here. The failure is logged with the unit procedure's
			// string form and run returns normally, so this runnable does not retry the broadcast.
			LOGGER.error( "Problem sending unit procedure startable broadcast. " + rtUnitProcedure, e );
		}
	}
	
}
