package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This enumeration is provided as a helper to library layers to remember the change
 * requests they had sent to the server in the past.
 */

public enum RtUnitProcedurePendingRequests
{
	// enum values: requests
	HOLD, RESTART_RUNNING;

	// internal - do not use directly
	private final Set<Long> pendingRequests = new CopyOnWriteArraySet<Long>();

	/**
	 * Add given pending request to the queue for eventual later check/removal ...
	 * 
	 * @param rtUnitProcedure
	 * the rtUnitProcedure, the request remembered for will refer to
	 */
	public void addPendingRequest( final IMESRtUnitProcedure rtUnitProcedure )
	{
		// Stored by key in a set, so adding the same unit procedure twice leaves one entry, which
		// a single check removes. Each constant keeps its own set, shared by all threads.
		pendingRequests.add( rtUnitProcedure.getKey() );
	}

	/**
	 * Thread-safe check and remove of given pending request from queue to be used
	 * for check-if-request-was-sent-for-object-of-this-client.
	 * 
	 * @param rtUnitProcedure
	 * the rtUnitProcedure, we search the request remembered for ...
	 * 
	 * @return <code>true</code>, if request of this client was found and removed,<br>
	 * <code>false</code> if not
	 */
	public boolean checkAndRemoveRequestSentByThisClient( final IMESRtUnitProcedure rtUnitProcedure )
	{
		// The set tests and deletes in one step, so of two concurrent callers only one gets true.
		return pendingRequests.remove( rtUnitProcedure.getKey() );
	}

}
