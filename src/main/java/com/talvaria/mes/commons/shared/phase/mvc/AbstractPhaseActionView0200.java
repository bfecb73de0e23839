package com.talvaria.mes.commons.shared.phase.mvc;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Abstract base class for all phase action views based on model class 0200.
 *
 * @param <ModelType>
 *            type specific 0200-model for the phase.
 * @see AbstractPhaseExceptionView0200
 */
public class AbstractPhaseActionView0200<ModelType extends AbstractPhaseModel0200>
        extends AbstractPhaseBaseView0200<ModelType> {

    private static final long serialVersionUID = 1L;

    /**
     * The view starts with no listener; one can be attached only through
     * registerViewEventListener, under the status rule below.
     */
    public AbstractPhaseActionView0200(ModelType model) {
        super(model);
    }

    /**
     * Registers the framework als view event listener. This triggers other
     * actions to allow user interaction in associated view component.
     * 
     * @param viewEventListener
     *            framework as {@link IPhaseViewEventListener0200}.
     */
    @Override
    public void registerViewEventListener(IPhaseViewEventListener0200 viewEventListener) {
        // Action views accept the listener only when the model status is COMPLETED; any other
        // status throws. This overrides the base rule, which requires ACTIVE.
        if (getModel().getStatus() != IPhaseExecutor.Status.COMPLETED) {
            throw new IllegalStateException("A barcode listener may only be attached in completed state only!");
        }
        this.viewEventListener = viewEventListener;
    }

    /**
     * Creates the sole panel for action in action view. Will be called from
     * action executor when action panel of actionView will be requested.
     * 
     * @param actionIndex
     *            index of the phase action.
     */
    protected void createActionPanel(final int actionIndex) {
        // createPhaseActionComponent calls this for every non-null action view, so a subclass that
        // returns an action view must override it.
        throw new UnsupportedOperationException("Illegal call of createActionPanel()."
                + "Subclass has to override this method to support it.");
    }

    /**
     * Sends false as the old value and true as the new one, so fireViewPropertyChange always sees
     * a change and never suppresses the click.
     */
    class FireViewPropertyButtonListener implements ActionListener {
        private final String viewProperty;

        public FireViewPropertyButtonListener(final String viewProperty) {
            this.viewProperty = viewProperty;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            fireViewPropertyChange(viewProperty, false, true);
        }
    }

    /**
     * This methode installs the view property trigger for various user
     * interaction.
     * 
     * @param button
     *            the install event
     * @param viewProperty
     *            the event to be triggered when the button will be clicked
     */
    protected void configureViewPropertyButton(final JButton button, final String viewProperty) {
        button.addActionListener(new FireViewPropertyButtonListener(viewProperty));
    }

    /**
     * Action views are built only through createActionPanel(actionIndex). This stops createUI from being
     * used on them by mistake.
     */
    @Override
    protected void createUI() {
        // protect from use
        throw new UnsupportedOperationException("unsupported call, use createActionPanel()" + "instead ");
    }

    /**
     * When multiple action buttons are available, the button texts are provided
     * using this method.
     * 
     * @return a list of texts of the buttons
     */
    protected List<String> getActionButtonTexts() {
        // With the default empty list, the executor's getActionButtonTexts returns no texts.
        return new Vector<>();
    }
}
