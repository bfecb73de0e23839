package com.talvaria.mes.services.commons.ifc.transitionhistory;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

import java.util.List;

/**
 * Service for the transition history of status-controlled and keyed objects. Entries made by
 * createLocalTransitionHistoryEntry are not saved to the database, and the two-argument form needs
 * the key of the current status as refKey. Only the delete and copy methods declare
 * DatasweepException. Script callers use ITransitionHistoryServicePNuts, which returns a Response
 * from every method.
 */
public interface ITransitionHistoryService extends IMESService {
	
	/**
	 * Retrieves the status history.
	 * 
	 * @param statusControlledObject
	 *            - the satus controlled objects
	 * @param ascendingOrder
	 *            - true for the oldest entry first
	 * @return List of ITransitionHistoryEntry.
	 */
	List<ITransitionHistoryEntry> retrieveStatusHistory(IStatusControlled statusControlledObject, boolean ascendingOrder);
	
	/**
	 * Retrieves the transition history of the passed object.
	 */
	List<ITransitionHistoryEntry> retrieveTransitionHistory(Keyed object, boolean ascendingOrder);
	
	/**
	 * The delete transition history to the passed object
	 * @param object
	 */
	void deleteTransitionHistory(Keyed object, Time uptoTime, String exceptObjectStatus, AccessPrivilege privilege) throws DatasweepException;
	
	/**
	 * copy the transition entry to the Keyed object
	 * @param entry
	 * @param keyed 
	 */
	void copyTransitionHistoryTo(ITransitionHistoryEntry entry, Keyed keyed) throws DatasweepException;
	
	/**
	 * create a new transition history entry refers to the object status history.
	 * The created object not save in DB
	 * 
	 * @param stateHistory - the object status history  
	 */
	ITransitionHistoryEntry createLocalTransitionHistoryEntry(ObjectStateHistory stateHistory);
	
	/**
	 * create a new transition history entry refers to the object status history.
	 * The created object not save in DB
	 * must pass the iso.status.current status key
	 * @param stateHistory
	 * @param refKey
	 */
	ITransitionHistoryEntry createLocalTransitionHistoryEntry(ObjectStateHistory stateHistory, Long refKey);

}
