package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Thrown when firing a status graph trigger fails. It carries every assignment/result pair,
 * including those whose result is OK.
 */
public class FireStatusGraphTriggersFailureException extends MESUnlocalizedException {

  private static final long serialVersionUID = 1L;

  private final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> allFireTriggerResults;
  private final String triggerIdentifier;

  /**
   * constructor
   *
   * @param allResults list of all results, must not be empty!
   * @param theTriggerIdentifier identifier of the fired trigger
   */
  public FireStatusGraphTriggersFailureException(
      final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> allResults, final String theTriggerIdentifier) {

    // super(...) must come first, so the message is built before the empty check runs.
    super("fire status graph trigger(s) failed for trigger " + theTriggerIdentifier);
    // An empty list is rejected, and a null list fails with NullPointerException.
    if (allResults.isEmpty()) {
      throw new IllegalArgumentException("need at least one result");
    }
    // Copied, so later changes to the caller's list do not affect this exception.
    allFireTriggerResults = new ArrayList<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>(
        allResults);
    triggerIdentifier = theTriggerIdentifier;
  }

  /**
   * @return identifier of the tried trigger
   */
  public String getTriggerIdentifier() {
    return triggerIdentifier;
  }

  /**
   * @return unmodifiable list of all fire trigger results
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> getAllResults() {
    // Read-only view of the list. The pairs themselves are shared, not copied.
    return Collections.unmodifiableList(allFireTriggerResults);
  }

  /**
   * @param fireTriggerResult
   * @return <code>true</code>, if trigger result represents an error,<br>
   *         <code>false</code>, if no error
   */
  public static boolean isError(final IS88StatusGraphFireTriggerResult fireTriggerResult) {
    // Any result code other than OK counts as an error, including a null code.
    return !S88StatusGraphFireTriggerResultCode.OK.equals(fireTriggerResult.getResultCode());
  }

  /**
   * @param allResults
   * @return <code>true</code>, if at least one fire trigger result represents an error.
   */
  public static boolean containsError(
      final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> allResults) {
    // Returns false for an empty list.
    for (Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult> aResult : allResults) {
      if (isError(aResult.getSecond())) {
        return true;
      }
    }
    return false;
  }
}
