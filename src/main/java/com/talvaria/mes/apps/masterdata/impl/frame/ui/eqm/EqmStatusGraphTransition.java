package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import java.util.Collections;
import java.util.List;

/**
 * Model class for a transition in a status graph table. An instance of this
 * class will be stored into each table row during display of status graph in a
 * table.
 */
public class EqmStatusGraphTransition extends AbstractEqmDynamicTableEntry {
	private static final String ERR_MSG_TRANSITION_ACTION_ERRORS_PRESENT = MDTEditorMessages
			.getMessage("TransitionActionErrorsPresent_ErrorMsg");
	private static final String ERR_MSG_TRANSITION_CONDITION_HAS_ERRORS_PRESENT = MDTEditorMessages
			.getMessage("TransitionConditionHasErrors_ErrorMsg");
	/**
	 * The trigger of the transition.
	 */
	public static final String TRIGGER = "trigger";

	/**
	 * The from state of the transition
	 */
	public static final String FROM_STATE = "fromState";

	/**
	 * The to state of the transition.
	 */
	public static final String TO_STATE = "toState";

	/**
	 * The transition condition
	 */
	public static final String CONDITION = "condition";

	/**
	 * The description of the transition condition.
	 */
	public static final String CONDITION_DESCRIPTION = "conditionDescription";

	/**
	 * The number of the transition actions.
	 */
	public static final String NUM_OF_ACTIONS = "numOfActions";

	/**
	 * The identifier of the transition.
	 */
	public static final String ID = "id";

	/**
	 * The trigger of the transition.
	 */
	private EqmStatusGraphTrigger trigger;

	/**
	 * The from state which is left.
	 */
	private EqmStatusGraphState fromState;

	/**
	 * The to state which is entered.
	 */
	private EqmStatusGraphState toState;

	/**
	 * The transition condition.
	 */
	private String condition;

	/**
	 * The description of the transition condition.
	 */
	private String conditionDescription;

	/**
	 * The number of the transition actions.
	 */
	private int numOfActions;

	/**
	 * Stays null for rows built by the protected constructor. Without it, setters change only this
	 * row, the action count stays 0 and no condition or action errors are reported.
	 */
	private IMESS88StatusGraphTransition backendTransition;

	/**
	 * Creates a new instance with the specified parameters.
	 *
	 * @param theTrigger            the trigger of the transition
	 * @param theFromState          the from state which is left
	 * @param theToState            the to state which is entered
	 * @param theCondition          the condition of the transition
	 * @param theConditionNames     the description of the condition
	 *
	 */
	protected EqmStatusGraphTransition(final EqmStatusGraphTrigger theTrigger,
			final EqmStatusGraphState theFromState, final EqmStatusGraphState theToState, final String theCondition,
			final String theConditionNames) {
		this.trigger = theTrigger;
		this.fromState = theFromState;
		this.toState = theToState;
		this.condition = theCondition;
		this.conditionDescription = theConditionNames;
		updateIcon();
	}

	/**
	 * Creates a new instance wrapping the specified transition.
	 *
	 * @param s88Transition the wrapped transition
	 */
	public EqmStatusGraphTransition(final IMESS88StatusGraphTransition s88Transition) {
		// Missing trigger or states from the backend stay null here instead of being wrapped.
		this(s88Transition.getTrigger() != null ? new EqmStatusGraphTrigger(s88Transition.getTrigger()) : null,
				s88Transition.getFromState() != null ? new EqmStatusGraphState(s88Transition.getFromState()) : null,
				s88Transition.getToState() != null ? new EqmStatusGraphState(s88Transition.getToState()) : null,
				s88Transition.getUiCondition(), s88Transition.getConditionDescription());
		// Assigned only after this(...) returns, so updateIcon in the delegated constructor runs
		// with no backend. The count and the error check below need it, so they must follow this
		// line.
		backendTransition = s88Transition;
		refreshNumberOfActionsInternal();
		markAsErrorIfNecessaryInternal();
	}

	/**
	 * Takes the count from the backend action list. It is 0 when there is no backend.
	 */
	private void refreshNumberOfActionsInternal() {
		if (backendTransition == null) {
			numOfActions = 0;
			return;
		}
		numOfActions = backendTransition.getActions().size();
	}

	// used from outside
	void refreshNumberOfActions() {
		refreshNumberOfActionsInternal();
	}

	public EqmStatusGraphTrigger getTrigger() {
		return trigger;
	}

	/**
	 * Sets the value of the trigger.
	 *
	 * @param newValue the new value
	 * 
	 */
	public void setTrigger(final EqmStatusGraphTrigger newValue) {
		EqmStatusGraphTrigger oldValue = trigger;

		// A null value changes only this row. The backend keeps its previous trigger because the
		// push below is skipped.
		trigger = newValue;
		firePropertyChange(TRIGGER, oldValue, newValue);
		if (backendTransition != null) {
			if (newValue != null) {
				backendTransition.setTrigger(newValue.getWrappedObject());
			}
		}
	}

	public EqmStatusGraphState getFromState() {
		return fromState;
	}

	/**
	 * Sets the value of the from state.
	 *
	 * @param newValue the new value
	 * 
	 */
	public void setFromState(final EqmStatusGraphState newValue) {
		EqmStatusGraphState oldValue = fromState;

		fromState = newValue;
		firePropertyChange(FROM_STATE, oldValue, newValue);
		if (backendTransition != null) {
			if (newValue != null) {
				backendTransition.setFromState(newValue.getWrappedObject());
			}
		}
	}

	public EqmStatusGraphState getToState() {
		return toState;
	}

	/**
	 * Sets the value of the to state.
	 *
	 * @param newValue the new value
	 * 
	 */
	public void setToState(final EqmStatusGraphState newValue) {
		EqmStatusGraphState oldValue = toState;

		toState = newValue;
		firePropertyChange(TO_STATE, oldValue, newValue);
		if (backendTransition != null) {
			if (newValue != null) {
				backendTransition.setToState(newValue.getWrappedObject());
			}
		}
	}

	public ExpressionWithDescription getConditionWithDescription() {
		return new ExpressionWithDescription(getCondition(), getConditionDescription());
	}

	public void setConditionWithDescription(final ExpressionWithDescription conditionWithDescription) {
		// Each setter returns early when its part is unchanged, so expression and description fire
		// and store independently. The error state is not re-evaluated here.
		setCondition(conditionWithDescription.getExpression());
		setConditionDescription(conditionWithDescription.getDescription());
	}

	void markAsErrorIfNecessary() {
		markAsErrorIfNecessaryInternal();
	}

	private void markAsErrorIfNecessaryInternal() {
		// Clearing first drops stale messages, including the action-error one. Both checks below
		// add back only what still applies.
		clearErrorMessages();
		List<? extends ILanguageRecognitionError> errList = checkConditionExpression();
		if (errList.size() > 0) {
			addErrorMessage(ERR_MSG_TRANSITION_CONDITION_HAS_ERRORS_PRESENT);
		}
		if (!areAllActionsValid()) {
			addInvalidActionMessage();
		}
	}

	@SuppressWarnings("unchecked")
	private List<? extends ILanguageRecognitionError> checkConditionExpression() {
		// Without a backend, the condition counts as error-free.
		if (backendTransition == null) {
			return Collections.emptyList();
		}
		return backendTransition.checkCondition();
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(final String newValue) {
		String oldValue = condition;

		// An equivalent value fires no event and writes nothing to the backend.
		if (ObjectUtilsEx.areEquivalent(oldValue, newValue)) {
			return;
		}
		condition = newValue;
		firePropertyChange(CONDITION, oldValue, newValue);
		if (backendTransition != null) {
			backendTransition.setUiCondition(newValue);
		}
	}

	private String getConditionDescription() {
		return conditionDescription;
	}

	private void setConditionDescription(final String newValue) {
		String oldValue = conditionDescription;

		if (ObjectUtilsEx.areEquivalent(oldValue, newValue)) {
			return;
		}
		conditionDescription = newValue;
		firePropertyChange(CONDITION_DESCRIPTION, oldValue, newValue);
		if (backendTransition != null) {
			backendTransition.setConditionDescription(newValue);
		}
	}

	public String getNumOfActions() {
		// Empty placeholder rows show a blank cell instead of "0".
		if (isEmptyElement()) {
			return "";
		}
		return String.valueOf(numOfActions);
	}

	@Override
	public String getIdentifier() {
		if (isEmptyElement()) {
			return "";
		}
		// Every non-empty element must have a backend transition here.
		return backendTransition.getIdentifier();
	}

	/**
	 * This only swaps the reference. The action count and error messages keep their old values
	 * until refreshNumberOfActions and markAsErrorIfNecessary are called.
	 */
	void setS88StatusGraphTransition(final IMESS88StatusGraphTransition newS88Transition) {
		this.backendTransition = newS88Transition;
	}

	/**
	 * If at least one action is invalid, make this transition as invalid too.
	 */
	final void addInvalidActionMessage() {
		// The guard keeps the message from being added twice. The icon is redrawn only when the
		// message is actually added.
		if (!containsErrorMessage(ERR_MSG_TRANSITION_ACTION_ERRORS_PRESENT)) {
			addErrorMessage(ERR_MSG_TRANSITION_ACTION_ERRORS_PRESENT);
			updateIcon();
		}
	}

	/**
	 * Check if all actions are valid. If so, remove the invalid action error
	 * message from this transition.
	 */
	void removeInvalidActionMessage() {
		// The message is removed only when every action passes. A single valid action reporting in
		// cannot clear the flag while another action is still invalid.
		if (areAllActionsValid()) {
			removeErrorMessage(ERR_MSG_TRANSITION_ACTION_ERRORS_PRESENT);
		}
	}

	/**
	 * Checks whether all actions of this transition are valid.
	 *
	 * @return true, if all actions are valid
	 */
	@SuppressWarnings("unchecked")
	private boolean areAllActionsValid() {
		if (backendTransition == null) {
			return true;
		}
		// Stops at the first invalid action. A transition with no actions counts as valid.
		for (IMESS88StatusGraphTrnsAction action : backendTransition.getActions()) {
			if (!EqmStatusGraphTransitionAction.isValid(action)) {
				return false;
			}
		}
		return true;
	}

	public IMESS88StatusGraphTransition getWrappedObject() {
		return backendTransition;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Null fields are appended as the text "null".
		builder.append(trigger);
		builder.append("_");
		builder.append(fromState);
		builder.append("_");
		builder.append(toState);
		builder.append("_");
		builder.append(condition);
		builder.append("_");
		builder.append(numOfActions);
		return builder.toString();
	}
}
