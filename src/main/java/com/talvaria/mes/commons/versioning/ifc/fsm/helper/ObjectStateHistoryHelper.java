package com.talvaria.mes.commons.versioning.ifc.fsm.helper;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.ObjectStateHistoryFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FSM: Helper class to retrieve relevant object state history entries for a specific object.<br>
 * {@link ObjectStateHistory} records carry state transition details including the 'entry time'.<br>
 */
public class ObjectStateHistoryHelper {

	/** logger */
	private static final Log LOGGER = LogFactory.getLog(ObjectStateHistoryHelper.class);

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private ObjectStateHistoryHelper() {
	}

	/**
	 * Query and return all state records {@link #retrieveObjectStateHistory} of the relationship {@link VersionControlUtility#VV_RELATION_SHIP} in descending order.<br>
	 * 
	 * @see #retrieveObjectStateHistory
	 * @param versionObject revised object
	 * @return chronological descending ordered list of relevant state history
	 */
	public static List<ObjectStateHistory> retrieveVersionHistory(Keyed versionObject) {
		// Defaults to descending, newest entry first.
		return retrieveVersionHistory(versionObject, Boolean.FALSE);
	}

	/**
	 * Query and return all state records {@link #retrieveObjectStateHistory} of the relationship {@link VersionControlUtility#VV_RELATION_SHIP}.<br>
	 * The resulting list will be ordered according to 'entry time'.
	 *
	 * @see #retrieveObjectStateHistory
	 * @param versionObject revised object
	 * @param ascendingOrder set to true for ASC, null for no order, false for DESC
	 * @return list of relevant state history
	 */
	public static List<ObjectStateHistory> retrieveVersionHistory(Keyed versionObject, Boolean ascendingOrder) {
		// The object type is derived from the runtime class of versionObject, not from a declared
		// type.
		return retrieveObjectStateHistory(versionObject.getKey(), MesClassUtility.getObjectType(versionObject.getClass()), VersionControlUtility.VV_RELATION_SHIP, ascendingOrder);
	}

	/**
	 * Query and return all state records of an object being part of an FSM relationship.<br>
	 * The resulting list is ordered descending by 'entry time'.
	 *
	 * @see #retrieveObjectStateHistory(long, short, String, Boolean)
	 * @param keyRef the DB key of the object which state history records should be queried
	 * @param objectType the DB object type of the object which state history records should be queried
	 * @param relationShipName the FSM relationship name, which should be considered for queried records
	 * @return list of relevant state history {@link ObjectStateHistory}
	 */
	public static List<ObjectStateHistory> retrieveObjectStateHistory(long keyRef, short objectType, String relationShipName) {
		// Defaults to descending, newest entry first.
		return retrieveObjectStateHistory(keyRef, objectType, relationShipName, Boolean.FALSE);
	}

	/**
	 * Query and return all state records of an object being part of an FSM relationship.<br>
	 * The resulting list will be ordered according to 'entry time'.
	 *
	 * @see #retrieveObjectStateHistorySortedByEntryTime
	 * @param keyRef the DB key of the object which state history records should be queried
	 * @param objectType the DB object type of the object which state history records should be queried
	 * @param relationShipName the FSM relationship name, which should be considered for queried records
	 * @param ascendingOrder set to true for ASC, null for no order, false for DESC
	 * @return sorted list of relevant state history {@link ObjectStateHistory}
	 */
	public static List<ObjectStateHistory> retrieveObjectStateHistory(long keyRef, short objectType, String relationShipName, Boolean ascendingOrder) {
		ObjectStateHistoryFilter filter = PCContext.getFunctions().createObjectStateHistoryFilter();
		filter.forObjectKeyEqualTo(keyRef);
		filter.forObjectTypeEqualTo(objectType);
		filter.forFSMRelationshipNameEqualTo(relationShipName);
		return retrieveObjectStateHistorySortedByEntryTime(filter, ascendingOrder);
	}

	/**
	 * Query and return all state records of an object being part of an FSM relationship within a specific time range.<br>
	 * The resulting list is ordered descending by 'entry time'.
	 *
	 * @param keyRef the DB key of the object which state history records should be queried
	 * @param objectType the DB object type of the object which state history records should be queried
	 * @param relationShipName the FSM relationship name, which should be considered for queried records
	 * @param from timestamp (from in-clusive)
	 * @param until timestamp (until in-clusive)
	 * @return list of relevant state history {@link ObjectStateHistory}
	 */
	public static List<ObjectStateHistory> retrieveObjectStateHistory(long keyRef, short objectType, String relationShipName, Date from, Date until) {
		// Both bounds are inclusive: a record whose entry time equals from or until is included.
		Time fromTime = MESDateUtility.dateToTime(from);
		Time untilTime = MESDateUtility.dateToTime(until);

		ObjectStateHistoryFilter filter = PCContext.getFunctions().createObjectStateHistoryFilter();
		filter.forObjectKeyEqualTo(keyRef);
		filter.forObjectTypeEqualTo(objectType);
		filter.forFSMRelationshipNameEqualTo(relationShipName);
		filter.forEntryTimeGreaterThanOrEqualTo(fromTime);
		// entry time less than or equal to the until time
		filter.addSearchBy((short) 8, (short) 7, untilTime);
		// Time-range queries always come back in descending order.
		return retrieveObjectStateHistorySortedByEntryTime(filter, Boolean.FALSE);
	}

	/**
	 * Query and return all state records of an object being part of one of the two FSM relationships within a specific time range.<br>
	 * The resulting list is ordered descending by 'entry time'.
	 *
	 * @see #retrieveObjectStateHistory(long, short, String, Date, Date)
	 * @param keyRef the DB key of the object which state history records should be queried
	 * @param objectType the DB object type of the object which state history records should be queried
	 * @param relationShipNameA the first FSM relationship name
	 * @param relationShipNameB the second FSM relationship name
	 * @param from timestamp (from in-clusive)
	 * @param until timestamp (until in-clusive)
	 * @return list of relevant state history {@link ObjectStateHistory}
	 */
	public static List<ObjectStateHistory> retrieveObjectStateHistory(long keyRef, short objectType, String relationShipNameA, String relationShipNameB, Date from, Date until) {
		Time fromTime = MESDateUtility.dateToTime(from);
		Time untilTime = MESDateUtility.dateToTime(until);

		ObjectStateHistoryFilter filterA = PCContext.getFunctions().createObjectStateHistoryFilter();
		filterA.forObjectKeyEqualTo(keyRef);
		filterA.forObjectTypeEqualTo(objectType);
		filterA.forFSMRelationshipNameEqualTo(relationShipNameA);
		filterA.forEntryTimeGreaterThanOrEqualTo(fromTime);
		filterA.addSearchBy((short) 8, (short) 7, untilTime);

		ObjectStateHistoryFilter filterB = PCContext.getFunctions().createObjectStateHistoryFilter();
		filterB.forObjectKeyEqualTo(keyRef);
		filterB.forObjectTypeEqualTo(objectType);
		filterB.forFSMRelationshipNameEqualTo(relationShipNameB);
		filterB.forEntryTimeGreaterThanOrEqualTo(fromTime);
		filterB.addSearchBy((short) 8, (short) 7, untilTime);

		// Both filters share key, type and time bounds, so the OR only widens the match on the
		// relationship name. Ordering is added later to filterA, which now carries the combined
		// condition.
		filterA.addOr(filterB);

		return retrieveObjectStateHistorySortedByEntryTime(filterA, Boolean.FALSE);
	}

	/**
	 * Shared end point of all queries. A null ascendingOrder means no ordering is requested, TRUE
	 * means ascending and FALSE means descending.
	 */
	private static List<ObjectStateHistory> retrieveObjectStateHistorySortedByEntryTime(ObjectStateHistoryFilter filter, Boolean ascendingOrder) {
		if(ascendingOrder != null) {
			// order by entry time, 1 = ascending, 2 = descending
			filter.addOrderBy((short) 11, (ascendingOrder) ? ((short) 1) : ((short) 2));
		}

		// The Vector from the query is returned as the List itself, so the in-place Oracle sort
		// below is what the caller receives.
		Vector filteredObjectStateHistories = PCContext.getFunctions().getFilteredObjectStateHistories(filter);

		// On Oracle the database ordering is not relied on: the fetched Vector is re-sorted in
		// memory by entry time, in the same direction. When ascendingOrder is null there is
		// neither an ORDER BY nor a re-sort, so the order is whatever the query yields.
		if(ascendingOrder != null) {
			doSortingWorkaroundForMissingMillisecondsInOracle(ascendingOrder, filteredObjectStateHistories);
		}

		return filteredObjectStateHistories;
	}

	/**
	 * Sorts historyEntries in place, so the caller's list is reordered. On any other database the
	 * list is left exactly as the query returned it.
	 */
	private static void doSortingWorkaroundForMissingMillisecondsInOracle(final boolean ascendingOrder, final List<ObjectStateHistory> historyEntries) {
		if (DataBaseUtility.isOracleDatabase()) {
			Collections.sort(historyEntries, new ObjectStateHistoryByEntryTimeComparator(ascendingOrder));
		}
	}

	/**
	 * This method return the <b>adjusted</b> object state history entry time in order to make up for rounding errors in the database.
	 * Might return null, if the entry could not yet be found.
	 *
	 * @param stateHistory object state history
	 * @return entry time
	 */
	public static Time getAdjustedObjectStateHistoryTime(ObjectStateHistory stateHistory) {
		// Outside Oracle the stored entry time is returned unchanged and no extra query is made.
		if (!DataBaseUtility.getDatabaseType().equals(DataBaseUtility.DBType.ORACLE)) {
			return stateHistory.getEntryTime();
		}

		long key = stateHistory.getKey();
		// Gathers the distinct transaction times of the transactions that wrote this history key,
		// from both object_state and object_state_a. Exactly one distinct time is expected.
		String sql = "select distinct trx_time_u from trx_base inner join (" + "   select trx_id from object_state where object_state_history_key = " + key + " " + " " + "union " + " " + "   select trx_id from object_state_a where object_state_history_key = " + key + ") t1 on trx_base.trx_id = t1.trx_id";
		List trxTimes = PCContext.getFunctions().getArrayDataFromActive(sql);
		if (trxTimes == null) {
			throw new MESRuntimeException("Failed to retrieve transaction time for object state history " + toString(stateHistory) + ": result is empty");
		}

		// This rejects both zero rows and several distinct transaction times, for example one from
		// each table. Only a single match yields an adjusted time.
		if (trxTimes.size() != 1) {
			throw new MESRuntimeException("Failed to retrieve transaction time for object state history " + toString(stateHistory) + ": result does not contain exactly 1 element, but " + trxTimes.size());
		}

		String[] trxTimeValues = (String[]) trxTimes.get(0);
		// An empty first row gets diagnostics instead of an exception. The transaction ids from
		// both tables are logged, each row in two formats, and the method then returns null.
		if (ArrayUtils.isEmpty(trxTimeValues)) {
			LOGGER.warn("No adjusted time found for object state history entry time in trx base entry of object state history!" + StringConstants.LINE_BREAK + stateHistory + " (" + key + ") " + StringConstants.LINE_BREAK + MESDateUtility.getFormattedTimeForDebugging(stateHistory.getEntryTime()) + StringConstants.LINE_BREAK + Arrays.toString(trxTimeValues) + StringConstants.LINE_BREAK + sql);
			List activeStateTrxIds = PCContext.getFunctions().getArrayDataFromActive("select trx_id from object_state where object_state_history_key = " + key);
			LOGGER.warn(activeStateTrxIds);
			activeStateTrxIds.stream().forEach(e -> LOGGER.warn(Arrays.asList(e)));
			activeStateTrxIds.stream().forEach(e -> LOGGER.warn(Arrays.toString((String[]) e)));

			List activeArchiveStateTrxIds = PCContext.getFunctions().getArrayDataFromActive("select trx_id from object_state_a where object_state_history_key = " + key);
			LOGGER.warn(activeArchiveStateTrxIds);
			activeArchiveStateTrxIds.stream().forEach(e -> LOGGER.warn(Arrays.asList(e)));
			activeArchiveStateTrxIds.stream().forEach(e -> LOGGER.warn(Arrays.toString((String[]) e)));
			return null;
		}

		// The transaction time arrives as a global time string and is converted to a local
		// timestamp, replacing the stored entry time.
		return TimeUtility.globalTimeString2LocalTimeStamp(trxTimeValues[0]);
	}

	/**
	 * Build a string representation of an object state history with the structure: "OBJECT-NAME PREVIOUS-STATE -> NEW-STATE [KEY]".
	 *
	 * @param osh object state history entry
	 * @return textual string representation of an object state history
	 */
	public static String toString(ObjectStateHistory osh) {
		// A missing previous state is shown as "-". For example, an initial entry with key 42
		// renders as "name - -> state [42]".
		return osh.getObjectName() + " " +
				((osh.getPreviousState() == null) ? "-" : osh.getPreviousState().getName()) +
				" -> " + osh.getState().getName() + " [" + osh.getKey() + "]";
	}

}
