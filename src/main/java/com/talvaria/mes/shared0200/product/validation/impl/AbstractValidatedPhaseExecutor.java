package com.talvaria.mes.shared0200.product.validation.impl;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseWarningDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared0200.product.ui.basics.util.ProductPhaseSwingHelper;
import com.talvaria.mes.shared0200.product.validation.IValidation;
import com.talvaria.mes.shared0200.product.view.validation.impl.CorrectValueView;

import java.util.List;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Single-value executor that also validates. wrapValue converts the parsed Type to WrappedType,
 * which the IValidation compares against its limits. Violations are tracked in a
 * ViolationObservable that a ValidationController observes.
 */
public abstract class AbstractValidatedPhaseExecutor<FType, Type, WrappedType extends Comparable<WrappedType>> extends AbstractSingleValuePhaseExecutor<FType, Type> {

    /**
     * Created only by createPhaseComponent for an ACTIVE phase or by createPhaseActionComponent,
     * and null otherwise. Most callers check for null.
     */
    private ViolationObservable violationObservable;

    // ************************************************************** Validation *************************************************************

    protected WrappedType wrappedValue;

    /**
     * Created on first use from getValidationIdent and the phase parameters, then cached.
     */
    private IValidation<WrappedType> validation;

    protected abstract String getValidationIdent();

    /**
     * Creates a new validated phase executor.
     */
    public AbstractValidatedPhaseExecutor(IPhaseCompleter completer, IMESRtPhase phase) {
        super(completer, phase);
    }

    /**
     * Creates a new validated phase executor.
     */
    public AbstractValidatedPhaseExecutor(IMESPhase phase, ActivitySetStep step) {
        super(phase, step);
    }

    /**
     * Return the InputVerifier that verifies and validates the entry into the input field.
     *
     * @return the InputVerifier that verifies and validates the entry into the input field.
     */
    @Override
    protected InputVerifier getInputVerifier() {
        return new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                final String text = ((JTextField) input).getText(); // is not analysed. may contain illegal characters of any
                                                                    // kind.
                FType fText = (FType) text;
                Type newVal = parseValue(fText);
                // Unlike the base verifier, empty text that parses to null counts as a change only
                // when a value was held before.
                if ((value == null && newVal != null) || (newVal == null && text != null && !text.isEmpty())
                        || (value != null && !value.equals(newVal))) {
                    fieldValueChanged(newVal, fText);
                    value = newVal;
                    if (getRtPhaseData() == null) {
                        savePhaseData();
                    }
                }
                // Returns parsability rather than whether a value is held, unlike the base
                // verifier.
                return isParsable();
            }

            @Override
            public boolean shouldYieldFocus(javax.swing.JComponent input) {
                // We use this method to validate the input when the field loses focus.
                if (input.isShowing() && input.hasFocus()) {
                    // The default shouldYieldFocus calls verify, so value is already updated when
                    // it is wrapped here.
                    if (super.shouldYieldFocus(input)) {
                        wrappedValue = wrapValue(value);
                        if (wrappedValue != null) {
                            // A null wrapped value is not validated here. performCompletionCheck
                            // reports it instead.
                            validate(wrappedValue);
                        }
                    }
                    // Only show Error Message if is has focus while calling validate! The method shouldYieldFocus is also called
                    // by the client when the document is closed. So it should not show the error message in this case.
                    if (!isParsable()) {
                        ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage(
                                "PhaseSharedProduct0101", "NonParsableValTxt"));
                    }
                }
                // Focus may always leave, even with unparsable input. The error dialog is the only
                // feedback.
                return true;
            }
        };
    }

    /**
     * Return an {@link InputVerifier} that only parses values.
     * Like {@link #getInputVerifier()} without the call to validate().
     */
    protected InputVerifier getNonValidatingInputVerifier() {
        return new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                final String text = ((JTextField) input).getText(); // is not analysed. may contain illegal characters of any
                                                                    // kind.
                FType fText = (FType) text;
                Type newVal = parseValue(fText);
                if ((value == null && newVal != null) || (newVal == null && text != null && !text.isEmpty())
                        || (value != null && !value.equals(newVal))) {
                    fieldValueChanged(newVal, fText);
                    if (getRtPhaseData() == null) {
                        savePhaseData();
                    }
                    value = newVal;
                }
                return isParsable();
            }

            @Override
            public boolean shouldYieldFocus(javax.swing.JComponent input) {
                if (input.isShowing() && input.hasFocus()) {
                    if (super.shouldYieldFocus(input)) {
                        // The value is wrapped but never validated, so this verifier raises no
                        // violations.
                        wrappedValue = wrapValue(value);
                    }
                    // Only show Error Message if is has focus! The method shouldYieldFocus is also called
                    // by the client when the document is closed. So it should not show the error message in this case.
                    if (!isParsable()) {
                        ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage(
                                "PhaseSharedProduct0101", "NonParsableValTxt"));
                    }
                }
                return true;
            }
        };
    }

    /**
     * Flushes the pending violations.
     * This method is called when the value of this <code>PhaseExecutor</code>'s input field has changed.
     *
     * @param newVal
     *            New parsed value.
     * @param text
     *            New actual value of the input field.
     */
    @Override
    protected void notifyFieldValueChanged(Type newVal, FType text) {
        if (violationObservable != null) {
            // Any change of value discards the pending violations of the previous value.
            violationObservable.flush();
        }
    }

    /**
     * Validates this phase value.
     *
     * @return 'true' if the value could be parsed and if no validation errors occurred.
     */
    protected boolean validate(WrappedType actual) {
        // Unparsable input fails without consulting the validation.
        if (!isParsable()) {
            return false;
        }
        // Only a DIRTY value is checked. An OK value, for example one marked by setValidated,
        // passes without a check.
        if (isParsable() && isDirty()) {
            LimitViolation violation = getValidation().validate(actual);
            if (violation == null) {
                // Requires violationObservable to exist, which is the case after
                // createPhaseComponent for an ACTIVE phase or after createPhaseActionComponent.
                violationObservable.validationOk();
            } else {
                return handleViolation(violation);
            }
        }
        return true;
    }

    /**
     * Handles limit violations.
     * If a violation occurs, the user has to decide if he wants to keep the given value or correct it.
     *
     * @param violation
     *            The limit violation
     * @return 'true': Keep - Check only if violation was kept by user. 'false': Correct - Check in every case.
     */
    protected boolean handleViolation(LimitViolation violation) {
        // The dialog result goes to the observable, which decides whether the violation counts as
        // handled.
        int result = new PhaseWarningDialog().showDialogWithHeaderAndMessages(getRtPhase(), new String[] { violation.getMessage() });
        if (violationObservable != null) {
            violationObservable.add(violation, result);
            return violationObservable.isHandled(violation.getCheckKey());
        } else {
            // Without an observable, the violation is accepted once the dialog has been shown.
            return true;
        }
    }

    /**
     * Initializes this phase executor's UI.
     */
    public JComponent createPhaseComponent() {
        if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
            // Violations are tracked and observed only while the phase is active.
            violationObservable = new ViolationObservable();
            violationObservable.addObserver(new ValidationController(this));
        }

        // create input field
        return createPhaseComponentImpl();
    }

    protected abstract JComponent createPhaseComponentImpl();

    /**
     * Recreates this phase executor's UI.
     *
     * @return This phase executor's UI.
     */
    public JComponent createPhaseActionComponent(int index) {
        // Each call makes a fresh observable with no controller attached, dropping the violations
        // recorded before.
        violationObservable = new ViolationObservable();
        wrappedValue = wrapValue(value);

        return createPhaseActionComponentImpl(index);
    }

    protected abstract JComponent createPhaseActionComponentImpl(int index);

    /**
     * Gets the {@link IValidation} object related to this phase component.
     *
     * @return The {@link IValidation} related to this phase component.
     */
    protected IValidation<WrappedType> getValidation() {
        if (validation == null) {
            // Unchecked cast: the factory result must validate WrappedType.
            validation = (IValidation<WrappedType>) ValidationFactory.getInstance().getValidation(getValidationIdent(), getParameters());
        }
        return validation;
    }

    /**
     * Is called when this phase execution is completed.
     * Determines if the phase is to be completed by performing a final validation.
     *
     * @return 'true' if the phase is to be completed, 'false' otherwise.
     */
    public boolean performCompletionCheck() {
        // Parses the field text directly, so the latest text is checked even if focus never left
        // the field.
        value = parseValue((FType) inputField.getText());
        wrappedValue = wrapValue(value);

        // A null wrapped value blocks completion with the empty-value message.
        if (wrappedValue == null) {
            ProductPhaseSwingHelper.showErrorDlg(I18nMessageUtility.getLocalizedMessage(
                    "PhaseSharedProduct0101", IValidation.EMPTY_VAL_MSG));
            return false;
        }

        // Validation runs only if the field is still DIRTY. This method does not change the dirty
        // state.
        return validate(wrappedValue);
    }

    // ************************************************************** Exception Manager *************************************************

    /**
     * Initializes the transaction callback for handling given exception record, if exception creation is enabled.
     */
    @Override
    public void exceptionCallbackInSaveTransaction(String exceptionId, IMESExceptionRecord exceptionRecord, IESignatureExecutor signatureExecutor) {
        // Base handling runs first, then the observable receives the exception id within the same
        // save transaction.
        super.exceptionCallbackInSaveTransaction(exceptionId, exceptionRecord, signatureExecutor);
        if (violationObservable != null) {
            violationObservable.exceptionCallbackInSaveTransaction(exceptionId);
        }
    }

    /**
     * Signs the exception.
     */
    @Override
    public void exceptionSigned(String exceptionId) {
        super.exceptionSigned(exceptionId);
        if (violationObservable != null) {
            violationObservable.handle(exceptionId);
        }
    }

    @Override
    public void exceptionCanceled(String exceptionId) {
        super.exceptionCanceled(exceptionId);
        if (violationObservable != null) {
            violationObservable.cancel(exceptionId);
        }
    }

    // ************************************************************** Helper methods *********************************************************

    /**
     * Wraps the given value to the type of {@link #validation}.
     *
     * @param value
     *            Value to wrap
     * @return The given val wrapped to the type of {@link #validation}.
     */
    public abstract WrappedType wrapValue(Type value);

    public void setValidated() {
        // Marks the current value as validated, so validate skips it until the field changes
        // again.
        dirty = AbstractSingleValuePhaseExecutor.FieldState.OK;
    }

    public ViolationObservable getViolationObservable() {
        return violationObservable;
    }

    public List<String> getActionButtonTexts() {
        // Only one action button is offered: the correct-value one.
        final List<String> buttonLabels = new Vector<String>(3);
        buttonLabels.add(CorrectValueView.getBtnLabel());
        return buttonLabels;
    }

    protected String nvl(String nullable) {
        // Null becomes the empty string returned by getNAString.
        return nullable == null ? getNAString() : nullable;
    }

    private String getNAString() {
        return "";
    }
}
