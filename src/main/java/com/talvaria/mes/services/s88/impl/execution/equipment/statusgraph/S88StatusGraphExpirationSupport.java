package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphSystemCreatedTrigger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class checks for expiry of status graphs and updates them if necessary.
 */
public class S88StatusGraphExpirationSupport {
	private static final Log LOGGER = LogFactory.getLog(S88StatusGraphExpirationSupport.class);
	private static final Comparator<IMESS88StatusGraphAssignment> STATUS_GRAPH_EXPIRY_DATE_COMPARATOR = StatusGraphAssignmentExpiryDateComparator.INSTANCE;

	private final Time frozenNow;

	/**
	 * Failures accumulate over the lifetime of this instance. updateExpiryOnAllGraphs returns this
	 * same map each time, so it can include failures from earlier calls.
	 */
	private final Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> expiryTriggerFailures;
	/**
	 * includes additional support logic for updating expiry e.g. firing trigger
	 */
	private final S88StatusGraphFireTriggerSupport s88StatusGraphFireTriggerSupport;

	public S88StatusGraphExpirationSupport() {
		// Without a runtime context, triggers are fired with a null context.
		this((IRuntimeEntity) null);
	}

	/**
	 * @param runtimeContext
	 *            resource, procedure or other {@link IRuntimeEntity} used for firing potential triggers on updating expiries.
	 */
	public S88StatusGraphExpirationSupport(IRuntimeEntity runtimeContext) {
		// Server time is read once here. Every expiry check and trigger evaluation made by this
		// instance uses that instant.
		this(runtimeContext, PCContext.getCurrentServerTime());
	}

	/**
	 * @param runtimeContext
	 *            resource, procedure or other {@link IRuntimeEntity} used for firing potential triggers on updating expiries.
	 * @param currentTimeTreatedAsFrozenNow
	 *            the instant of CheckTime to be used while this expiration support instance lives. Must not be <code>null</code>.
	 */
	public S88StatusGraphExpirationSupport(IRuntimeEntity runtimeContext, Time currentTimeTreatedAsFrozenNow) {
		// The new fire trigger support is given the same context and time, so the consistency
		// checks in the private constructor always pass.
		this(runtimeContext, currentTimeTreatedAsFrozenNow, new S88StatusGraphFireTriggerSupport(runtimeContext, (AdditionalLogbookData) null, currentTimeTreatedAsFrozenNow));
	}

	/**
	 * @param s88StatusGraphFireTriggerSupport
	 *            use given (to re-use retrieved state to avoid repeated retrieval of elements from given context and to be able to evaluate trigger expressions in a common frozen now default scope)
	 */
	S88StatusGraphExpirationSupport(S88StatusGraphFireTriggerSupport s88StatusGraphFireTriggerSupport) {
		// Context and time are taken from the given support, so expiry checks and trigger
		// expressions share one frozen now.
		this(s88StatusGraphFireTriggerSupport.getRuntimeContext(), s88StatusGraphFireTriggerSupport.getFrozenNow(), s88StatusGraphFireTriggerSupport);
	}

	/**
	 * @param currentTimeTreatedAsFrozenNow
	 *            the instant of CheckTime to be used while this expiration support instance lives. Must not be <code>null</code>.
	 */
	private S88StatusGraphExpirationSupport(IRuntimeEntity runtimeContext, Time currentTimeTreatedAsFrozenNow, S88StatusGraphFireTriggerSupport s88StatusGraphFireTriggerSupport) {
		expiryTriggerFailures = new ArrayMap<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>();
		if (currentTimeTreatedAsFrozenNow == null) {
			throw new IllegalArgumentException("Current time used as frozen now must not be null!");
		}
		// Expiry checks here and trigger expressions in the fire support must use the same
		// instant. Otherwise a graph could count as expired here but not when its trigger is
		// evaluated.
		if (Time.compare(currentTimeTreatedAsFrozenNow, s88StatusGraphFireTriggerSupport.getFrozenNow()) != 0) {
			throw new IllegalArgumentException("Given current time and fire trigger support's frozen now time do not match (" + currentTimeTreatedAsFrozenNow + ", "
					+ s88StatusGraphFireTriggerSupport.getFrozenNow() + ")");
		}
		// Objects.equals lets both contexts be null.
		if (!Objects.equals(runtimeContext, s88StatusGraphFireTriggerSupport.getRuntimeContext())) {
			throw new IllegalArgumentException(
					"Given runtime context and fire trigger support's runtime context do not match (" + runtimeContext + ", " + s88StatusGraphFireTriggerSupport.getRuntimeContext() + ")");
		}
		frozenNow = currentTimeTreatedAsFrozenNow;
		this.s88StatusGraphFireTriggerSupport = s88StatusGraphFireTriggerSupport;
	}

	Time getFrozenNow() {
		return frozenNow;
	}

	/**
	 * Checks whether the current state of the given status graph is expired.
	 * 
	 * @param statusGraphAssignment
	 *            the status graph to check for expiry.
	 * @return <code>True</code> if the current state of the assigned status graph is expired, <code>false</code> otherwise.
	 */
	public boolean checkExpiry(IMESS88StatusGraphAssignment statusGraphAssignment) {
		// Uses the frozen time, so repeated checks on an unchanged assignment give the same answer
		// during this instance's lifetime.
		return statusGraphAssignment.isCurrentStateExpired(frozenNow);
	}

	/**
	 * Checks whether at least one status graph in the returned list of the {@link IMESS88Equipment#getStatusGraphAssignments()} of eqEntity has expired.
	 * 
	 * @param eqEntity
	 *            The equipment entity for which all status graphs shall be checked for expiry
	 * @return <code>true</code> if one or more status graphs have expired, <code>false</code> otherwise.
	 */
	public boolean checkExpiryOnAllGraphs(IMESS88Equipment eqEntity) {
		Collection<IMESS88StatusGraphAssignment> statusGraphsToCheck = eqEntity.getStatusGraphAssignments();
		return checkExpiryOnAllGraphs(statusGraphsToCheck);
	}

	/**
	 * Checks whether at least one status graph in statusGraphs has expired.
	 * 
	 * @param graphAssignmentsToCheck
	 *            the status graphs to check for expiry.
	 * @return <code>true</code> if one or more status graphs have expired, <code>false</code> otherwise.
	 */
	private boolean checkExpiryOnAllGraphs(Collection<IMESS88StatusGraphAssignment> graphAssignmentsToCheck) {
		// Stops at the first expired graph. An empty collection yields false.
		boolean anyExpired = false;
		for (IMESS88StatusGraphAssignment graphAssignment : graphAssignmentsToCheck) {
			if (checkExpiry(graphAssignment)) {
				anyExpired = true;
				break;
			}
		}
		return anyExpired;
	}

	/**
	 * Checks all status graphs of the eqEntity for expiry and updates them if necessary, i.e. if the state has expired the expired system trigger is fired.
	 * 
	 * @param eqEntity
	 *            The equipment entity to update the expired graph statuses of.
	 * @return Trigger failure(s) if one or more status graphs have expired, but the trigger could not be fired
	 */
	public Map<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> updateExpiryOnAllGraphs(IMESS88Equipment eqEntity) {
		// A HashSet copy lets the loop remove entries without touching the equipment's own
		// collection. Duplicate assignments collapse into one entry.
		updateExpiryOnAllGraphs(new HashSet<IMESS88StatusGraphAssignment>(eqEntity.getStatusGraphAssignments()), new HashMap<String, Time>());
		return expiryTriggerFailures;
	}

	/**
	 * @param graphAssignmentsToCheck
	 *            graphs that may potentially be updated (if expired)
	 * @param graphStatesAlreadyExpired
	 *            graph state identifiers mapped to the expiry date at which they have already been expired
	 */
	private void updateExpiryOnAllGraphs(Collection<IMESS88StatusGraphAssignment> graphAssignmentsToCheck, Map<String, Time> graphStatesAlreadyExpired) {
		// Each pass re-sorts and handles only the first expired graph, because firing a trigger
		// changes state and expiry dates. Not-expired graphs met before it are dropped. A graph
		// whose trigger fired stays in the set and is checked again on the next pass.
		do {
			for (IMESS88StatusGraphAssignment graphAssignment : sortGraphAssignmentsByExpiryDate(graphAssignmentsToCheck)) {
				// skip not expired, check for update of first expired:
				if (checkExpiry(graphAssignment)) {
					updateExpiry(graphAssignment, graphAssignmentsToCheck, graphStatesAlreadyExpired);
					break;
				}
				graphAssignmentsToCheck.remove(graphAssignment);
			}
		} while (!graphAssignmentsToCheck.isEmpty());
	}

	private void updateExpiry(final IMESS88StatusGraphAssignment graphAssignment, Collection<IMESS88StatusGraphAssignment> graphAssignmentsToCheck, Map<String, Time> graphStatesAlreadyExpired) {
		// Read before firing. Firing moves the graph to another state with its own expiry date.
		Time currentStateExpiryDate = graphAssignment.getExpiryDate();
		String graphAssignmentStateIdentifier = getGraphStateIdentifier(graphAssignment);
		// Guard against firing repeatedly for the same state. Example: with key "G-S" recorded at
		// 10:00, a return to state S expiring at 09:00 or 10:00 is skipped and removed, while
		// 11:00 fires again.
		if (graphStatesAlreadyExpired.containsKey(graphAssignmentStateIdentifier)) {
			Time mostRecentlyAppliedExpiryDate = graphStatesAlreadyExpired.get(graphAssignmentStateIdentifier);
			// already expired at/after current expiry:
			if (MESTimeRange.isAfterOrEqual(mostRecentlyAppliedExpiryDate, currentStateExpiryDate)) {
				LOGGER.debug("Skipping updating expiry date for status graph assignment " + graphAssignment + ": The state already expired at " + mostRecentlyAppliedExpiryDate
						+ " and is now expiring at an earlier time (" + currentStateExpiryDate + ").");
				graphAssignmentsToCheck.remove(graphAssignment);
				return;
			}
		}
		boolean updatedExpiryDate = updateExpiry(graphAssignment);
		if (updatedExpiryDate) {
			// Records the expiry date that caused this firing, keyed by graph and state.
			graphStatesAlreadyExpired.put(graphAssignmentStateIdentifier, currentStateExpiryDate);
		} else {
			// remove from further checks, to avoid potentially re-updating expiry:
			graphAssignmentsToCheck.remove(graphAssignment);
		}
	}

	/**
	 * @param graphAssignment
	 *            the status graph whose current state shall be checked and updated if expired
	 * @return <code>true</code> if and only if {@link #checkExpiry(IMESS88StatusGraphAssignment) graphAssignment is not expired} or the expiry update trigger was successfully fired. Otherwise
	 *         <code>false</code>.
	 */
	private boolean updateExpiry(IMESS88StatusGraphAssignment graphAssignment) {
		if (checkExpiry(graphAssignment)) {
			try {
				IS88StatusGraphFireTriggerResult expiredTriggerFireResult = s88StatusGraphFireTriggerSupport.fireGraphSystemTrigger(graphAssignment,
						S88StatusGraphSystemCreatedTrigger.EXPIRED);
				// The trigger ran but no transition was executed. This is recorded as a failure.
				if (!expiredTriggerFireResult.wasTransitionExecuted()) {
					expiryTriggerFailures.put(graphAssignment, expiredTriggerFireResult);
					LOGGER.error("Updating expiry failed for status graph assignment " + graphAssignment + ": " + expiredTriggerFireResult);
				}
				return expiredTriggerFireResult.wasTransitionExecuted();
			} catch (MESFireStatusGraphTriggerFailedException e) {
				// Thrown failures are recorded like unexecuted results and do not propagate, so
				// the remaining graphs are still processed.
				expiryTriggerFailures.put(graphAssignment, e.getFireTriggerResult());
				LOGGER.error("Updating expiry failed for status graph assignment " + graphAssignment + ": " + e);
			}
			return false;

		}
		// nothing to update, since not expired
		return true;
	}

	private String getGraphStateIdentifier(final IMESS88StatusGraphAssignment graphAssignment) {
		// Graph identifier, a hyphen, then the current state identifier. For example, graph "G" in
		// state "S" gives "G-S".
		return graphAssignment.getStatusGraph().getIdentifier() + '-' + graphAssignment.getCurrentState().getIdentifier();
	}

	/**
	 * @param graphAssignments
	 *            e.g. direct output of {@link IMESS88Equipment#getStatusGraphAssignments()}
	 * @return a copy of graphAssignments sorted by expiry date.
	 */
	private List<IMESS88StatusGraphAssignment> sortGraphAssignmentsByExpiryDate(final Collection<IMESS88StatusGraphAssignment> graphAssignments) {
		// Sorting a copy lets callers remove elements from the source collection while iterating
		// the result.
		List<IMESS88StatusGraphAssignment> graphAssignmentsSortedByExpiryDate = new ArrayList<IMESS88StatusGraphAssignment>(graphAssignments);
		Collections.sort(graphAssignmentsSortedByExpiryDate, STATUS_GRAPH_EXPIRY_DATE_COMPARATOR);
		return graphAssignmentsSortedByExpiryDate;
	}
}
