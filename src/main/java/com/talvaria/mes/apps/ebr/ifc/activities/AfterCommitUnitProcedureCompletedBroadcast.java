/*
 * Holds one runtime unit procedure. When run, it asks the EBR distributed execution activity
 * singleton to send the unit-procedure-completed broadcast for it. The whole run is that single
 * send, and a JMSException from it is logged instead of propagated.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used to send a broadcast after the completed unit procedure is persisted
 *
 */
class AfterCommitUnitProcedureCompletedBroadcast extends AfterCommitRunnable {

	private static final Log LOGGER = LogFactory.getLog( AfterCommitUnitProcedureCompletedBroadcast.class );
	private final IMESRtUnitProcedure rtUnitProcedure;

	/**
	 * 
	 * @param completedRtUP the entity
	 */
	AfterCommitUnitProcedureCompletedBroadcast( final IMESRtUnitProcedure completedRtUP ) {
		this.rtUnitProcedure = completedRtUP;
	}


	@Override
	public void run() {
		try {
			// The message type constant selects the completed broadcast. The shared activity
			// instance is fetched when run is called, not at construction.
			EBRDistributedExecutionActivity.getInstance().sendUnitProcedureRelatedBroadcast( UnitProcedureMessageFactory.UNIT_PROCEDURE_COMPLETED_BROADCAST, rtUnitProcedure );
		} catch ( JMSException e ) {
			LOGGER.error( "Problem sending unit procedure completed broadcast. " + rtUnitProcedure, e );
		}
	}

}
