package com.talvaria.mes.shared0200.product.validation.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.view.validation.ICorrectValueModel;
import com.talvaria.mes.shared0200.product.view.validation.impl.AbstractPhaseSwingView;
import com.talvaria.mes.shared0200.product.view.validation.impl.CorrectValueView;

import java.util.Observable;

/**
 * Controller for overwrite value functionality.
 */
public class OverwriteController extends AbstractValidationController {

    /**
     * Must be set through setModel before the complete button is pressed, because
     * handleCompleteBtnPressed uses it without a null check.
     */
    protected ICorrectValueModel model;

    /**
     * GUI view reference.
     */
    private CorrectValueView<?> view;

    /** Identifies the exception entry for overwrite */
    protected static final String OVERWRITE_VAL_KEY = "overwritevalue";


    /**
     * Ctor. Sets the reference to the phase executor.
     *
     * @param phaseExecutor the phase executor to set.
     */
    public OverwriteController(final AbstractValidatedPhaseExecutor<?, ?, ?> phaseExecutor) {
        super(phaseExecutor);
    }

    /**
     * Sets the view and adds this controller as an observer.
     *
     * @param anView the view to set
     */
    public void setView(final CorrectValueView<?> anView) {
        this.view = anView;
        this.view.addObserver(this);
    }

    /**
     * @return the view
     */
    public CorrectValueView<?> getView() {
        return this.view;
    }

    /**
     * @return the model
     */
    public ICorrectValueModel getModel() {
        return this.model;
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
        // nothing to do
    }

    /** {@inheritDoc} */
    @Override
    protected void violationRemoved(final ViolationObservable subject) {
        // nothing to do
    }

    /** {@inheritDoc} */
    @Override
    protected void violationCanceled(final ViolationObservable subject) {
        // nothing to do
    }

    /** {@inheritDoc} */
    @Override
    protected void violationHandled(final ViolationObservable subject) {
        // nothing to do
    }

    /** {@inheritDoc} */
    @Override
    protected void violationTransactionCallback(final ViolationObservable subject) {
        // nothing to do
    }


    /** {@inheritDoc} */
    @Override
    protected void validationOk() {
        this.getView().redraw();
    }


    /** {@inheritDoc} */
    @Override
    protected void exceptionCanceled(final ViolationObservable subject) {
        ///// NOTE: if the exception is canceled by operator, the view is enabled again /////
        if (OVERWRITE_VAL_KEY.equals(subject.getUnManagedCheckKey())) {
            this.getView().setEnabled(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void exceptionHandled(final ViolationObservable subject) {
        // Acts only on the exception raised under OVERWRITE_VAL_KEY; there are no accepted
        // violations to clear here.
        if (OVERWRITE_VAL_KEY.equals(subject.getUnManagedCheckKey())) {
            this.getPhaseExecutor().refreshInputFieldInExecView();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void exceptionTransactionCallback(final ViolationObservable subject) {
        if (OVERWRITE_VAL_KEY.equals(subject.getUnManagedCheckKey())) {
            // Saves only for this controller's exception key.
            this.getPhaseExecutor().save();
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
        // A null new value is refused with an error dialog before validation runs, and the view
        // stays enabled.
        if (this.model.getNewValue() == null) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage("PhaseSharedProduct0101",
                    "EmptyValTxt"));
            return;
        }

        ///// Fire re-validation /////
        if (!this.model.performValidation()) {
            // A failed re-validation returns before the view is disabled, so the operator can
            // still edit.
            return;
        }
        // Disabled before the exception is raised so that a further press cannot start a second
        // exception.
        correctValView.setEnabled(false);

        ///// Collect error data /////
        StringBuilder message = new StringBuilder();

        // No violations are collected here, so the message has only the exception text and the old
        // and new values, and the model's risk class is used unchanged.
        message.append(this.model.getExceptionText());
        message.append(StringConstants.LINE_BREAK);
        message.append(getOldNewValueMsg());
        message.append(" ");
        message.append(replaceNullValueWithNullValueMsg(this.model.getOldValueStr()));
        message.append(" / ");
        message.append(replaceNullValueWithNullValueMsg(this.model.getNewValueStr()));

        ///// Trigger a new exception /////
        this.getPhaseExecutor().displayException(OVERWRITE_VAL_KEY, this.model.getRiskClassEnum(), message.toString());
    }


    /**
     * @return message "Old/New value:"
     */
    private String getOldNewValueMsg() {
        return I18nMessageUtility.getLocalizedMessage("PhaseProductCorrectValue", "OldNewValueTxt");
    }

}
