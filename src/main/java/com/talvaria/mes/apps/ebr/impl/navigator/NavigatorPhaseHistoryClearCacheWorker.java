/*
 * A periodic server worker that frees navigator phase histories whose RtUnitProcedure has reached
 * a final state in the database. On each run it takes the RtUnitProcedure keys that currently hold
 * a history, asks AT_X_RtUnitProcedure which of them have X_state_I in the final states, and calls
 * NavigatorPhaseHistory.freeInstance for each match. That call stops the listener, cleans up phase
 * executors and clears the AT row cache of that RtUnitProcedure.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clears AT-Cache for Runtime UnitProcedures on application based on navigator phase history.<br/>
 * The worker needs to check which RtUnitProcedures should be removed and then check these against the database
 * to see if they have reached a final state.
 * 
 *
 */
public class NavigatorPhaseHistoryClearCacheWorker extends ServerRecoveryWorker {
	private static final Log LOGGER = LogFactory.getLog(NavigatorPhaseHistoryClearCacheWorker.class);
	private static final long MILLIS_PER_SECOND = 1000L;
	/**
	 * The configuration holds seconds, with a default of 600, so the default interval is 600 *
	 * 1000 = 600000 ms.
	 */
	private static final long ACTIVATE_INTERVAL_MILLISECONDS = MESConfiguration.getMESConfiguration().getLong("LibraryHolder/apps-ebr-impl.jar/NavigatorHistoryCleanupWorkerCycle",
			600, "Wait Time [sec] until worker will be active again") * MILLIS_PER_SECOND;
	/**
	 * Built once at class load from the long values of the final states, so it is fixed for the
	 * life of the class.
	 */
	private static final String FINAL_STATES = FastLaneReader.list2InClause("", getFinalStates());
	/**
	 * The %s placeholder is filled on each run with the cached keys, while the final-state list is
	 * already joined in.
	 */
	private static final String SQL_STATEMENT = " FROM AT_X_RtUnitProcedure WHERE AT_X_RtUnitProcedure.atr_key in %s " +
			"   AND AT_X_RtUnitProcedure.X_state_I in " + FINAL_STATES;

	@Override
	public void runRecoveryWorker() {
		LOGGER.debug(String.format("Checking if History cache can be cleaned up all %d seconds", ACTIVATE_INTERVAL_MILLISECONDS/MILLIS_PER_SECOND));
		clearCacheForCompletedRtUnitProcedures();
	}

	@Override
	protected long getInitialDelay() {
		return 0;
	}

	@Override
	protected long getConfiguredRecoveryInterval() {
		return ACTIVATE_INTERVAL_MILLISECONDS;
	}

	protected static void clearCacheForCompletedRtUnitProcedures() {

		final List<Long> rtUnitProcedureKeysInCache = getCompletedRtUnitProcedureKeysInCache();
		for (Long rtUnitProcedureKey : rtUnitProcedureKeysInCache) {
			// The key is built from the unit procedure key alone, so it equals the keys created
			// from any operation of that procedure; a key already removed is ignored, since remove
			// returns null.
			NavigatorPhaseHistory.freeInstance(NavigatorPhaseHistoryKey.createKeyUsingUnitProcedure(rtUnitProcedureKey));
			LOGGER.debug(String.format("Could call freeInstance() for runtime unitProcedure = '%s'.", rtUnitProcedureKey));
		}
	}
	/**
	 * Gets all RtUnitProcedure keys which are in final states and are part of the navigator phase history.
	 * @return List of keys of completed RtUnitProcedures
	 */
	private static List<Long> getCompletedRtUnitProcedureKeysInCache() {

		final Collection<Long> cachedRtUnitProcedureKeys = NavigatorPhaseHistory.getRtUnitProcedureKeySet();
		// Returning early avoids sending a query with an empty IN clause.
		if (cachedRtUnitProcedureKeys.isEmpty()) {
			return Collections.emptyList();
		}

		final ColumnDescriptor key = new ColumnDescriptor("AT_X_RtUnitProcedure.atr_key");
		FastLaneReader fastLaneReader = new FastLaneReader();

			// The keys are a snapshot, so histories created after this point wait for the next
			// cycle.
			final String sqlStatement = String.format(SQL_STATEMENT, FastLaneReader.list2InClause("", cachedRtUnitProcedureKeys));
			List<String[]> rv = fastLaneReader.executeQueryUnformatted(new ColumnDescriptor[] { key }, true, sqlStatement);

			if (rv != null) {
				List<Long> completedRtUnitProcedureKeys = new ArrayList<Long>(rv.size());
				for (String[] row : rv) {
					// The only selected column is atr_key, so row[0] parses to the RtUnitProcedure
					// key.
					completedRtUnitProcedureKeys.add(Long.parseLong(row[0]));
				}
				return completedRtUnitProcedureKeys;
			}

		return Collections.emptyList();
	}
	private static Collection<?> getFinalStates() {
		EnumSet<S88RuntimeEntityState> states = S88RuntimeEntityState.getFinalStates();
		List<Long> finalstates = new ArrayList<Long>(states.size());
		for (S88RuntimeEntityState state : states) {
			finalstates.add(state.longValue());
		}
		return finalstates;
	}




}
