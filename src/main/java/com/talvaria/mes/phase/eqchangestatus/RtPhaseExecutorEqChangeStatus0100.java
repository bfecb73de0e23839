/*
 * Runs the equipment status change phase: the operator picks a transition, and at completion the
 * executor applies it to the FSM property of the input equipment through the equipment execution
 * service. A second path forces a state instead: the exception view's confirm panel fires
 * STATUS_FORCED_EVENT, propertyChange fills a signed exception, and after signing
 * exceptionTransactionCallback calls forceState. Both paths write outcomes into the model's
 * completion capture, pre-state first, then planned, forced, skipped or error, and
 * performPhaseCompletion hands the captured values to recordCaptured.
 */
package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseExecutor0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Executor have to implement {@link #applyTransition()} to get the chosen state by user and invoke the transition on equipment.
 * 
 */
public class RtPhaseExecutorEqChangeStatus0100
        extends
        AbstractPhaseExecutor0100<RtPhaseModelEqChangeStatus0100, RtPhaseViewEqChangeStatus0100, RtPhaseExceptionViewEqChangeStatus0100, RtPhaseActionViewEqChangeStatus0100> {
    /**
     * Message pack used for the localized texts and error dialogs of this executor and of the
     * exception view.
     */
    public static final String MSGPACK = "PhaseEqmEqChangeStatus0100";
    /**
     * Event name shared with the exception view: createUI passes it to the confirm panel, and
     * propertyChange answers it by filling the force-status exception.
     */
    public static final String STATUS_FORCED_EVENT = "equipmentStatusForced";

    /**
     * Check keys for exceptions the executor raises itself; the constant name, via toString(),
     * becomes the dialog's check key.
     */
    enum SystemTriggeredExceptions {
        IDENTIFIED_EQUIPMENT_NULL_EXCEPTION_CHECK_KEY,
        NO_TRANSITION_SELECTED_EXCEPTION_CHECK_KEY,
        PROPERTY_NOT_FSM_EXCEPTION_CHECK_KEY,
        PROPERTY_NOT_FULFILLED_EXCEPTION_CHECK_KEY,
        TRANSITION_FAILED_EXCEPTION_CHECK_KEY
    }

    /**
     * Check key of the operator-requested exception; exceptionTransactionCallback compares against
     * its toString() value to decide whether to force the state.
     */
    enum UserTriggeredExceptions {
        STATUS_FORCED_EXCEPTION_CHECK_KEY
    }

    private RtPhaseExceptionViewEqChangeStatus0100 exceptionView = null;
    /**
     * Set only in createView; exceptionSigned reads it, so it is null until the view has been
     * created.
     */
    private RtPhaseViewEqChangeStatus0100 actionView = null;

    public RtPhaseExecutorEqChangeStatus0100(IMESPhase phase, ActivitySetStep activityStep) {
        super(phase, activityStep);
    }

    public RtPhaseExecutorEqChangeStatus0100(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase) {
        super(phaseCompleter, rtPhase);
    }

    /**
     * Once the model reports a signed exception, the check passes without applying a transition;
     * otherwise the result of applyTransition is returned, so any failure there fails the check.
     */
    @Override
    protected boolean performPhaseCompletionCheck() {
        if (!getModel().isExceptionSigned()) {
            return applyTransition();
        }
        return true;
    }

    protected boolean applyTransition() {
        // The pre-state is captured before any check, so it is present even when one of the checks
        // below fails.
        getModel().getPhaseCompletionCapture().capturePreState();
        // Missing equipment or property each capture a transition error and open the exception
        // dialog; a missing selection below only shows an error dialog and captures nothing.
        if (getModel().getPhaseInputEquipment() == null) {
            captureTransitionErrorAndDisplayExceptionDialog(
                    SystemTriggeredExceptions.IDENTIFIED_EQUIPMENT_NULL_EXCEPTION_CHECK_KEY,
                    I18nMessageUtility.getLocalizedMessage(MSGPACK,
                            "IdentifiedEquipmentNull_ErrorMsg"));
            return false;
        }
        // The property message is filled with the equipment identifier and the configured property
        // type, in that order.
        IMESFSMEquipmentProperty property = getModel().getPhaseInputEquipmentProperty();
        if (property == null) {
            captureTransitionErrorAndDisplayExceptionDialog(
                    SystemTriggeredExceptions.PROPERTY_NOT_FULFILLED_EXCEPTION_CHECK_KEY,
                    I18nMessageUtility.getLocalizedMessage(MSGPACK,
                            "PropertyNotFulfilled_ErrorMsg",
                            new String[] { getModel().getPhaseInputEquipmentIdentifier(), getModel().getParamPropertyType() }));
            return false;
        }

        String transition = getModel().getSelectedTransition();
        if (transition == null) {
            PhaseViewHelper0100.showErrorDialog(getRtPhase(), MSGPACK
                    , "HintUserSelectionRequired_ErrorMsg");
            return false;
        }

        IS88EquipmentExecutionService equipmentStateService = ServiceFactory
                .getService(IS88EquipmentExecutionService.class);

        // The service receives the FSM property, the running phase and the selected transition
        // name; only the returned Response decides success.
        Response iapiTransitionResponse = equipmentStateService.applyTransition(property, getRtPhase(),
                transition);
        // Success only marks the transition as planned in the capture; performPhaseCompletion
        // records it later.
        if (iapiTransitionResponse.isOk()) {
            getModel().getPhaseCompletionCapture().captureTransitionPlanned();
            return true;
        } else {
            // The error dialog lists equipment, property type identifier, transition and the
            // service errors joined by Arrays.toString, for example [error1, error2].
            getModel().getPhaseCompletionCapture().captureTransitionError();
            PhaseViewHelper0100.showErrorDialog(getRtPhase(), MSGPACK,
                    "TransitionFailed_ErrorMsg",
                    getModel().getPhaseInputEquipmentIdentifier(),
                    property.getEquipmentPropertyType().getIdentifier(),
                    transition,
                    Arrays.toString(iapiTransitionResponse.getErrors()));
            return false;
        }
    }

    /**
     * Captures the transition error and displays the "Equipment data mismatch" exception dialog.
     *
     * @param requestedExceptionName the exception used as check key of the dialog
     * @param message the message shown in the dialog
     */
    protected void captureTransitionErrorAndDisplayExceptionDialog(SystemTriggeredExceptions requestedExceptionName, String message) {
        // The enum constant's name, for example IDENTIFIED_EQUIPMENT_NULL_EXCEPTION_CHECK_KEY,
        // becomes the check key of the dialog opened after the error is captured.
        getModel().getPhaseCompletionCapture().captureTransitionError();
        RtPhaseExceptionViewEqChangeStatus0100.displayParametrizedExceptionDialog("Equipment data mismatch",
                requestedExceptionName.toString(), this, message);
    }

    @Override
    protected RtPhaseActionViewEqChangeStatus0100 createActionView(RtPhaseModelEqChangeStatus0100 model) {
        return new RtPhaseActionViewEqChangeStatus0100(model);
    }

    @Override
    protected RtPhaseExceptionViewEqChangeStatus0100 createExceptionView(RtPhaseModelEqChangeStatus0100 model) {
        exceptionView = new RtPhaseExceptionViewEqChangeStatus0100(model);
        return exceptionView;
    }

    @Override
    protected RtPhaseModelEqChangeStatus0100 createModel() {
        return new RtPhaseModelEqChangeStatus0100(this);
    }

    @Override
    protected RtPhaseViewEqChangeStatus0100 createView(RtPhaseModelEqChangeStatus0100 model) {
        // Kept in actionView so exceptionSigned can enable or disable its buttons.
        actionView = new RtPhaseViewEqChangeStatus0100(model);
        return actionView;
    }

    /**
     * Enables or disables the view buttons depending on whether the request is
     * an exception.
     *
     * @param request dialog request
     */
    public void exceptionSigned(final String request) {
        // Requires createView to have run, since actionView is set only there.
        actionView.setButtonsEnabled(!getModel().isException(request));
    }

    /**
     * Called after exception dialog signatures have been carried out. Forces the
     * selected state for the status-forced exception.
     *
     * @param exceptionName           name of the exception operation
     * @param executedExceptionRecord the recorded exception including the parameters
     *                                as sub records
     * @param signExecutor            the signature executor to make the required
     *                                signature calls
     */
    @Override
    protected void exceptionTransactionCallback(String exceptionName, IMESExceptionRecord executedExceptionRecord,
            IESignatureExecutor signExecutor) {
        // Only the status-forced key leads to a state change; an empty or null name, or any other
        // exception name, does nothing.
        if (StringUtils.isNotEmpty(exceptionName)) {
            if (exceptionName.equals(UserTriggeredExceptions.STATUS_FORCED_EXCEPTION_CHECK_KEY.toString())) {
                forceState();
            }
        }
    }

    /**
     * Runs when the exception view fires STATUS_FORCED_EVENT; without a selected state it shows an
     * error dialog and leaves the exception unfilled.
     */
    protected void fillForceStateException() {
        if(null == getModel().getSelectedForceState()) {
            PhaseViewHelper0100.showErrorDialog(getRtPhase(), MSGPACK, "HintUserSelectionRequired_ErrorMsg");
            return;
        }
        
        // Captured only once a state is selected, so the pre-state is taken before signing and
        // before forceState changes the equipment.
        getModel().getPhaseCompletionCapture().capturePreState();
        
        String forceState = getModel().getSelectedForceStateLocalizedName();
        
        final String message = I18nMessageUtility.getLocalizedMessage(MSGPACK, "ForceStatusSuccess_ExceptionMsg",
                new String[] { getModel().getPhaseInputEquipmentIdentifier(), getModel().getParamPropertyType(),
                        forceState });
        // The exception is titled "Force status" and keyed by STATUS_FORCED_EXCEPTION_CHECK_KEY;
        // after signing, that key reaches exceptionTransactionCallback, which calls forceState.
        // The message names equipment, property type and localized state.
        RtPhaseExceptionViewEqChangeStatus0100.fillParameterizedException("Force status", UserTriggeredExceptions.STATUS_FORCED_EXCEPTION_CHECK_KEY.toString(), this, message);
    }

    /**
     * Sets the selected state number directly with changeState instead of a transition, then
     * classifies the outcome against the state read beforehand.
     */
    protected void forceState() {
        String selectedStateNo = getModel().getSelectedForceState();
        // The current state is read before changeState, so the comparison below sees the old
        // state, not the new one.
        String currentStateNo = getModel()
                .getPhaseInputEquipmentStateName(getModel().getPhaseInputEquipmentProperty());
        IMESFSMEquipmentProperty sourceEquipmentProperty = getModel().getPhaseInputEquipmentProperty();

        String selectedStateName = getModel().getSelectedForceStateLocalizedName();

        IS88EquipmentExecutionService equipmentStateService = ServiceFactory
                .getService(IS88EquipmentExecutionService.class);

        Response iapiChangeStateResponse = equipmentStateService.changeState(sourceEquipmentProperty, getRtPhase(),
                selectedStateNo);
        if (iapiChangeStateResponse.isOk()) {
            // Choosing the state the equipment already has counts as skipped: with current "2" and
            // selected "2" a skipped transition is captured, with selected "3" a forced one.
            if (selectedStateNo.equals(currentStateNo)) {
                getModel().getPhaseCompletionCapture().captureTransitionSkipped();
            } else {
                getModel().getPhaseCompletionCapture().captureTransitionForced();
            }
        } else {
            // Failure is reported by throwing after the error is captured, not by a dialog as in
            // applyTransition; the message carries equipment, property type, localized state name
            // and service errors.
            getModel().getPhaseCompletionCapture().captureTransitionError();
            final String message = I18nMessageUtility.getLocalizedMessage(MSGPACK, "ForceStatusFailed_ErrorMsg",
                    new String[] { getModel().getPhaseInputEquipmentIdentifier(), getModel().getParamPropertyType(),
                            selectedStateName, Arrays.toString(iapiChangeStateResponse.getErrors()) });
            throw new MESRuntimeException(message);
        }
    }

    @Override
    protected void performPhaseCompletion() {
        // Records whatever the capture holds from either path: planned, forced, skipped or error.
        getModel().getPhaseCompletionCapture().recordCaptured();
    }

    /**
     * Listens for events from the views; only STATUS_FORCED_EVENT gets extra handling here.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // check for the event requesting a forced status
        if (evt.getPropertyName().equals(STATUS_FORCED_EVENT)) {
            // fill the exception dialog
            fillForceStateException();
        }
        // The base handling runs for every event, including STATUS_FORCED_EVENT after the
        // exception has been filled.
        super.propertyChange(evt);
    }

}
