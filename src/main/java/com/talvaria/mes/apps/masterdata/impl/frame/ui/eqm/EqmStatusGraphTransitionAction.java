package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

/**
 * Model class for a transition action in a status graph table. An instance of this
 * class will be stored into each table row during display of status graph in a table.
 */
public class EqmStatusGraphTransitionAction extends AbstractEqmDynamicTableEntry {
	private static final String ERR_MSG_TRANSITION_ACTION_HAS_ERRORS = MDTEditorMessages.getMessage("TransitionActionHasErrors_ErrorMsg");

	/**
	 * The description of the transition action.
	 */
	public static final String DESCRIPTION = "description";

	/**
	 * The UI-Expression of the transition action.
	 */
	public static final String UI_EXPRESSION = "uiExpression";

	/**
	 * The identifier of the transition action.
	 */
	public static final String ID = "id";

	/**
	 * The description of the transition action.
	 */
	private String description;

	/**
	 * The UI-Expression of the transition action.
	 */
	private String uiExpression;

	/**
	 * The owner transition.
	 */
	private EqmStatusGraphTransition myTransition;

	/**
	 * Stays null for rows built by the protected constructor. Without it, setters change only this
	 * row, and the sort index reads -1.
	 */
	private IMESS88StatusGraphTrnsAction backendAction;


	/**
	 * Creates a new instance with the specified action code UI-Expression and the description.
	 *
	 * @param theTransition the transition for which the action is valid
	 * @param theDescription the description of the action
	 * @param theUIExpression the UI-Expression as text
	 */
	protected EqmStatusGraphTransitionAction(final EqmStatusGraphTransition theTransition, final String theDescription,
			final String theUIExpression) {
		this.myTransition = theTransition;
		this.description = theDescription;
		this.uiExpression = theUIExpression;
		updateIcon();
	}

	/**
	 * Creates a new instance wrapping the specified action.
	 *
	 * @param theTransition the transition for which the action is valid
	 * @param s88Action the wrapped action
	 */
	public EqmStatusGraphTransitionAction(final EqmStatusGraphTransition theTransition, final IMESS88StatusGraphTrnsAction s88Action) {
		this(theTransition, s88Action.getDescription(), s88Action.getUiExpression());
		backendAction = s88Action;
		// Runs after the backend is set. It calls into the owner transition, so theTransition must
		// not be null.
		markAsErrorIfNecessaryInternal();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String newValue) {
		String oldValue = description;
		if (ObjectUtilsEx.areEquivalent(oldValue, newValue)) {
			return;
		}
		this.description = newValue;
		firePropertyChange(DESCRIPTION, oldValue, newValue);
		if (backendAction != null) {
			backendAction.setDescription(newValue);
		}
	}

	public final String getUiExpression() {
		return uiExpression;
	}

	public void setUiExpression(final String newValue) {
		String oldValue = uiExpression;
		if (ObjectUtilsEx.areEquivalent(oldValue, newValue)) {
			return;
		}
		this.uiExpression = newValue;
		firePropertyChange(UI_EXPRESSION, oldValue, newValue);
		if (backendAction != null) {
			backendAction.setUiExpression(newValue);
		}
	}

	public ExpressionWithDescription getExpressionWithDescription() {
		return new ExpressionWithDescription(getUiExpression(), getDescription());
	}

	public void setExpressionWithDescription(final ExpressionWithDescription expressionWithDescription) {
		setUiExpression(expressionWithDescription.getExpression());
		setDescription(expressionWithDescription.getDescription());
		// Validation runs again once both parts are set, and the result also updates the owner
		// transition's flag.
		markAsErrorIfNecessaryInternal();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		if (isEmptyElement()) {
			return "";
		}
		// Every non-empty element must have a backend action here.
		return backendAction.getIdentifier();
	}

	void markAsErrorIfNecessary() {
		markAsErrorIfNecessaryInternal();
	}

	private void markAsErrorIfNecessaryInternal() {
		// An action without a backend counts as valid. The result is pushed to the owner: an
		// invalid action flags the transition, and a valid one clears the flag only if all of the
		// owner's actions pass.
		clearErrorMessages();
		if ((backendAction == null) || isValid(backendAction)) {
			myTransition.removeInvalidActionMessage();
		} else {
			addErrorMessage(ERR_MSG_TRANSITION_ACTION_HAS_ERRORS);
			myTransition.addInvalidActionMessage();
		}
	}

	/**
	 * Checks if the specified action is valid.
	 *
	 * @param s88Action the action
	 * @return true if and only if the action is valid
	 */
	static boolean isValid(final IMESS88StatusGraphTrnsAction s88Action) {
		// Short-circuit: checkExpression runs only for a non-empty expression. A blank expression
		// is invalid on its own.
		return StringUtilsEx.isNotEmpty(s88Action.getUiExpression())
				&& s88Action.checkExpression().isEmpty();
	}

	/**
	 * A new backend action is validated at once, and the result reaches the owner transition.
	 */
	void setS88StatusGraphTransitionAction(final IMESS88StatusGraphTrnsAction newS88Action) {
		this.backendAction = newS88Action;
		markAsErrorIfNecessaryInternal();
	}

	public IMESS88StatusGraphTrnsAction getWrappedObject() {
		return backendAction;
	}

	EqmStatusGraphTransition getTransition() {
		return myTransition;
	}

	long getSortIndex() {
		if (backendAction != null) {
			return backendAction.getSortIndex();
		}
		// -1 marks a row that has no backend action.
		return -1;
	}

	void setSortIndex(final long sortIndex) {
		// Without a backend action, this does nothing.
		if (backendAction != null) {
			backendAction.setSortIndex(sortIndex);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Rows without a backend action hash to 0. Like equals, it is based on the wrapped action, so two rows
		// wrapping the same action are equal.
		IMESS88StatusGraphTrnsAction wrapped = getWrappedObject();
		return (wrapped == null) ? 0 : wrapped.hashCode();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		EqmStatusGraphTransitionAction other = (EqmStatusGraphTransitionAction) obj;
		return ObjectUtilsEx.areEqual(getWrappedObject(), other.getWrappedObject());
	}

	@Override
	public String toString() {
		// Prefers the description, then the expression, and returns "" when both are null.
		if (description != null) {
			return description;
		} else if (uiExpression != null) {
			return uiExpression;
		}
		return "";
	}

}
