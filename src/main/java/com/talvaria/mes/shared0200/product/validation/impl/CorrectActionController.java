package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.shared0200.product.view.validation.ICorrectValueModel;
import com.talvaria.mes.shared0200.product.view.validation.impl.AbstractPhaseSwingView;
import com.talvaria.mes.shared0200.product.view.validation.impl.CorrectValueView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import javax.swing.JOptionPane;

/**
 * Controller for operator correct value functionality.
 */
public class CorrectActionController extends AbstractValidationController {
    /**
     * Must be set through setModel before any violation callback or complete-button press, because
     * those use it without a null check.
     */
    protected ICorrectValueModel model;

    /**
     * GUI view reference.
     */
    private CorrectValueView<?> view;

    /**
     * Map, where the limit violations from validation, which were accepted by the operator, were stored.
     */
    protected Map<String, LimitViolation> handledViolations = new HashMap<>();

    /** Identifies the exception entry for correct value */
    protected static final String CORRECT_VAL_KEY = "correctvalue";


    /**
     * Ctor. Sets the reference to the phase executor.
     *
     * @param phaseExecutor the phase executor to set.
     */
    public CorrectActionController(final AbstractValidatedPhaseExecutor<?, ?, ?> phaseExecutor) {
        super(phaseExecutor);
    }

    /**
     * Sets the view and adds this controller as an observer.
     *
     * @param anView the view to set
     */
    public void setView(final CorrectValueView<?> anView) {
        this.view = anView;
        // Registers this controller so that COMPLETE_BTN_PUSHED events from the view reach
        // handleOther.
        this.view.addObserver(this);
    }

    /**
     * @return the view
     */
    public CorrectValueView<?> getView() {
        return view;
    }

    /**
     * @return the model
     */
    public ICorrectValueModel getModel() {
        return model;
    }

    /**
     * Sets the model.
     *
     * @param aModel the model to set
     */
    public void setModel(final ICorrectValueModel aModel) {
        this.model = aModel;
    }

    /** {@inheritDoc} */
    @Override
    protected void violationAdded(final ViolationObservable subject) {
        // An OK choice marks the newest violation as handled. Any other choice cancels it. Both
        // calls use the violation's check key.
        LimitViolation newViolation = subject.getLastViolation();
        if (subject.getUserChoice() == JOptionPane.OK_OPTION) {
            subject.handle(newViolation.getCheckKey());
        } else {
            subject.cancel(newViolation.getCheckKey());
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void violationRemoved(final ViolationObservable subject) {
        // Any removal drops every accepted violation, not only the removed one, and resets the
        // model's count to zero.
        handledViolations.clear();
        model.setViolationCount(handledViolations.size());
    }

    /** {@inheritDoc} */
    @Override
    protected void violationCanceled(final ViolationObservable subject) {
        ///// Method intentionally left empty /////
    }

    /** {@inheritDoc} */
    @Override
    protected void violationHandled(final ViolationObservable subject) {
        LimitViolation newViolation = subject.getLastViolation();
        // Entries are keyed by check key, so a second violation with an existing key replaces the
        // first and the count stays the same.
        handledViolations.put(newViolation.getCheckKey(), newViolation);
        model.setViolationCount(handledViolations.size());
        getPhaseExecutor().setValidated();
        view.redrawFurtherExceptions();
        // Accepting a violation runs the complete flow at once, which re-validates and raises the
        // correct-value exception.
        this.handleCompleteBtnPressed(getView());
    }

    /** {@inheritDoc} */
    @Override
    protected void violationTransactionCallback(final ViolationObservable subject) {
        ///// Method intentionally left empty /////
    }

    /** {@inheritDoc} */
    @Override
    protected void exceptionCanceled(final ViolationObservable subject) {
        ///// Re-enables the view if the correct-value exception is canceled by operator /////
        if (CORRECT_VAL_KEY.equals(subject.getUnManagedCheckKey())) {
            view.setEnabled(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void exceptionHandled(final ViolationObservable subject) {
        // Only the exception raised under CORRECT_VAL_KEY is acted on here; exceptions with any
        // other key are ignored.
        if (CORRECT_VAL_KEY.equals(subject.getUnManagedCheckKey())) {
            // The accepted violations were written into the signed exception's message, so they
            // are cleared once it is handled.
            handledViolations.clear();
            model.setViolationCount(handledViolations.size());
            view.redrawFurtherExceptions();
            getPhaseExecutor().refreshInputFieldInExecView();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void exceptionTransactionCallback(final ViolationObservable subject) {
        if (CORRECT_VAL_KEY.equals(subject.getUnManagedCheckKey())) {
            // Saves only for this controller's exception key.
            getPhaseExecutor().save();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void handleOther(final Observable o, final Object arg) {
        if (o instanceof CorrectValueView<?>) {
            CorrectValueView<?> correctValView = (CorrectValueView<?>) o;
            // Assumes the view notifies only with ViewEvent arguments. Any other type throws
            // ClassCastException, and a null argument makes the switch throw NullPointerException.
            AbstractPhaseSwingView.ViewEvent event = (AbstractPhaseSwingView.ViewEvent) arg;
            switch (event) {
                case COMPLETE_BTN_PUSHED:
                    this.handleCompleteBtnPressed(correctValView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the event when the complete button has been pressed.
     *
     * @param correctValView the view containing the complete button which was pressed.
     */
    protected void handleCompleteBtnPressed(final CorrectValueView<?> correctValView) {
        ///// Fire re-validation /////
        if (!model.performValidation()) {
            // A failed re-validation returns before the view is disabled, so the operator can
            // still edit.
            return;
        }
        // Disabled before the exception is raised so that a further press cannot start a second
        // exception.
        correctValView.setEnabled(false);

        ///// Collect error data /////
        StringBuilder message = new StringBuilder();
        IMESExceptionRecord.RiskClass overallRiskClass = model.getRiskClassEnum();
        IMESExceptionRecord.RiskClass currentRiskClass;
        for (LimitViolation curViolation : handledViolations.values()) {
            message.append(curViolation.getMessage());
            message.append(StringConstants.LINE_BREAK);

            // calculate max risk class
            currentRiskClass = curViolation.getRiskClassEnum();
            // Keeps the higher class in enum order. Because it starts from the model's class, the
            // result is never lower than that class.
            if (overallRiskClass.compareTo(currentRiskClass) >= 0) {
                // do nothing
            } else {
                overallRiskClass = currentRiskClass;
            }
        }
        // Layout: one line per accepted violation, then the model's exception text, then the old
        // and new values separated by " / ", with nulls shown as the null text.
        message.append(model.getExceptionText());
        message.append(StringConstants.LINE_BREAK);
        message.append(getOldNewValueMsg());
        message.append(" ");
        message.append(replaceNullValueWithNullValueMsg(model.getOldValueStr()));
        message.append(" / ");
        message.append(replaceNullValueWithNullValueMsg(model.getNewValueStr()));

        ///// Trigger a new exception /////
        this.getPhaseExecutor().displayException(CORRECT_VAL_KEY, overallRiskClass, message.toString());
    }

    /** {@inheritDoc} */
    @Override
    protected void validationOk() {
        this.getView().redraw();
    }

    /**
     * @return message "Old/New value:"
     */
    private String getOldNewValueMsg() {
        return I18nMessageUtility.getLocalizedMessage("PhaseProductCorrectValue", "OldNewValueTxt");
    }
}
