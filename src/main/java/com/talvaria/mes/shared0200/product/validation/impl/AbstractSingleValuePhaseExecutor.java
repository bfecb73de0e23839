package com.talvaria.mes.shared0200.product.validation.impl;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared0200.product.util.IPhaseOneOutput;
import com.talvaria.mes.shared0200.product.validation.IOneValuePhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Base for phase executors with one text input holding one value. FType is the raw field type: the
 * verifiers cast the field text to it, so only String works. Type is the parsed value that is
 * stored in the runtime phase data.
 */
public abstract class AbstractSingleValuePhaseExecutor<FType, Type> extends AbstractPhaseExecutorSwing {

    /**
     * Input field of the generated UI.
     */
    protected JTextField inputField;

    /**
     * Input field of this phase, if it is in execution mode.
     */
    protected JTextField inputFieldInExecutionView;

    /**
     * Value of this phase executor. If null, this phase is not yet completely initiated or dirty and its input must be
     * verified.
     */
    protected Type value;

    /**
     * Because value is then null, the next verification treats any parsed input as a change.
     */
    protected void resetValue() {
    	value = null;
    }

    /**
     * OK means no pending change. DIRTY means changed and not yet validated. UNPARSABLE means the
     * field holds text that parseValue turned into null.
     */
    protected enum FieldState {
        OK, DIRTY, UNPARSABLE
    }

    /**
     * Dirty flag for determining if the value of this phase executor has to be parsed.
     */
    protected FieldState dirty;

    /**
     * Custom constructor for unit testing.
     * 
     * @param completer
     * @param phase
     */
    public AbstractSingleValuePhaseExecutor(IPhaseCompleter completer, IMESRtPhase phase) {
        super(completer, phase);
        // The executor starts clean, so nothing is validated before the first edit.
        dirty = FieldState.OK;
    }

    /**
     * Constructor for initialization in the Client Server Environment.
     * 
     * @param phase
     * @param step
     */
    public AbstractSingleValuePhaseExecutor(IMESPhase phase, ActivitySetStep step) {
        super(phase, step);
        dirty = FieldState.OK;
    }

    /**
     * Parses the given text to an object of type 'T'.This method is called when the dirty flag is 'true'.
     * 
     * @param value
     *            Text to parse to an object of type 'T'.
     * @return Parse representation of the given text.
     */
    public abstract Type parseValue(FType value);

    /**
     * This Listener is registered on the input field and sets the dirty flag, which means that the underlying Document
     * model has changed, whenever its text has changed.
     * 
     */
    public class InputFieldDocumentListener implements DocumentListener {

        /**
         * Every edit marks the field DIRTY, even one that restores earlier text. An edit also
         * replaces an UNPARSABLE state until the next verification.
         */
        @Override
        public void insertUpdate(DocumentEvent event) {
            dirty = FieldState.DIRTY;
        }

        @Override
        public void removeUpdate(DocumentEvent event) {
            dirty = FieldState.DIRTY;
        }

        @Override
        public void changedUpdate(DocumentEvent event) {
            dirty = FieldState.DIRTY;
        }
    }

    /**
     * Returns 'true' if this phase executor' input field has been changed.
     * 
     * @return 'true' if this phase executor' input field has been changed.
     */
    public boolean isDirty() {
        // Only DIRTY counts here. UNPARSABLE is reported by isParsable instead.
        return dirty == FieldState.DIRTY;
    }

    /**
     * Returns 'true' if this phase executor' input field has been changed to something that could not be parsed to a Type instance.
     * 
     * @return 'true' if this phase executor' input field has been changed to something that could not be parsed to a Type instance.
     */
    public boolean isParsable() {
        // Both OK and DIRTY count as parsable, so an untouched field is parsable.
        return dirty != FieldState.UNPARSABLE;
    }

    /**
     * Executes appropriate actions when the value of this phase executor's input field has
     * changed.
     *
     * @param parsedValue
     *            New parsed value.
     * @param rawValue
     *            New actual value of the input field.
     */
    protected void fieldValueChanged(Type parsedValue, FType rawValue) {
        // A parsed value becomes DIRTY so that it gets validated. Text that parsed to null becomes
        // UNPARSABLE. A null raw value returns the field to OK.
        if (parsedValue != null) {
            dirty = FieldState.DIRTY;
        } else if (rawValue != null) {
            dirty = FieldState.UNPARSABLE;
        } else {
            dirty = FieldState.OK;
        }
        // Subclasses are notified after dirty is set, so they see the new state.
        notifyFieldValueChanged(parsedValue, rawValue);
    }

    /**
     * Executes appropriate actions when the value of this phase executor's input field has
     * changed.
     * 
     * @param parsedValue
     *            New parsed value.
     * @param rawValue
     *            New actual value of the input field.
     */
    protected abstract void notifyFieldValueChanged(Type parsedValue, FType rawValue);

    /**
     * Return the InputVerifier that verifies the entry into the input field.
     * 
     * @return the InputVerifier that verifies the entry into the input field.
     */
    protected InputVerifier getInputVerifier() {
        return new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                String text = ((JTextField) input).getText(); // is not analysed. may contain illegal characters of any kind.
                // This unchecked cast only holds when FType is String.
                FType fText = (FType) text;
                Type newVal = parseValue(fText);
                // A change is a new value where none was held, any text that failed to parse, or a
                // value that differs from the held one. An empty field counts as a change whenever
                // parseValue returns null for it.
                if ((value == null && newVal != null) || (newVal == null && text != null) || (value != null && !value.equals(newVal))) {
                    fieldValueChanged(newVal, fText);
                    // value is assigned after fieldValueChanged, so notification hooks still see
                    // the previous value.
                    value = newVal;
                    // The phase data is created on the first change only. Later changes are
                    // written by save or performComplete.
                    if (getRtPhaseData() == null) {
                        savePhaseData();
                    }
                }
                // Focus stays in the field while no value is held.
                return (value != null);
            }
        };
    }

    /**
     * Sets up the given input field.
     */
    protected void setupInputField(JTextField inputField) {
    	// Listen to changes of this.inputField.
        // Used to update dirty flag.
    	inputField.getDocument().addDocumentListener(new InputFieldDocumentListener());
    }

    /**
     * Restores the value from the saved phase data.
     */
    protected void recoverSavedState() {
        // Precondition: the runtime phase data exists.
        value = getRtPhaseData().getValue();
    }

    /**
     * Creates the runtime phase data if needed, then writes the current value, which may be null.
     */
    protected void savePhaseData() {
        if (getRtPhaseData() == null) {
            addRtPhaseData();
        }
        getRtPhaseData().setValue(value);
    }

    /**
     * The output is read from the phase data, so savePhaseData must run first for the output to be
     * current.
     */
    protected void setOutput() {
        ((IPhaseOneOutput) getRtPhase().getRtPhaseOutput()).setOut(getRtPhaseData().getValue());
    }

    /**
     * Is called <em>before</em> this phase execution is complete. The phase data is stored.
     * 
     * @return <code>Response</code> instance with <code>OK</code> as the status.
     */
    public Response performComplete() {
        // Order matters: setOutput reads the phase data that this call updates.
        savePhaseData();
        setOutput();
        return new Response();
    }

    /**
     * Is called when this phase is saved. Phase data is stored/updated.
     */
    @SuppressFBWarnings("UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD")
    protected void save() {
        savePhaseData();
        setOutput();
        try {
            // Persists the runtime phase with the default access privilege. A DatasweepException
            // is rethrown unchecked and keeps its cause.
            getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Failed to save the rtPhase because: " + e.getMessage(), e);
        }

        // Once saved while the phase is active, the input fields are disabled.
        if (getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
            // Both fields must be set whenever the phase is ACTIVE.
            inputField.setEnabled(false);
            inputFieldInExecutionView.setEnabled(false);
        }
    }

    @SuppressWarnings("unchecked")
    protected final IOneValuePhaseData<Type> addRtPhaseData() {
        // Unchecked: the runtime phase data is expected to implement IOneValuePhaseData of Type.
        return (IOneValuePhaseData<Type>) getRtPhase().addRtPhaseData();
    }

    @SuppressWarnings("unchecked")
    protected final IOneValuePhaseData<Type> getRtPhaseData() {
        // Returns null instead of failing when no runtime phase is attached.
        if (getRtPhase() == null) {
            return null;
        }
        return (IOneValuePhaseData<Type>) getRtPhase().getRtPhaseData();
    }

    protected abstract void refreshInputFieldInExecView();

    /**
     * An ancestor listener used to restore the execute command.
     *
     */
    class AfterReturnFromExceptionViewListener implements AncestorListener {
        /**
         * Invoked when exception view is hidden.
         */
        @Override
        public void ancestorRemoved(AncestorEvent event) {
            // The listener removes itself first, so it fires once per registration.
            // addAfterReturnFromExceptionViewListener has to add it again for the next visit.
            exceptionViewController.removeAncestorListener(this);
            doAfterReturnFromExceptionView();
        }

        @Override
        public void ancestorMoved(AncestorEvent event) {
            // Nothing to do.
        }

        @Override
        public void ancestorAdded(AncestorEvent event) {
            // Nothing to do.
        }

        private IExceptionViewController exceptionViewController;

        public void setExceptionViewController(IExceptionViewController exceptionViewController) {
            this.exceptionViewController = exceptionViewController;
        }
    }

    /**
     * Listener that is notified when the exception view is left.
     */
    private final AfterReturnFromExceptionViewListener executeCmdAfterReturnListener = new AfterReturnFromExceptionViewListener();

    /**
     * Adds an ancestor listener to the view, which is used to restore the status of the execute command.
     */
    protected void addAfterReturnFromExceptionViewListener() {
        IExceptionViewController controllerOfExceptionView = getControllerOfExceptionView();
        AncestorListener[] ancestorListeners = controllerOfExceptionView.getAncestorListeners();

        // Prevents a second registration, which would run doAfterReturnFromExceptionView twice on
        // one return.
        for (AncestorListener ancestorListener : ancestorListeners) {
            if (ancestorListener.equals(executeCmdAfterReturnListener)) {
                // Listener is already added. Nothing to do.
                return;
            }
        }

        // The controller is stored so that the listener can later detach itself from this same
        // controller.
        executeCmdAfterReturnListener.setExceptionViewController(controllerOfExceptionView);
        controllerOfExceptionView.addAncestorListener(executeCmdAfterReturnListener);
    }

    /**
     * Hook for subclasses. It runs once each time the exception view is hidden after a
     * registration.
     */
    public void doAfterReturnFromExceptionView() {
        // nothing to do
    }
}
