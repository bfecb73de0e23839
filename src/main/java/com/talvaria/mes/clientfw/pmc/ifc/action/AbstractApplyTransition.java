package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.commons.ifc.deviation.SignatureExecutionHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.ITransitionWrapper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.TransitionWrapperForComboBox;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateObjectWithState;
import com.talvaria.mes.clientfw.pmc.ifc.utility.FsmUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract implementation of the actions move to next state, move to previous state (if present) and change current state. Extending classes add individual functionality in order to modify the outcome
 * of the action execution. In most cases, such an individual functionality is defined by an action extension image.
 * <p>
 * This action pops up a dialogue where the user can select a subset of possible state changes. Only target state possible targets given the current state and the desired signature level (1..4) are
 * displayed.
 * <p>
 * Right now, there is a single dialogue window for all kinds of state modifications. It allows the state to be changed in a single step without changing any other object. If multiple objects should
 * be changed in a multi-step process, multiple extensions of this action shall be implemented.
 *
 * @param <OBJ_TYPE>
 * @param <IM_TYPE>
 */
public abstract class AbstractApplyTransition<OBJ_TYPE, IM_TYPE extends IIntermediateObjectWithState> extends BasicAction {

    /**
     * The dialog form is loaded lazily by getDialog and cleared again once the modal dialog
     * returns.
     */
    private static final long serialVersionUID = 1L;

    private Form dialog;

    // Constants for dialog setup
    public static final String STATEFUL_OBJECT = "StatefulObject";

    // action identifier
    public static final String ACTION = "ApplyTransition";

    // Layout names
    private static final String LAYOUT_FORM_NAME = "pmc_DialogFSM";

    /**
     * This method always throws after showing the localized message, so callers never reach the
     * dialog for new or changed objects.
     */
    protected void handleUnsavedChanges() throws ActionFailedException {
        MESRuntimeException cause = new MESRuntimeException("Transitions are only possible on saved objects. Please save object before revising.");
        String errorMsg = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage", "ObjectMustBeSavedBeforeRevising");
        handleException(errorMsg);
        throw new ActionFailedException("Not possible to revise object.", cause);
    }

    /**
     * Factory method for creating an intermediate object with state.
     *
     * @param objectWithState
     *            object for which the intermediate object is created.
     * @return the created intermediate object
     */
    protected abstract IM_TYPE createIntermediateObjectWithState(OBJ_TYPE objectWithState);

    /**
     * Shows the form to modify the current state.
     *
     * @param objectWithState
     *            StatefulObject that contains the state.
     * @return The result of the dialog.
     */
    protected Integer popUpDialog(OBJ_TYPE objectWithState) {
        // The raw object is wrapped by the subclass factory before the dialog is shown.
        return popUpDialog(createIntermediateObjectWithState(objectWithState));
    }

    /**
     * Both properties must be set before init(), because init and the button callbacks read the
     * object back from the dialog.
     */
    protected Integer popUpDialog(IM_TYPE intermediateObjectWithState) {
        Form dialog = getDialog();
        dialog.setProperty(STATEFUL_OBJECT, intermediateObjectWithState);
        dialog.setProperty(ACTION, this);
        dialog.setText(I18nMessageUtility.getLocalizedMessage("ui_Common", "applyTransition"));
        init();

        Integer integer = (Integer) PCContext.getFunctions().showAsDialog(dialog);
        // The field is cleared after the modal call returns, so the next popUpDialog loads a fresh
        // form instead of reusing the old one.
        this.dialog = null;
        return integer;
    }

    /**
     * The combo holds only the current state; it is selected only when the name is non-empty.
     */
    protected void setCurrentStateName(IM_TYPE intermediateObjectWithState) {
        String stateName = intermediateObjectWithState.getLocalizedCurrentStateName();
        getCbCurrentStatus().setItems(new String[] { stateName });
        if (!StringUtils.isEmpty(stateName)) {
            getCbCurrentStatus().setSelectedItem(stateName);
        }
    }

    public void init() {
        // The cast relies on popUpDialog having stored an IM_TYPE under STATEFUL_OBJECT.
        IM_TYPE intermediateObjectWithState = (IM_TYPE) getDialog().getProperty(STATEFUL_OBJECT);

        setCurrentStateName(intermediateObjectWithState);

        // get the current state and possible (target) transitions
        State currentState = intermediateObjectWithState.getCurrentState().getState();
        Transition[] possibleTransitions = intermediateObjectWithState.getTransitionObjects();
        // With no possible transitions, the target combo, Apply and Test stay disabled.
        boolean enableTransitionButtons = (possibleTransitions.length > 0);
        ITransitionWrapper[] populateTransitions = TransitionWrapperForComboBox.createTransitionWrappers(
                possibleTransitions, currentState, false);
        getCbTargetTransition().setItems(populateTransitions);
        getCbTargetTransition().setSelectedIndex(0);
        getCbTargetTransition().setEnabled(enableTransitionButtons);
        getBtnApply().setEnabled(enableTransitionButtons);
        getBtnTest().setEnabled(enableTransitionButtons);
        // The current state is display-only, and Close stays disabled until handleApply enables
        // it.
        getCbCurrentStatus().setEnabled(false);
        getBtnClose().setEnabled(false);
    }

    /**
     * With test set to true, the transition is only checked and not applied, and no signature is
     * requested.
     */
    protected Response executeCallback(boolean test, String msgIDsuccess, String msgIDfail) {
        IM_TYPE objectWithState = getIntermediateObjectWithState();
        Response response = executeTransition(test, objectWithState, getTargetTransition());
        evaluateResponse(response, msgIDsuccess, msgIDfail, objectWithState);
        return response;
    }

    protected IM_TYPE getIntermediateObjectWithState() {
        return (IM_TYPE) getDialog().getProperty(STATEFUL_OBJECT);
    }

    /**
     * The combo items come from init as ITransitionWrapper instances, so the cast holds for any
     * selected item.
     */
    protected Transition getTargetTransition() {
        Object selectedItem = getCbTargetTransition().getSelectedItem();
        ITransitionWrapper wrapper = (ITransitionWrapper) selectedItem;
        return wrapper.getTransition();
    }

    protected Response executeTransition(boolean test, IM_TYPE objectWithState, Transition transition) {
        Response response;
        if (test) {
            response = testStatusTransition(objectWithState, transition);
        } else {
            // Only the real apply path needs the privilege for the signature request; the test
            // path skips it.
            AccessPrivilege privilege = FsmUtility
                    .getTransitionPrivilege(objectWithState, transition, "mes.value.StatusTransitionSignature");
            response = requestSignatureAndApplyStatusTransition(objectWithState, transition, privilege);
        }
        return response;
    }

    /**
     * Checks whether the transition can be applied without doing so.
     *
     * @param transition
     * @return response from the client call.
     */
    protected Response testStatusTransition(IM_TYPE objectWithState, Transition transition) {
        // The true flag asks for a check only, without a state change.
        return objectWithState.apply(transition, true);
    }

    /**
     * Requests a signature and applies the transition with the signature-executor.
     * <p>
     * Returns a cancel response if no signature-executor was obtained.
     *
     * @param objectWithState
     * @param transition
     * @param accessPrivilege
     * @return response from the client call.
     */
    protected Response requestSignatureAndApplyStatusTransition(IM_TYPE objectWithState, Transition transition,
            AccessPrivilege accessPrivilege) {
        IESignatureExecutor sigExecutor = null;
        // A null executor means the operator cancelled the signature; a cancel response is
        // returned and no exception is thrown.
        sigExecutor = SignatureExecutionHelper.requestSignature(accessPrivilege, null);
        if (sigExecutor == null) {
            // operator canceled execution
            return new MESResponse("pmc_ExceptionMessage", "transitionCanceled_Msg", new String[0]);
        }

        return applyStatusTransition(objectWithState, transition, sigExecutor);
    }

    protected Response applyStatusTransition(IM_TYPE objectWithState, Transition transition,
            IESignatureExecutor sigExecutor) {
        return objectWithState.apply(transition, false, sigExecutor);
    }

    /**
     * Translates the {@link Response} into a log entry.
     *
     * @param resp
     *            the response.
     * @param okMsg
     *            message to log in case of success.
     * @param nokMsg
     *            message to log if not ok.
     */
    protected void evaluateResponse(Response resp, String okMsg, String nokMsg, IM_TYPE objectWithState) {
        // The response's own messages are printed first, then the localized ok or failure text
        // from the pmc_FSM pack.
        Collection msgs = objectWithState.response2Msg(resp);
        StringWriter wr = new StringWriter();
        PrintWriter printWr = new PrintWriter(wr);
        for (Iterator it = msgs.iterator(); it.hasNext(); ) {
            printWr.println((String) it.next());
        }
        String localizedMsg;
        if (resp.isOk()) {
            localizedMsg = okMsg;
        } else {
            localizedMsg = nokMsg;
        }
        localizedMsg = I18nMessageUtility.getLocalizedMessage("pmc_FSM", localizedMsg);
        printWr.println(localizedMsg);
        getEdTransitionInfo().setText(wr.toString());

        // The state name is refreshed because a successful apply may have changed the current
        // state.
        setCurrentStateName(objectWithState);
    }

    public void handleTest() {
        executeCallback(true, "noVetoOnApplyingTransition", "vetoOnApplyingTransition");
    }

    /**
     * After one apply attempt, whether it succeeded or failed, only Close stays usable: each
     * dialog runs at most one transition.
     */
    public void handleApply() {
        executeCallback(false, "transitionAppliedSuccessfully", "failedToApplyTransition");

        // Modify Controls for cancel button
        getBtnCancel().setEnabled(false);
        getBtnClose().setEnabled(true);
        getBtnApply().setEnabled(false);
        getBtnTest().setEnabled(false);
        getCbTargetTransition().setEnabled(false);
        GUIHelper.setAsDefaultButton(getBtnClose(), true);
        getDialog().validate();
    }

    /* ************* ControlGetter ************* */

    public Form getDialog() {
        // The form is loaded on first access and kept until popUpDialog clears the field.
        if (dialog == null) {
            dialog = PCContext.getFunctions().getForm(LAYOUT_FORM_NAME);
        }
        return dialog;
    }

    public FlatButton getBtnTest() {
        return (FlatButton) (Object) getDialog().findNamedControl("btnTest");
    }

    public FlatButton getBtnApply() {
        return (FlatButton) (Object) getDialog().findNamedControl("btnApply");
    }

    public FlatButton getBtnClose() {
        return (FlatButton) (Object) getDialog().findNamedControl("btnClose");
    }

    public FlatButton getBtnCancel() {
        return (FlatButton) (Object) getDialog().findNamedControl("btnCancel");
    }

    public ComboBox getCbCurrentStatus() {
        return (ComboBox) getDialog().findNamedControl("cbCurrentStatus");
    }

    public ComboBox getCbTargetTransition() {
        // The lookup key must match the control name in the pmc_DialogFSM form exactly as spelled.
        return (ComboBox) getDialog().findNamedControl("cbTragetTransition");
    }

    public Edit getEdTransitionInfo() {
        return (Edit) (Object) getDialog().findNamedControl("edTransitionInfo");
    }

}
