/*
 * Declares the script-callable transition history operations, matching ITransitionHistoryService
 * method for method with the same parameter lists, so each call can be passed straight through to
 * the service.
 */
package com.talvaria.mes.services.commons.ifc.transitionhistory;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

/**
 * Script-facing form of ITransitionHistoryService. Every method returns a Response instead of a
 * value, and none declares DatasweepException, including delete and copy.
 */
public interface ITransitionHistoryServicePNuts extends IMESServicePNuts {
	
	Response createLocalTransitionHistoryEntry(ObjectStateHistory stateHistory);
	/**
	 * As in the service form, refKey must be the key of the object's current status, and the
	 * created entry is not saved to the database.
	 */
	Response createLocalTransitionHistoryEntry(ObjectStateHistory stateHistory, Long refKey);
	
	/**
	 * Passing true for ascendingOrder puts the oldest entry first.
	 */
	Response retrieveStatusHistory(IStatusControlled statusControlledObject, boolean ascendingOrder); 
	Response retrieveTransitionHistory(Keyed object, boolean ascendingOrder);
	
	Response copyTransitionHistoryTo(ITransitionHistoryEntry entry, Keyed keyed);
	
	/**
	 * Takes the same arguments as the service method, which declares DatasweepException.
	 */
	Response deleteTransitionHistory(Keyed object, Time uptoTime, String exceptObjectStatus, AccessPrivilege privilege);

}
