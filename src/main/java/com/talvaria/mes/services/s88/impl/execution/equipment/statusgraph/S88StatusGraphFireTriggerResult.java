package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents the result of an attempt to fire a trigger (see
 * {@link S88StatusGraphFireTriggerResultCode} for more details)
 */
public class S88StatusGraphFireTriggerResult implements IS88StatusGraphFireTriggerResult {

    /**
     * Invariant: the code is OK only when the first constructor ran, and then the list holds
     * exactly that one transition. Every constructor stores a list that cannot be modified.
     */
    private final S88StatusGraphFireTriggerResultCode resultCode;
    private final List<IMESS88StatusGraphTransition> affectedTransitions;
    private final IMESS88StatusGraphTrnsAction affectedTransitionAction;
    private String errorMessageWithContext = "";
    private String errorMessage = "";

    /**
     * @param theExecutedTransition
     *            the status graph transition which was executed
     */
    public S88StatusGraphFireTriggerResult(IMESS88StatusGraphTransition theExecutedTransition) {
        // An OK result must carry its transition, because getExecutedTransition reads index 0 of
        // the list.
        if (theExecutedTransition == null) {
            throw new IllegalArgumentException("transition must not be null");
        }
        this.resultCode = S88StatusGraphFireTriggerResultCode.OK;
        this.affectedTransitions = Collections.singletonList(theExecutedTransition);
        this.affectedTransitionAction = null;
    }

    /**
     * @param issueCode
     *            the code which represents the issue which prevented the
     *            execution of the transition with the given trigger
     */
    public S88StatusGraphFireTriggerResult(S88StatusGraphFireTriggerResultCode issueCode) {
        // OK is reserved for the transition constructor. This keeps wasTransitionExecuted() true
        // only when a transition is stored.
        if (issueCode == S88StatusGraphFireTriggerResultCode.OK) {
            throw new IllegalArgumentException("non-okay expected");
        }
        this.resultCode = issueCode;
        // The list is empty rather than null, so toString and callers can call isEmpty() directly.
        this.affectedTransitions = Collections.emptyList();
        this.affectedTransitionAction = null;
    }

    /**
     * @param issueCode
     *            the code which represents the issue which prevented the
     *            execution of the transition with the given trigger
     * @param theAffectedTransition
     *            the transition affected by the issue
     */
    public S88StatusGraphFireTriggerResult(S88StatusGraphFireTriggerResultCode issueCode,
            IMESS88StatusGraphTransition theAffectedTransition) {
        if (issueCode == S88StatusGraphFireTriggerResultCode.OK) {
            throw new IllegalArgumentException("non-okay expected");
        }
        this.resultCode = issueCode;
        // The argument is not checked, so a null transition is stored as a one-element list
        // containing null.
        this.affectedTransitions = Collections.singletonList(theAffectedTransition);
        this.affectedTransitionAction = null;
    }

    /**
     * @param issueCode
     *            the code which represents the issue which prevented the
     *            execution of the transition with the given trigger
     * @param theAffectedTransitions
     *            the transitions affected by the issue. Must not be null.
     */
    public S88StatusGraphFireTriggerResult(S88StatusGraphFireTriggerResultCode issueCode,
            List<IMESS88StatusGraphTransition> theAffectedTransitions) {
        if (issueCode == S88StatusGraphFireTriggerResultCode.OK) {
            throw new IllegalArgumentException("non-okay expected");
        }
        this.resultCode = issueCode;
        // A copy is taken, so later changes to the caller's list do not show here. A null list
        // throws NullPointerException in the ArrayList constructor.
        this.affectedTransitions = Collections.unmodifiableList(new ArrayList<>(theAffectedTransitions));
        this.affectedTransitionAction = null;
    }

    /**
     * @param issueCode
     *            the code which represents the issue which prevented the
     *            execution of the transition with the given trigger
     * @param theAffectedTransitionAction
     *            an action of the transition which causes the issue. Must not be null.
     */
    public S88StatusGraphFireTriggerResult(S88StatusGraphFireTriggerResultCode issueCode,
            IMESS88StatusGraphTrnsAction theAffectedTransitionAction) {
        if (issueCode == S88StatusGraphFireTriggerResultCode.OK) {
            throw new IllegalArgumentException("non-okay expected");
        }
        this.resultCode = issueCode;
        // The affected transition comes from the action. A null action throws NullPointerException
        // here, before any field is set.
        this.affectedTransitions = Collections.singletonList(theAffectedTransitionAction.getStatusGraphTransition());
        this.affectedTransitionAction = theAffectedTransitionAction;
    }

    @Override
    public S88StatusGraphFireTriggerResultCode getResultCode() {
        return this.resultCode;
    }

    @Override
    public boolean wasTransitionExecuted() {
        return (this.resultCode == S88StatusGraphFireTriggerResultCode.OK);
    }

    public IMESS88StatusGraphTransition getExecutedTransition() {
        // Index 0 is always present here, because OK is only set together with a one-element list.
        return wasTransitionExecuted() ? this.affectedTransitions.get(0) : null;
    }

    public List<IMESS88StatusGraphTransition> getAffectedTransitions() {
        return this.affectedTransitions;
    }

    public IMESS88StatusGraphTrnsAction getAffectedAction() {
        return this.affectedTransitionAction;
    }

    public String getLocalizedErrorMessage() {
        // Any message that was set is hidden while the result is OK.
        if (this.resultCode != S88StatusGraphFireTriggerResultCode.OK) {
            return this.errorMessage;
        } else {
            return "";
        }
    }

    /**
     * Sets an optional error message to be returned by
     * {@link #getLocalizedErrorMessage()}
     * 
     * @param theErrorMessage
     *            optional message, only makes sense if result code is
     *            unequal to {@link S88StatusGraphFireTriggerResultCode#OK}
     */
    public void setErrorMessage(String theErrorMessage) {
        this.errorMessage = theErrorMessage;
    }

    @Override
    public String getLocalizedErrorMessageWithContext() {
        // Same rule as getLocalizedErrorMessage: OK results always report an empty string.
        if (this.resultCode != S88StatusGraphFireTriggerResultCode.OK) {
            return this.errorMessageWithContext;
        } else {
            return "";
        }
    }

    /**
     * Sets an optional error message to be returned by
     * {@link #getLocalizedErrorMessageWithContext()}
     * 
     * @param theErrorMessageWithContext
     *            optional message, only makes sense if result code is
     *            unequal to {@link S88StatusGraphFireTriggerResultCode#OK}
     */
    public void setErrorMessageWithContext(String theErrorMessageWithContext) {
        this.errorMessageWithContext = theErrorMessageWithContext;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FireTriggerResult: ").append(getResultCode().nameCamelCase());
        if (getResultCode() == S88StatusGraphFireTriggerResultCode.OK) {
            sb.append(" / executed transition: ").append(getExecutedTransition());
        } else {
            if (!getAffectedTransitions().isEmpty()) {
                sb.append(" / affected transition(s): ").append(getAffectedTransitions());
            }
            if (getAffectedAction() != null) {
                sb.append(" / affected action: ").append(getAffectedAction());
            }
        }
        return sb.toString();
    }
}
