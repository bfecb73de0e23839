/*
 * Builds ordered lists of transition history entries for an object from two sources: local
 * ObjectStateHistory records, numbered by their position in the list, and remote
 * IMESVersionHistory records found by a filter on the object's key and reference type.
 * retrieveTransitionHistory combines both sources, sorts them by the entries' natural ordering and
 * reverses the result when ascending order is asked for. retrieveStatusHistory uses only the local
 * status history. The reference type is the e-signature service's context name for the object, and
 * the same key and type pair is used to find, delete and copy remote records.
 */
package com.talvaria.mes.services.commons.impl.transitionhistory;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.commons.versioning.ifc.fsm.helper.ObjectStateHistoryHelper;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Merges the local status/version history entries with the remote version history entries.
 * For the local entries the creation sequence index is calculated from their position in the history.
 */
public class TransitionHistoryService implements ITransitionHistoryService {

	/**
	 * Timing for retrieveTransitionHistory is gathered only when trace logging is enabled, though
	 * the results are written at warn level.
	 */
	private static final Log LOGGER = LogFactory.getLog(TransitionHistoryService.class);

	@Override
	public List<ITransitionHistoryEntry> retrieveStatusHistory(IStatusControlled statusControlledObject, boolean ascendingOrder) {
		// No sort is applied here, so the result keeps this list's order, or its reverse when
		// ascendingOrder is true.
		List<ObjectStateHistory> statusHistoryEntriesInDescendingOrder = statusControlledObject.getStatusHistory();

		List<ITransitionHistoryEntry> allStatusHistoryEntries = createLocalVersionHistoryEntries(statusHistoryEntriesInDescendingOrder);
		reverseIfAscending(ascendingOrder, allStatusHistoryEntries);
		return allStatusHistoryEntries;
	}

	@Override
	public List<ITransitionHistoryEntry> retrieveTransitionHistory(Keyed versionObject, boolean ascendingOrder) {
		TimeMeasurementUtility timer = null;
		double localAndRemoteMillis = 0;
		
		if(LOGGER.isTraceEnabled()) {
			// Otherwise the timer stays null, and the null checks below skip all measuring and
			// logging.
			timer = new TimeMeasurementUtility();
		}

		// there are two different hierarchical structures
		List<ITransitionHistoryEntry> allHistoryEntries = new ArrayList<>();
		
		List<ObjectStateHistory> localVersionHistory = ObjectStateHistoryHelper.retrieveVersionHistory(versionObject);
		// Unlike entries from retrieveStatusHistory, these local entries also get the object and
		// its audit trail.
		allHistoryEntries.addAll(createLocalVersionHistoryEntries(localVersionHistory, versionObject));
		
		if(null != timer) {
			timer.end();
			double millis = timer.deltaAsMilliSeconds();
			localAndRemoteMillis += millis;
			LOGGER.warn("retrieving version history (local) took " + millis + " milliseconds");
			// Restarting after end() makes the next delta cover only the remote lookup, while
			// localAndRemoteMillis adds up both phases.
			timer.start();
		}
		
		// Remote records are matched on the object's key and the reference type from
		// getReferenceType, the same pair used by deleteTransitionHistory and
		// copyTransitionHistoryTo.
		List<IMESVersionHistory> remoteVersionHistory = retrieveRemoteVersionHistory(versionObject.getKey(), getReferenceType(versionObject));
	

		allHistoryEntries.addAll(createRemoteVersionHistoryEntries(remoteVersionHistory));
		
		
		if(null != timer) {
			timer.end();
			double millis = timer.deltaAsMilliSeconds();
			localAndRemoteMillis += millis;
			LOGGER.warn("retrieving version history (remote) took " + millis + " milliseconds");
			LOGGER.warn("retrieving version history (local + remote) took " + localAndRemoteMillis + " milliseconds");
		}

		// The two lists were appended one after the other, so this sort by the entries' natural
		// ordering is the only step that interleaves local and remote entries.
		Collections.sort(allHistoryEntries);

		reverseIfAscending(ascendingOrder, allHistoryEntries);
		return allHistoryEntries;
	}

	/**
	 * Reverses the list in place, so callers get the same list object back either way; with false
	 * the order is left as it is.
	 */
	private void reverseIfAscending(boolean ascendingOrder, final List<ITransitionHistoryEntry> allStatusHistoryEntries) {
		if (ascendingOrder) {
			Collections.reverse(allStatusHistoryEntries);
		}
	}

	@Override
	public void deleteTransitionHistory(Keyed versionObject, Time deletionTimestamp, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		// Only remote version history records are deleted; the object's local ObjectStateHistory
		// records are not touched. An exception from Delete propagates and ends the loop, so
		// records after the failing one are not reached.
		String refType = getReferenceType(versionObject);
		List<IMESVersionHistory> filteredObjects = retrieveRemoteVersionHistory(versionObject.getKey(), refType);
		for (IMESVersionHistory mesVersionHistory : filteredObjects) {
			mesVersionHistory.Delete(deletionTimestamp, comment, accessPrivilege);
		}
	}

	private String getReferenceType(Keyed object) {
		// Looked up from ServiceFactory on every call; the context name it returns serves as the
		// remote records' reference type.
		IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
		String refType = eSignatureService.getContextName(object);
		return refType;
	}

	private List<IMESVersionHistory> retrieveRemoteVersionHistory(long keyObject, String refType) {
		IMESVersionHistoryFilter filter = ObjectFactory.getInstance().createObject( IMESVersionHistoryFilter.class);
		try {
			filter.forRefTypeEqualTo(refType);
			filter.forRefKeyEqualTo(keyObject);
		} catch (DatasweepException e1) {
			// Checked filter errors are rethrown unchecked, so retrieveTransitionHistory needs no
			// throws clause, and deleteTransitionHistory receives this runtime exception instead
			// of a DatasweepException.
			throw new MESRuntimeException("Error when filtering version history of type: " + refType, e1);
		}
		
		// Results are ordered by timestamp, with the creation sequence index as a second key (see
		// MESVersionHistoryFilter).
		filter.addOrderByTimeStamp();
		List<IMESVersionHistory> filteredObjects = filter.getFilteredObjects();

		return filteredObjects;
	}



	private List<ITransitionHistoryEntry> createLocalVersionHistoryEntries(List<ObjectStateHistory> historyEntriesInDescendingOrder) {
		List<ITransitionHistoryEntry> resultEntries = new ArrayList<>();
		// Numbering counts down from the list size, so the first entry gets the highest index:
		// with 3 records the entries get 3, 2, 1. An empty list gives an empty result.
		long creationCounter = historyEntriesInDescendingOrder.size();
		for (ObjectStateHistory objectStateHistory : historyEntriesInDescendingOrder) {
			resultEntries.add(createLocalTransitionHistoryEntry(objectStateHistory, creationCounter));
			creationCounter--;
		}
		return resultEntries;
	}
	
	@Override
	public ITransitionHistoryEntry createLocalTransitionHistoryEntry(final ObjectStateHistory stateHistoryRecord) {
		// Entries made through this overload carry a null creation sequence index, unlike those
		// built from a whole history list.
		return createLocalTransitionHistoryEntry(stateHistoryRecord, null);
	}

	@Override
	public ITransitionHistoryEntry createLocalTransitionHistoryEntry(final ObjectStateHistory stateHistoryRecord, Long creationSeqIndex) {
		return new LocalTransitionHistoryEntry(stateHistoryRecord, creationSeqIndex);
	}

	private List<ITransitionHistoryEntry> createLocalVersionHistoryEntries(List<ObjectStateHistory> historyEntriesInDescendingOrder, Keyed versionObject) {
		List<ITransitionHistoryEntry> resultEntries = new ArrayList<>();
		// The audit trail is fetched once and shared by every entry built from this list.
		IAuditTrail auditTrail = ServiceFactory.getService(IAuditTrailService.class).getAuditTrail(versionObject);
		// Uses the same countdown as the other overload: 4 records get 4, 3, 2, 1 in list order.
		long creationCounter = historyEntriesInDescendingOrder.size();
		for (ObjectStateHistory objectStateHistory : historyEntriesInDescendingOrder) {
			resultEntries.add(createLocalVersionHistoryEntry(objectStateHistory, creationCounter, versionObject, auditTrail));
			creationCounter--;
		}
		return resultEntries;
	}

	private ITransitionHistoryEntry createLocalVersionHistoryEntry(final ObjectStateHistory stateHistoryRecord, long creationCounter, Keyed versionObject, IAuditTrail auditTrail) {
		return new LocalTransitionHistoryEntry(stateHistoryRecord, creationCounter, versionObject, auditTrail);
	}

	private List<ITransitionHistoryEntry> createRemoteVersionHistoryEntries(List<IMESVersionHistory> historyEntries) {
		List<ITransitionHistoryEntry> resultEntries = new ArrayList<>();
		for (IMESVersionHistory remoteStateHistoryRecord : historyEntries) {
			resultEntries.add(createRemoteVersionHistoryEntry(remoteStateHistoryRecord));
		}
		return resultEntries;
	}

	private ITransitionHistoryEntry createRemoteVersionHistoryEntry(final IMESVersionHistory versionHistoryRecord) {
		return new RemoteTransitionHistoryEntry(versionHistoryRecord);
	}

	@Override
	public void copyTransitionHistoryTo(ITransitionHistoryEntry source, Keyed masterObject) throws DatasweepException {
		// A new record is filled from the source entry and keyed to the master object and its
		// reference type, so it appears in that object's remote history. Saving it as a new record
		// makes MESVersionHistory assign its creation sequence index.
		IMESVersionHistory targetVersionHistory = ObjectFactory.getInstance().createObject(IMESVersionHistory.class);
		source.copyTo(targetVersionHistory, masterObject.getKey(), getReferenceType(masterObject));
		targetVersionHistory.save();
	}
	
}
