/*
 * Fires or simulates a named trigger on equipment status graph assignments: one assignment, every
 * assignment of one graph (found by identifier or by purpose) across an equipment group, or every
 * graph assignment of a single entity. Each public entry point sets instance flags for simulation
 * mode, trigger type and failure logging, then calls fireOrSimulateGraphTrigger. That method
 * stores the assignment, picks the single transition whose from state matches and whose condition
 * holds, and hands it to the actions evaluator. Outside simulation, the state change, its logbook
 * entry and the property updates run in one transactional callable. Failures put error messages on
 * the shared result object and, outside simulation, write a failure logbook entry. Per-call state
 * lives in instance fields, so calls on one instance must not overlap.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IEqmStatusGraphTransitionLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphSystemCreatedTrigger;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Support class for firing status graph triggers on status graph assignments.
 *
 * The trigger to fire is searched for on the status graph. The transitions of
 * this trigger whose from state matches the current state are checked for
 * fulfilled transition conditions. If exactly one transition condition is
 * fulfilled, the actions of that transition are evaluated and, unless in
 * simulation mode, the status change is persisted in a transaction together
 * with a log book entry describing the performed status change.
 *
 * Otherwise the trigger is not fired: the result object carries an error
 * message and, unless in simulation mode, a log book entry describing the
 * failure is written. For a non-existing trigger or unfulfilled preconditions
 * this only happens if the
 * writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions flag is
 * set.
 *
 * The "fire" methods throw an exception if firing the trigger failed, the
 * "simulate" methods only return the result(s).
 */
public class S88StatusGraphFireTriggerSupport {

  private static final Log LOGGER = LogFactory.getLog(S88StatusGraphFireTriggerSupport.class);

  /**
   * Resolved once when the class is loaded and shared by every instance; all success and failure
   * logbook entries in this class are built or written through it.
   */
  private static final IS88EquipmentLogbookService LOGBOOK_SERVICE = ServiceFactory
      .getService(IS88EquipmentLogbookService.class);

  /**
   * Sorts the assignments in the all-graphs variant, so graphs are processed in their UI order
   * rather than the order the entity returns them.
   */
  private static final Comparator<IMESS88StatusGraphAssignment> STATUS_GRAPH_ASSIGNMENT_UI_POSITION_COMPARATOR = StatusGraphAssignmentUiPositionComparator.INSTANCE;

  /**
   * Message pack for every localized label and error text built here; each key passed to
   * I18nMessageUtility must exist in this pack.
   */
  private static final String MSG_PACK_NAME = "srv_s88equipment.statusgraph";

  /**
   * Key under which the successful status change logbook entry is registered with the equipment's
   * logbook creator inside the transaction.
   */
  public static final String S88_STATUS_CHANGED = "s88StatusChanged";

  public static final String PROPERTY_VALUE_SET = "propertyValueSet";
  public static final String EXPIRY_DATE_SET = "expiryDateSet";

  /**
   * Timestamp shared by the condition evaluator and the actions evaluator, so all time-based
   * checks of one fire call see the same instant. With the constructors that take no time, it is
   * the server time at construction, and it stays the same for every later call on this instance.
   */
  private final Time frozenNow;

  /**
   * Starts as true and is set by each fire or simulate entry point before the work begins; when
   * true, nothing is persisted and no logbook entry is written, but results and error messages are
   * still built.
   */
  private boolean isSimulationMode = true;

  /**
   * Set by each public entry point and checked against the trigger's system-created flag once a
   * transition is found; a mismatch in either direction raises
   * MESWrongTriggerTypeRuntimeException.
   */
  private boolean fireSystemTrigger = false;

  /**
   * Assignment currently being processed; set by initialize at the start of every
   * single-assignment run and read by nearly every helper, including the error logging in the
   * batch loops.
   */
  private IMESS88StatusGraphAssignment statusGraphAssignment;

  private final IRuntimeEntity runtimeContext;

  /**
   * Result of the current run, replaced at each decision point (trigger missing, no match,
   * non-unique, condition or action failure, success) and then enriched with error messages on
   * failure; it is the object handed back to the caller.
   */
  private S88StatusGraphFireTriggerResult currentFireTriggerResult;

  /**
   * Set to true by the single and group fire paths and to false by the all-graphs fire path; the
   * simulate paths leave it as it was (true before any fire call). When false, a missing trigger,
   * no transition from the current state or no fulfilled condition produce neither error messages
   * nor a logbook entry.
   */
  private boolean writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions = true;

  /**
   * Passed unchanged to every logbook entry created or written by this instance, for example to
   * carry a signature.
   */
  private final AdditionalLogbookData additionalLogbookData;

  public S88StatusGraphFireTriggerSupport(final IRuntimeEntity context,
      final AdditionalLogbookData addLogbookData) {
    // Captures the server time now; that instant is then frozen for the whole lifetime of this
    // instance.
    this(context, addLogbookData, PCContext.getCurrentServerTime());
  }

  /**
   * @param context        the runtime context used for the log book entries
   * @param addLogbookData logbook data that is set to the generated logbook
   *                       entries
   * @param currentTime    now that is used as server time during the whole fire
   *                       trigger. Both the transition condition evaluation as
   *                       well as all action evaluations are done using this
   *                       timestamp. Must not be null.
   */
  public S88StatusGraphFireTriggerSupport(final IRuntimeEntity context,
      final AdditionalLogbookData addLogbookData,
      final Time currentTime) {
    // Rejected here because both evaluators receive this value for every fire call.
    if (currentTime == null) {
      throw new IllegalArgumentException("Current time used as frozen now must not be null!");
    }
    this.runtimeContext = context;
    this.frozenNow = currentTime;
    this.additionalLogbookData = addLogbookData;
  }

  /**
   * See
   * {@link #S88StatusGraphFireTriggerSupport(IRuntimeEntity, AdditionalLogbookData)}
   *
   * @param context      the runtime context used for the log book entries
   * @param signature    the signature to add.
   */
  public S88StatusGraphFireTriggerSupport(final IRuntimeEntity context,
      final IMESSignature signature) {
    // Wraps the signature in a fresh AdditionalLogbookData so it is attached to every logbook
    // entry this instance creates.
    this(context, new AdditionalLogbookData().setSignature(signature), PCContext.getCurrentServerTime());
  }

  /**
   * See
   * {@link #S88StatusGraphFireTriggerSupport(IRuntimeEntity, AdditionalLogbookData, Time)}
   *
   * @param context      the runtime context used for the log book entries
   * @param signature    the signature to add.
   * @param currentTime  now
   */
  public S88StatusGraphFireTriggerSupport(final IRuntimeEntity context,
      final IMESSignature signature,
      final Time currentTime) {
    this(context, new AdditionalLogbookData().setSignature(signature), currentTime);
  }

  /**
   * Package-level access so collaborating classes can use the same frozen instant as this
   * instance.
   */
  Time getFrozenNow() {
    return this.frozenNow;
  }

  IRuntimeEntity getRuntimeContext() {
    return this.runtimeContext;
  }

  /**
   * Fires a non-system trigger and throws the checked exception when the result counts as an
   * error; a system trigger found here raises MESWrongTriggerTypeRuntimeException instead, before
   * any state change.
   */
  public IS88StatusGraphFireTriggerResult fireGraphUserTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final String triggerIdentifier) throws MESFireStatusGraphTriggerFailedException {
    this.fireSystemTrigger = false;
    return fireGraphTrigger(graphAssignment, triggerIdentifier);
  }

  /**
   * Same as the user variant but requires the found trigger to be system-created; only the
   * identifier of the system trigger is used for the lookup.
   */
  public IS88StatusGraphFireTriggerResult fireGraphSystemTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final S88StatusGraphSystemCreatedTrigger systemTrigger) throws MESFireStatusGraphTriggerFailedException {
    this.fireSystemTrigger = true;
    return fireGraphTrigger(graphAssignment, systemTrigger.getIdentifier());
  }

  /**
   * Shared by both fire variants; it resets the logging flag to true so failures from unfulfilled
   * preconditions are always reported for single-assignment fires.
   */
  private IS88StatusGraphFireTriggerResult fireGraphTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final String triggerIdentifier) throws MESFireStatusGraphTriggerFailedException {
    this.isSimulationMode = false;
    this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions = true;

    final IS88StatusGraphFireTriggerResult result = fireOrSimulateGraphTrigger(graphAssignment, triggerIdentifier);
    // The result is built and any failure logbook entry is already written before this exception
    // is thrown, so the entry stays written even though the caller sees an exception.
    if (MESFireStatusGraphTriggerFailedException.isError(result)) {
      throw new MESFireStatusGraphTriggerFailedException(graphAssignment, triggerIdentifier, result);
    }

    return result;
  }

  /**
   * Runs the same checks and evaluations as the fire variant without persisting or writing logbook
   * entries, and returns the result instead of throwing on failure.
   */
  public IS88StatusGraphFireTriggerResult simulateFireGraphUserTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final String triggerIdentifier) {
    this.fireSystemTrigger = false;
    return simulateFireGraphTrigger(graphAssignment, triggerIdentifier);
  }

  public IS88StatusGraphFireTriggerResult simulateFireGraphSystemTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final S88StatusGraphSystemCreatedTrigger systemTrigger) {
    this.fireSystemTrigger = true;
    return simulateFireGraphTrigger(graphAssignment, systemTrigger.getIdentifier());
  }

  /**
   * Leaves the logging flag untouched, so whether error messages are built for unfulfilled
   * preconditions depends on the last fire call made on this instance.
   */
  private IS88StatusGraphFireTriggerResult simulateFireGraphTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final String triggerIdentifier) {
    this.isSimulationMode = true;

    return fireOrSimulateGraphTrigger(graphAssignment, triggerIdentifier);
  }

  /**
   * Central path for every variant: store the assignment, find the transition, check the trigger
   * type, apply it, and on any non-executed result fill in error messages and the failure logbook
   * entry. The returned object is the shared currentFireTriggerResult.
   */
  private IS88StatusGraphFireTriggerResult fireOrSimulateGraphTrigger(
      final IMESS88StatusGraphAssignment graphAssignment,
      final String triggerIdentifier) {
    // Must come first, because every later helper reads statusGraphAssignment and relies on the
    // result being cleared from the previous run.
    initialize(graphAssignment);
    final IMESS88StatusGraphTransition transition = findMatchingTransition(triggerIdentifier);

    // A null transition means findMatchingTransition already stored a failure result, so only the
    // failure handling below runs.
    if (transition != null) {
      final IMESS88StatusGraphTrigger trigger = transition.getTrigger();

      // Trigger type is checked only when a transition was found; a trigger with no usable
      // transition reports a normal failure result regardless of its type. Throwing here happens
      // before applyTransition, so no state is changed.
      if (trigger.getSystemCreated() && !this.fireSystemTrigger) {
        throw new MESWrongTriggerTypeRuntimeException(
            "Trigger " + trigger + " is a system trigger. Firing system triggers is not allowed!");
      }

      if (!trigger.getSystemCreated() && this.fireSystemTrigger) {
        throw new MESWrongTriggerTypeRuntimeException(
            "User trigger " + trigger + " found while trying to fire a system trigger!");
      }

      // Sets currentFireTriggerResult to success or to the action evaluation failure; the boolean
      // return is not needed because the result flag is checked next.
      applyTransition(transition);
    } // otherwise: no matching transition was found -
      // currentFireTriggerResult has already been set
    if (!this.currentFireTriggerResult.wasTransitionExecuted()) {
      // if result could not be set to executed when applying a transition then
      // something went wrong
      handleFireTriggerFailure(triggerIdentifier);
    }
    return this.currentFireTriggerResult;
  }

  /**
   * Clearing the result avoids carrying a previous run's outcome into this run; every path through
   * findMatchingTransition and applyTransition sets a new one.
   */
  private void initialize(final IMESS88StatusGraphAssignment graphAssignment) {
    this.statusGraphAssignment = graphAssignment;
    this.currentFireTriggerResult = null;
  }

  /**
   * Returns the single applicable transition or null with a failure result stored. Example:
   * transitions A (from S1, condition true), B (from S1, condition false) and C (from S2) with
   * current state S1 yield A; if B were also true, the result is MATCHING_TRANSITION_NOT_UNIQUE
   * listing A and B; with current state S3 none match the from state and the result is
   * TRIGGER_NOT_FIRED_NO_MATCHING_TRANSITION_FOR_CURRENT_STATE.
   */
  private IMESS88StatusGraphTransition findMatchingTransition(final String triggerIdentifier) {
    final IMESS88StatusGraphTrigger trigger = getTrigger(triggerIdentifier);

    // The trigger is looked up on the assignment's status graph only, so an identifier from
    // another graph counts as non-existing.
    if (trigger == null) {
      this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(
          S88StatusGraphFireTriggerResultCode.TRIGGER_DOES_NOT_EXIST);
      return null;
    }

    final List<IMESS88StatusGraphTransition> matchingTransitions = new ArrayList<IMESS88StatusGraphTransition>();

    // Distinguishes "no transition leaves the current state" from "transitions leave it but none
    // has a fulfilled condition", which produce different result codes and messages.
    boolean stateMatched = false;
    for (final IMESS88StatusGraphTransition transition : trigger.getTransitions()) {
      if (doesCurrentStateMatchFromStateOfTransition(transition)) {
        stateMatched = true;
        // Conditions are evaluated only for transitions leaving the current state, so conditions
        // of other transitions are never run.
        final Boolean transitionConditionFulFilled = isTransitionConditionFulFilled(transition);

        // A null evaluation aborts at once with this transition as the affected one; transitions
        // later in the list are not evaluated, even if one of them would match.
        if (transitionConditionFulFilled == null) {
          this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(
              S88StatusGraphFireTriggerResultCode.TRANSITION_CONDITION_EVALUATION_FAILED, transition);
          return null;
        }

        if (transitionConditionFulFilled) {
          matchingTransitions.add(transition);
        }
      }
    }

    // Empty means either no from-state match or all matching conditions false; the stateMatched
    // flag picks which.
    if (matchingTransitions.isEmpty()) {
      if (!stateMatched) {
        this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(
            S88StatusGraphFireTriggerResultCode.TRIGGER_NOT_FIRED_NO_MATCHING_TRANSITION_FOR_CURRENT_STATE);
      } else {
        this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(
            S88StatusGraphFireTriggerResultCode.TRIGGER_NOT_FIRED_TRANSITION_CONDITIONS_NOT_FULFILLED);
      }
      return null;
    }

    // More than one fulfilled condition is treated as ambiguous and nothing is fired; all
    // fulfilled transitions are stored so the error message can list them.
    if (matchingTransitions.size() > 1) {
      this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(
          S88StatusGraphFireTriggerResultCode.MATCHING_TRANSITION_NOT_UNIQUE, matchingTransitions);
      return null;
    }

    return matchingTransitions.get(0);
  }

  private IMESS88StatusGraphTrigger getTrigger(final String triggerIdentifier) {
    return getStatusGraph().getTriggerWithIdentifier(triggerIdentifier);
  }

  private IMESS88StatusGraph getStatusGraph() {
    return this.statusGraphAssignment.getStatusGraph();
  }

  private boolean doesCurrentStateMatchFromStateOfTransition(final IMESS88StatusGraphTransition transition) {
    // Objects.equals makes a null current state match a transition whose from state is also null.
    return Objects.equals(getCurrentState(), transition.getFromState());
  }

  private IMESS88StatusGraphState getCurrentState() {
    return this.statusGraphAssignment.getCurrentState();
  }

  /**
   * Returns TRUE, FALSE or null, where null means the evaluation itself failed; a new evaluator is
   * built per transition, all sharing the frozen time.
   */
  private Boolean isTransitionConditionFulFilled(final IMESS88StatusGraphTransition transition) {
    final StatusGraphConditionEvaluator evaluator = new StatusGraphConditionEvaluator(transition,
        this.statusGraphAssignment, this.frozenNow);

    return evaluator.evaluate();
  }

  private IMESS88Equipment getEquipmentEntity() {
    return this.statusGraphAssignment.getEquipmentEntity();
  }

  /**
   * Evaluates the actions first and persists only if they all pass, so a failing action leaves the
   * assignment unchanged; in simulation mode only the evaluation runs.
   */
  private boolean applyTransition(final IMESS88StatusGraphTransition transition) {
    final StatusGraphActionsEvaluator evaluator = new StatusGraphActionsEvaluator(transition,
        this.statusGraphAssignment,
        this.frozenNow, this.runtimeContext, this.additionalLogbookData);

    final StatusGraphActionsEvaluator.ActionsEvaluationResult result = evaluator.evaluate();
    // Compared by reference to the shared OK constant; any other result carries the failing action
    // and its code, which later picks the failure handler.
    if (result != StatusGraphActionsEvaluator.ACTIONS_EVALUATION_RESULT_OK) {
      this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(result.getResultCode(),
          result.getAction());
      return false;
    }
    if (!this.isSimulationMode) {
      updateEquipmentEntityAndPersistChangesInTransaction(transition, evaluator);
    }
    // Success is recorded only after the transaction returns normally; if the transaction throws,
    // this line is not reached and the exception propagates to the caller.
    this.currentFireTriggerResult = new S88StatusGraphFireTriggerResult(transition);
    return true;
  }

  /**
   * Runs the state change, the success logbook entry, the property updates, the logbook save and
   * the archiving step together in one transaction through TransactionInterceptor.
   */
  private void updateEquipmentEntityAndPersistChangesInTransaction(
      final IMESS88StatusGraphTransition transition,
      final StatusGraphActionsEvaluator actionEvaluator) {
    final Callable<Void> transactionAction = new Callable<Void>() {
      @Override
      public Void call() throws DatasweepException {
        // Trace output before and after shows the current state, its can-expire flag and, where it
        // can expire, the expiry date, so the effect of the transition can be compared.
        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace("===");
          LOGGER.trace("Before status change transition:");
          LOGGER.trace(S88StatusGraphFireTriggerSupport.this.statusGraphAssignment);
          LOGGER.trace(S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getCurrentState() + ", "
              + S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getCurrentState().getCanExpire()
              + (S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getCurrentState().getCanExpire()
                  ? " (" + S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getExpiryDate() + ")"
                  : ""));
        }
        // The state is set before the logbook entry is created and before properties are updated,
        // so both later steps see the target state.
        S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.setCurrentState(transition.getToState());
        final IMESS88EquipmentLogbook logbook = createLogbookEntryForStatusChange(transition);
        // The logbook service may return no entry; in that case nothing is registered, but the
        // rest of the transaction still runs.
        if (logbook != null) {
          S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getEquipmentEntity().getLogbookCreator()
              .addLogbookEntry(transition, S88_STATUS_CHANGED, logbook);
        }
        // Applies the property changes computed by the earlier evaluate call on the same evaluator
        // instance, so evaluate must have run before this.
        actionEvaluator.updateProperties();
        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace("---");
          LOGGER.trace("After status change transition:");
          LOGGER.trace(S88StatusGraphFireTriggerSupport.this.statusGraphAssignment);
          LOGGER.trace(S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getCurrentState() + ", "
              + S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getCurrentState().getCanExpire()
              + (S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getCurrentState().getCanExpire()
                  ? " (" + S88StatusGraphFireTriggerSupport.this.statusGraphAssignment.getExpiryDate() + ")"
                  : ""));
          LOGGER.trace("===");
        }
        // Saves the logbook entries collected by the entity's logbook creator inside the same
        // transaction as the state change.
        getEquipmentEntity().getLogbookCreator().saveLogbook();
        // Runs last, after the logbook is saved, so the entity's status is changed only after the
        // status change has been recorded.
        actionEvaluator.changeStatusOfEntityToArchivedIfNecessary();
        return null;
      }
    };
    // DatasweepException and other checked exceptions are wrapped in MESRuntimeException; runtime
    // exceptions pass through unchanged so their type stays visible to the batch loops.
    try {
      TransactionInterceptor.callInTransactionImpl(transactionAction);
    } catch (final DatasweepException e) {
      throw new MESRuntimeException(e);
    } catch (final RuntimeException e) {
      throw e;
    } catch (final Exception e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Builds, but does not write, the success entry; the caller registers it with the logbook
   * creator and saves it inside the transaction.
   */
  private IMESS88EquipmentLogbook createLogbookEntryForStatusChange(
      final IMESS88StatusGraphTransition transition) {
    final IMESS88Equipment equipmentEntity = getEquipmentEntity();
    final EqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
        .createForSuccessfulTransition(transition);
    return LOGBOOK_SERVICE.createExtLogbookEntryOfCategoryStatusGraph(equipmentEntity, this.runtimeContext, context, this.additionalLogbookData);
  }

  /**
   * Called only when no transition was executed; the stored result code decides which message and
   * logbook entry are produced.
   */
  private void handleFireTriggerFailure(final String triggerIdentifier) {
    createErrorMessageAndLogbookEntryForFailedTransition(triggerIdentifier);
  }

  private void createErrorMessageAndLogbookEntryForFailedTransition(
      final String triggerIdentifier) {
    // Condition, action and non-unique failures are always reported; the three precondition cases
    // are reported only when the logging flag is set. Any other code, such as one returned by the
    // actions evaluator that is not listed here, raises a MESRuntimeException.
    switch (this.currentFireTriggerResult.getResultCode()) {
      case TRANSITION_CONDITION_EVALUATION_FAILED:
        createErrorMessageAndLogbookEntryForFailedConditionEvaluation();
        break;
      case TRANSITION_ACTION_EVALUATION_FAILED:
        createErrorMessageAndLogbookEntryForFailedActionEvaluation();
        break;
      case MATCHING_TRANSITION_NOT_UNIQUE:
        createErrorMessageAndLogbookEntryForNonUniqueTransition(triggerIdentifier);
        break;
      case TRIGGER_DOES_NOT_EXIST:
        if (this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions) {
          createErrorMessageAndLogbookEntryForNonExistingTrigger(triggerIdentifier);
        }
        break;
      case TRIGGER_NOT_FIRED_NO_MATCHING_TRANSITION_FOR_CURRENT_STATE:
        if (this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions) {
          createErrorMessageAndLogbookEntryForNoMatchingTransitionForCurrentState(triggerIdentifier);
        }
        break;
      case TRIGGER_NOT_FIRED_TRANSITION_CONDITIONS_NOT_FULFILLED:
        if (this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions) {
          createErrorMessageAndLogbookEntryForNoTransitionConditionsFulfilled(triggerIdentifier);
        }
        break;
      default:
        throw new MESRuntimeException(
            "unexpected result code " + this.currentFireTriggerResult.getResultCode());
    }
  }

  /**
   * Picks the message format by whether the short description is empty; both values are passed
   * either way, and the format decides which it shows.
   */
  private static String formatEntityIdentifierAndShortDescription(
      final IMESS88Equipment entity) {
    final String identifier = entity.getIdentifier();
    final String shortDescription = entity.getShortDescription();
    return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        StringUtils.isEmpty(shortDescription) ? "EquipmentDisplayStringNoShortDescription"
            : "EquipmentDisplayStringWithShortDescription",
        new String[] { identifier, shortDescription });
  }

  /**
   * Same pattern for graph, state and trigger labels: an empty display name selects the
   * identifier-only format.
   */
  private static String formatEntityDisplayNameAndIdentifier(final String displayName,
      final String identifier) {
    return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        StringUtils.isEmpty(displayName) ? "GraphRelated_OnlyIdentifierFormat_Label"
            : "GraphRelated_DisplayTextAndIdentifierFormat_Label",
        new String[] { identifier, displayName });
  }

  /**
   * Joins the display strings of the entity's capability-validation properties for the error
   * context; a null or empty property list gives "", which makes the caller skip the types line.
   */
  private static String getEntityTypes(final IMESS88Equipment entity) {
    final List<IMESEquipmentProperty<?>> propertiesOfTechnicalPropertyType = entity
        .getPropertiesOfTechnicalPropertyType(CapabilityValidationEquipmentPropertyType.class);
    if (propertiesOfTechnicalPropertyType == null || propertiesOfTechnicalPropertyType.size() == 0) {
      return "";
    }
    final List<String> displayStrings = new ArrayList<String>();
    for (final IMESEquipmentProperty property : propertiesOfTechnicalPropertyType) {
      displayStrings.add(property.getDisplayString());
    }
    return StringUtilsEx.buildCommaSeparatedListForUI(displayStrings);
  }

  /**
   * Builds two texts: the short error message, which is only the reason line, and the context
   * message, which adds equipment, optional entity types, graph, purpose, current status and the
   * failed trigger, each followed by a line break except the last. For a missing trigger the
   * trigger lookup gives null, so its display name stays empty and only the identifier is shown.
   */
  private void createErrorMessages(final String triggerIdentifier, final String reason) {
    String stringBuilder = "";
    final String localizedMessage = stringBuilder + I18nMessageUtility.getLocalizedMessage(
        MSG_PACK_NAME, "ReasonErrorMsg_Label", new String[]{reason});
    // The context message starts with the same reason line as the short message.
    String stringBuilder2 = stringBuilder + I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "ReasonErrorMsg_Label",
        new String[] { reason });
    stringBuilder2 += StringConstants.LINE_BREAK;
    stringBuilder2 += I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "EquipmentEntityErrorMsg_Label",
        new String[] { formatEntityIdentifierAndShortDescription(getEquipmentEntity()) });
    stringBuilder2 += StringConstants.LINE_BREAK;
    final String localizedMessage2 = stringBuilder2;
    final String entityTypes = getEntityTypes(getEquipmentEntity());
    String stringBuilder3;
    // The types line is added only when the entity has capability-validation properties; otherwise
    // the next line follows the equipment line directly.
    if (StringUtilsEx.isNotEmpty(entityTypes)) {
      stringBuilder3 = localizedMessage2 + I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
          "EquipmentEntityTypesErrorMsg_Label",
          new String[]{entityTypes});
      stringBuilder3 += StringConstants.LINE_BREAK;
    } else {
      stringBuilder3 = localizedMessage2;
    }

    stringBuilder3 += I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "StatusGraphErrorMsg_Label", new String[] {
            formatEntityDisplayNameAndIdentifier(getStatusGraph().getDisplayName(),
                getStatusGraph().getIdentifier())
            });
    stringBuilder3 += StringConstants.LINE_BREAK;
    stringBuilder3 += I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "PurposeErrorMsg_Label",
        new String[] { getStatusGraph().getPurpose().getLocalizedMessage() });
    stringBuilder3 += StringConstants.LINE_BREAK;
    stringBuilder3 += I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "CurrentStatusErrorMsg_Label", new String[] {
            formatEntityDisplayNameAndIdentifier(getCurrentState().getDisplayName(),
                getCurrentState().getIdentifier())
            });
    stringBuilder3 += StringConstants.LINE_BREAK;
    // Looked up again rather than passed in, because the failure may be TRIGGER_DOES_NOT_EXIST and
    // no trigger object exists.
    final IMESS88StatusGraphTrigger trigger = getTrigger(triggerIdentifier);
    String displayName = "";
    if (trigger != null) {
      displayName = trigger.getDisplayName();
    }
    stringBuilder3 += I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "FailedTriggerErrorMsg_Label",
        new String[] { formatEntityDisplayNameAndIdentifier(displayName, triggerIdentifier) });
    // Both texts are stored on the shared result so callers and the exceptions built from it can
    // show them.
    final String errorMessage = localizedMessage;
    final String errorMessageWithContext = stringBuilder3;
    this.currentFireTriggerResult.setErrorMessage(errorMessage);
    this.currentFireTriggerResult.setErrorMessageWithContext(errorMessageWithContext);
  }

  /**
   * The affected transition is the one whose condition returned null; its trigger identifier is
   * used for the context message and its identifier is the message argument.
   */
  private void createErrorMessageAndLogbookEntryForFailedConditionEvaluation() {
    final IMESS88StatusGraphTransition transition = this.currentFireTriggerResult
        .getAffectedTransitions().get(0);
    final String[] messageArgs = new String[] { transition.getIdentifier() };
    createErrorMessages(transition.getTrigger().getIdentifier(),
        I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
            "FireTriggerTransitionConditionEvaluationFailed_ErrorMsg", messageArgs));
    // Logbook entries for failures are written directly through the service, unlike the success
    // entry, which goes through the transaction.
    if (!this.isSimulationMode) {
      final EqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
          .createForFailedTransition(transition,
              I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
                  "FireTriggerTransitionConditionEvaluationFailed_LogbookMsg", messageArgs));
      LOGBOOK_SERVICE.writeExtLogbookEntryOfCategoryStatusGraph(getEquipmentEntity(), this.runtimeContext, context,
          this.additionalLogbookData);
    }
  }

  /**
   * The failing action leads back to its transition; the current state is still the one before the
   * transition, since nothing was persisted.
   */
  private void createErrorMessageAndLogbookEntryForFailedActionEvaluation() {
    final IMESS88StatusGraphTrnsAction affectedAction = this.currentFireTriggerResult
        .getAffectedAction();
    final IMESS88StatusGraphTransition statusGraphTransition = affectedAction
        .getStatusGraphTransition();

    final IMESS88StatusGraphState toState = statusGraphTransition.getToState();
    // The error message names the target state, while the logbook message gives both current and
    // target state display strings.
    final String currentStateDisplayString = this.statusGraphAssignment.getCurrentState()
        .getDisplayString();
    final String toStateDisplayString = toState.getDisplayString();
    final String identifier = affectedAction.getIdentifier();
    createErrorMessages(statusGraphTransition.getTrigger().getIdentifier(),
        I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
            "FireTriggerTransitionActionEvaluationFailed_ErrorMsg",
            new String[] { identifier,
                formatEntityDisplayNameAndIdentifier(toState.getDisplayName(),
                    toState.getIdentifier()) }));
    if (!this.isSimulationMode) {
      final EqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
          .createForFailedTransition(statusGraphTransition,
              I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
                  "FireTriggerTransitionActionEvaluationFailed_LogbookMsg",
                  new String[] { identifier, currentStateDisplayString, toStateDisplayString }));
      LOGBOOK_SERVICE.writeExtLogbookEntryOfCategoryStatusGraph(getEquipmentEntity(), this.runtimeContext, context,
          this.additionalLogbookData);
    }
  }

  /**
   * Lists the ids of all transitions whose conditions were fulfilled; the logbook entry is
   * attached to the first of them.
   */
  private void createErrorMessageAndLogbookEntryForNonUniqueTransition(
      final String triggerIdentifier) {
    final String nonUniqueIds = StringUtilsEx
        .buildCommaSeparatedListForUI(buildIdsOfNonUniqueTransitions());
    createErrorMessages(triggerIdentifier,
        I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
            "FireTriggerTransitionConditionNotUnique_ErrorMsg", new String[]{nonUniqueIds}));
    // The logbook text adds the current state display string, which the error message does not
    // include.
    if (!this.isSimulationMode) {
      final String displayString = this.statusGraphAssignment.getCurrentState()
          .getDisplayString();
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
          "FireTriggerTransitionConditionNotUnique_LogbookMsg",
          new String[] { nonUniqueIds, displayString });
      final EqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
          .createForFailedTransition(this.currentFireTriggerResult.getAffectedTransitions()
              .get(0), localizedMessage);
      LOGBOOK_SERVICE.writeExtLogbookEntryOfCategoryStatusGraph(getEquipmentEntity(), this.runtimeContext, context,
          this.additionalLogbookData);
    }
  }

  /**
   * Sorted so the list is the same whatever order the trigger returned its transitions in; for
   * example, T2 and T1 are listed as T1 then T2.
   */
  private List<String> buildIdsOfNonUniqueTransitions() {
    final List<String> ids = new ArrayList<String>();
    for (final IMESS88StatusGraphTransition transition : this.currentFireTriggerResult
        .getAffectedTransitions()) {
      ids.add(transition.getIdentifier());
    }
    CollectionUtility.sort(ids);
    return ids;
  }

  /**
   * Reached only when the logging flag is set; the logbook context is built from the assignment,
   * since there is no trigger or transition to attach it to.
   */
  private void createErrorMessageAndLogbookEntryForNonExistingTrigger(
      final String triggerIdentifier) {
    createErrorMessages(triggerIdentifier, I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "FireTriggerTriggerDoesNotExist_ErrorMsg"));
    if (!this.isSimulationMode) {
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
          "FireTriggerTriggerDoesNotExist_LogbookMsg");
      final IEqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
          .createForNonExistingTrigger(this.statusGraphAssignment, localizedMessage);
      LOGBOOK_SERVICE.writeExtLogbookEntryOfCategoryStatusGraph(getEquipmentEntity(), this.runtimeContext, context,
          this.additionalLogbookData);
    }
  }

  /**
   * Logbook context is built from the trigger itself, which exists here, together with the current
   * state's display string.
   */
  private void createErrorMessageAndLogbookEntryForNoMatchingTransitionForCurrentState(
      final String triggerIdentifier) {
    createErrorMessages(triggerIdentifier, I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "FireTriggerNoMatchingTransitionForCurrentState_ErrorMsg"));
    if (!this.isSimulationMode) {
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
          "FireTriggerNoMatchingTransitionForCurrentState_LogbookMsg", new String[] {
              this.statusGraphAssignment.getCurrentState().getDisplayString() });
      final IEqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
          .createForNonMatchingPrecondition(getTrigger(triggerIdentifier), localizedMessage);
      LOGBOOK_SERVICE.writeExtLogbookEntryOfCategoryStatusGraph(getEquipmentEntity(), this.runtimeContext, context,
          this.additionalLogbookData);
    }
  }

  /**
   * Same shape as the no-matching-state case; only the message keys differ, so readers of the
   * logbook can tell the two apart.
   */
  private void createErrorMessageAndLogbookEntryForNoTransitionConditionsFulfilled(
      final String triggerIdentifier) {
    createErrorMessages(triggerIdentifier, I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
        "FireTriggerNoTransitionConditionFulfilled_ErrorMsg"));
    if (!this.isSimulationMode) {
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
          "FireTriggerNoTransitionConditionFulfilled_LogbookMsg", new String[] {
              this.statusGraphAssignment.getCurrentState().getDisplayString() });
      final IEqmStatusGraphTransitionLogbookContext context = EqmStatusGraphTransitionLogbookContext
          .createForNonMatchingPrecondition(getTrigger(triggerIdentifier), localizedMessage);
      LOGBOOK_SERVICE.writeExtLogbookEntryOfCategoryStatusGraph(getEquipmentEntity(), this.runtimeContext, context,
          this.additionalLogbookData);
    }
  }

  /**
   * Fires the user trigger of the given status graph on all entities of the
   * group of the given entity that have this status graph assigned.
   *
   * @param eqEntity            entity whose group the trigger is fired on
   * @param graphIdentifier     identifier of the graph that the given trigger
   *                            belongs to
   * @param triggerIdentifier   identifier of the trigger
   * @return the pairs of graph assignments and results for which the trigger
   *         was not fired successfully
   *
   * @throws MESFireStatusGraphTriggersFailedException
   *             if the trigger was not fired successfully on any of the
   *             assignments.
   * @throws MESRuntimeException if the given entity has no status graph with the
   *                             given identifier or the trigger is a system
   *                             trigger.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier,
      final String triggerIdentifier) throws MESFireStatusGraphTriggersFailedException {
    // Group fire by graph identifier; returns an empty list on full success and throws when any
    // assignment did not reach OK, carrying all failed pairs.
    this.fireSystemTrigger = false;

    return fireGraphTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier);
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier,
      final String triggerIdentifier) throws MESFireStatusGraphTriggersFailedException {
    // Always logs precondition failures for group fires, so each group member with a missing
    // trigger or unmatched state gets a logbook entry.
    this.isSimulationMode = false;
    this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions = true;

    final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results = fireOrSimulateGraphTriggerOnGroup(
        eqEntity,
        graphIdentifier,
        triggerIdentifier);
    // Results hold only non-OK pairs here, so any entry means at least one group member failed;
    // members fired before it stay fired.
    if (!results.isEmpty()) {
      throw new MESFireStatusGraphTriggersFailedException(results, triggerIdentifier);
    }
    return results;
  }

  /**
   * Throws when the given entity itself has no assignment for the graph; members of its group
   * without one are silently skipped rather than failing.
   */
  private List<IMESS88StatusGraphAssignment> getStatusGraphAssignmentsOfGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier) {
    final List<IMESS88StatusGraphAssignment> assignments = new ArrayList<IMESS88StatusGraphAssignment>();
    if (!eqEntity.hasStatusGraphAssignment(graphIdentifier)) {
      throw new MESRuntimeException(
          "No graph with identifier: " + graphIdentifier + " exists for the group.");
    }
    IMESS88StatusGraphAssignment statusGraphAssignment = null;
    // Collects assignments in the order getGroup returns the members.
    for (final IMESS88Equipment equipment : eqEntity.getGroup()) {
      statusGraphAssignment = equipment.getStatusGraphAssignment(graphIdentifier);
      if (statusGraphAssignment != null) {
        assignments.add(statusGraphAssignment);
      }
    }
    return assignments;
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireOrSimulateGraphTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier,
      final String triggerIdentifier) {
    return fireOrSimulateGraphTriggerOnGroup(getStatusGraphAssignmentsOfGroup(eqEntity,
        graphIdentifier), triggerIdentifier);
  }

  /**
   * Fires the user trigger of the status graph with the given purpose on all
   * entities of the group of the given entity that have such a status graph
   * assigned.
   *
   * @param eqEntity         entity whose group the trigger is fired on
   * @param purpose          purpose of the graph that the given trigger belongs to
   * @param triggerIdentifier  identifier of the trigger
   * @return the pairs of graph assignments and results for which the trigger
   *         was not fired successfully
   *
   * @throws MESFireStatusGraphTriggersFailedException
   *             if the trigger was not fired successfully on any of the
   *             assignments.
   * @throws MESRuntimeException if the given entity has no status graph with the
   *                             given purpose or the trigger is a system
   *                             trigger.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose,
      final String triggerIdentifier) throws MESFireStatusGraphTriggersFailedException {
    // Group fire by graph purpose; same contract as the identifier variant, with members selected
    // by the purpose of their assigned graph.
    this.fireSystemTrigger = false;

    return fireGraphTriggerOnGroup(eqEntity, purpose, triggerIdentifier);
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose,
      final String triggerIdentifier) throws MESFireStatusGraphTriggersFailedException {
    this.isSimulationMode = false;
    this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions = true;

    final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results = fireOrSimulateGraphTriggerOnGroup(
        eqEntity, purpose,
        triggerIdentifier);
    if (!results.isEmpty()) {
      throw new MESFireStatusGraphTriggersFailedException(results, triggerIdentifier);
    }
    return results;
  }

  private List<IMESS88StatusGraphAssignment> getStatusGraphAssignmentsOfGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose) {
    final List<IMESS88StatusGraphAssignment> assignments = new ArrayList<IMESS88StatusGraphAssignment>();
    // Same check as the identifier variant, applied to the given entity's purpose lookup before
    // touching the group.
    if (!eqEntity.hasStatusGraphAssignment(purpose)) {
      throw new MESRuntimeException("No graph with purpose: " + purpose + " exists for the group.");
    }
    IMESS88StatusGraphAssignment statusGraphAssignment = null;
    for (final IMESS88Equipment equipment : eqEntity.getGroup()) {
      statusGraphAssignment = equipment.getStatusGraphAssignment(purpose);
      if (statusGraphAssignment != null) {
        assignments.add(statusGraphAssignment);
      }
    }
    return assignments;
  }

  /**
   * Shared loop for both group lookups: each assignment is processed independently and only non-OK
   * results are kept.
   */
  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireOrSimulateGraphTriggerOnGroup(
      final List<IMESS88StatusGraphAssignment> graphAssignments,
      final String triggerIdentifier) {
    final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results = new ArrayList<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>();
    // A wrong trigger type does not stop the loop. The first such exception is kept and rethrown
    // only after every assignment has been processed, so other group members may already have been
    // fired and persisted by then. Any other runtime exception is logged, that assignment adds no
    // pair to the results, and the first such exception is rethrown after the loop as well.
    MESWrongTriggerTypeRuntimeException firstWrongTriggerType = null;
    // Holds the first non-wrong-type runtime exception; it is rethrown only when no wrong-type
    // exception occurred, since that one takes precedence.
    RuntimeException firstFailure = null;
    IS88StatusGraphFireTriggerResult result = null;
    for (final IMESS88StatusGraphAssignment assignment : graphAssignments) {
      try {
        // The shared result field is reused per assignment, but each pair keeps its own result
        // object, since a new one is created for every run.
        result = fireOrSimulateGraphTrigger(assignment, triggerIdentifier);
        if (result.getResultCode() != S88StatusGraphFireTriggerResultCode.OK) {
          results.add(
              new Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>(assignment,
                  result));
        }
      } catch (final MESWrongTriggerTypeRuntimeException wrongTriggerTypeException) {
        // getStatusGraph and getEquipmentEntity name the failing member, because initialize set it
        // before the exception was raised.
        LOGGER.error("Exception while processing trigger " + triggerIdentifier + " of graph "
            + getStatusGraph().getIdentifier() + " on entity "
            + getEquipmentEntity().getIdentifier(), wrongTriggerTypeException);
        if (firstWrongTriggerType == null) {
          firstWrongTriggerType = wrongTriggerTypeException;
        }
      } catch (final RuntimeException runtimeException) {
        LOGGER.error("Exception while processing trigger " + triggerIdentifier + " of graph "
            + getStatusGraph().getIdentifier() + " on entity "
            + getEquipmentEntity().getIdentifier(), runtimeException);
        if (firstFailure == null) {
          firstFailure = runtimeException;
        }
      }
    }
    // Rethrowing after the loop means callers see an exception even though earlier non-simulated
    // members may already have been persisted.
    if (firstWrongTriggerType != null) {
      throw firstWrongTriggerType;
    }
    if (firstFailure != null) {
      throw firstFailure;
    }
    return results;
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireOrSimulateGraphTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose,
      final String triggerIdentifier) {
    return fireOrSimulateGraphTriggerOnGroup(getStatusGraphAssignmentsOfGroup(eqEntity, purpose),
        triggerIdentifier);
  }

  /**
   * Simulation by graph identifier; sets only the simulation flag, leaving trigger type to the
   * public caller.
   */
  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier,
      final String triggerIdentifier) {
    this.isSimulationMode = true;
    return fireOrSimulateGraphTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier);
  }

  /**
   * Returns the non-OK pairs without throwing; wrong trigger types and other runtime exceptions
   * are still rethrown after the loop.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphUserTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier,
      final String triggerIdentifier) {
    this.fireSystemTrigger = false;
    return simulateFireGraphTriggerOnGroup(eqEntity, graphIdentifier, triggerIdentifier);
  }

  /**
   * Simulates a system trigger on the group; a non-system trigger with that identifier raises the
   * wrong-type exception after the loop.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphSystemTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final String graphIdentifier,
      final S88StatusGraphSystemCreatedTrigger systemTrigger) {
    this.fireSystemTrigger = true;
    return simulateFireGraphTriggerOnGroup(eqEntity, graphIdentifier,
        systemTrigger.getIdentifier());
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose,
      final String triggerIdentifier) {
    this.isSimulationMode = true;
    return fireOrSimulateGraphTriggerOnGroup(eqEntity, purpose, triggerIdentifier);
  }

  /**
   * Purpose-based counterpart of the system trigger group simulation.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphSystemTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose,
      final S88StatusGraphSystemCreatedTrigger systemTrigger) {
    this.fireSystemTrigger = true;
    return simulateFireGraphTriggerOnGroup(eqEntity, purpose, systemTrigger.getIdentifier());
  }

  /**
   * Purpose-based counterpart of the user trigger group simulation.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphUserTriggerOnGroup(
      final IMESS88Equipment eqEntity,
      final IMESChoiceElement purpose,
      final String triggerIdentifier) {
    this.fireSystemTrigger = false;
    return simulateFireGraphTriggerOnGroup(eqEntity, purpose, triggerIdentifier);
  }

  /**
   * Fires the trigger on every graph of one entity; graphs lacking the trigger or a match from
   * their current state are not logged, because the flag is cleared.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphUserTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final String triggerIdentifier) throws MESFireStatusGraphTriggersFailedException {
    this.fireSystemTrigger = false;
    return fireGraphTriggerOnAllGraphs(eqEntity, triggerIdentifier);
  }

  /**
   * System trigger variant of the all-graphs fire, using only the system trigger's identifier.
   */
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphSystemTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final S88StatusGraphSystemCreatedTrigger systemTrigger) throws MESFireStatusGraphTriggersFailedException {
    this.fireSystemTrigger = true;
    return fireGraphTriggerOnAllGraphs(eqEntity, systemTrigger.getIdentifier());
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireGraphTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final String triggerIdentifier) throws MESFireStatusGraphTriggersFailedException {
    this.isSimulationMode = false;
    // Cleared so graphs that simply do not use this trigger, or are in an unrelated state, produce
    // no logbook entries and no error messages.
    this.writeLogbookEntriesWhenTriggerNotFiredDueToUnfulfilledPreconditions = false;

    final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results = fireOrSimulateGraphTriggerOnAllGraphs(
        eqEntity, triggerIdentifier);
    // Unlike the group path, results hold every pair including successes, so the exception decides
    // from the result codes whether any counts as an error.
    if (MESFireStatusGraphTriggersFailedException.containsError(results)) {
      throw new MESFireStatusGraphTriggersFailedException(results, triggerIdentifier);
    }
    return results;
  }

  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphUserTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final String triggerIdentifier) {
    this.fireSystemTrigger = false;
    return simulateFireGraphTriggerOnAllGraphs(eqEntity, triggerIdentifier);
  }

  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphSystemTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final S88StatusGraphSystemCreatedTrigger systemTrigger) {
    this.fireSystemTrigger = true;
    return simulateFireGraphTriggerOnAllGraphs(eqEntity, systemTrigger.getIdentifier());
  }

  /**
   * Simulation leaves the logging flag unchanged, so after an all-graphs fire the precondition
   * failures stay unreported here too.
   */
  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final String triggerIdentifier) {
    this.isSimulationMode = true;
    return fireOrSimulateGraphTriggerOnAllGraphs(eqEntity, triggerIdentifier);
  }

  /**
   * Processes the entity's assignments in UI order and records a pair for each assignment that did
   * not throw, successful or not.
   */
  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireOrSimulateGraphTriggerOnAllGraphs(
      final IMESS88Equipment eqEntity,
      final String triggerIdentifier) {
    final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> results = new ArrayList<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>>();
    // Sorts a copy, so the list returned by the entity is not reordered.
    final List<IMESS88StatusGraphAssignment> sortedAssignments = sortGraphAssignmentsByUiPosition(
        eqEntity.getStatusGraphAssignments());
    MESWrongTriggerTypeRuntimeException firstWrongTriggerType = null;
    RuntimeException firstFailure = null;
    IS88StatusGraphFireTriggerResult result = null;
    for (final IMESS88StatusGraphAssignment assignment : sortedAssignments) {
      try {
        result = fireOrSimulateGraphTrigger(assignment, triggerIdentifier);
        // Every outcome is kept, so callers can see which graphs changed state and which were left
        // as they were.
        results.add(
            new Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>(assignment,
                result));
      } catch (final MESWrongTriggerTypeRuntimeException wrongTriggerTypeException) {
        LOGGER.error("Exception while processing trigger " + triggerIdentifier + " of graph "
            + getStatusGraph().getIdentifier() + " on entity "
            + getEquipmentEntity().getIdentifier(), wrongTriggerTypeException);
        if (firstWrongTriggerType == null) {
          firstWrongTriggerType = wrongTriggerTypeException;
        }
      } catch (final RuntimeException runtimeException) {
        LOGGER.error("Exception while processing trigger " + triggerIdentifier + " of graph "
            + getStatusGraph().getIdentifier() + " on entity "
            + getEquipmentEntity().getIdentifier(), runtimeException);
        if (firstFailure == null) {
          firstFailure = runtimeException;
        }
      }
    }
    // As in the group loop, a wrong trigger type wins over other failures, and both are thrown
    // only after every graph was processed.
    if (firstWrongTriggerType != null) {
      throw firstWrongTriggerType;
    }
    if (firstFailure != null) {
      throw firstFailure;
    }
    return results;
  }

  private List<IMESS88StatusGraphAssignment> sortGraphAssignmentsByUiPosition(
      final List<IMESS88StatusGraphAssignment> graphAssignments) {
    final List<IMESS88StatusGraphAssignment> sortedList = new ArrayList<IMESS88StatusGraphAssignment>(
        graphAssignments);
    Collections.sort(sortedList, STATUS_GRAPH_ASSIGNMENT_UI_POSITION_COMPARATOR);
    return sortedList;
  }

  /**
   * Private runtime exception used to tell a trigger type mismatch apart from other failures in
   * the batch loops.
   */
  private static class MESWrongTriggerTypeRuntimeException extends MESRuntimeException {
    private static final long serialVersionUID = 1L;

    public MESWrongTriggerTypeRuntimeException(final String message) {
      super(message);
    }
  }
}
