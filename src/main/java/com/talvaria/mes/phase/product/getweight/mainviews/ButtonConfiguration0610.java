package com.talvaria.mes.phase.product.getweight.mainviews;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.phase.product.getweight.actions.AbstractGetWeightActionListener0610;

import java.awt.event.ActionListener;

/**
 * Defines the necessary details for the button, basically just the name and the ActionListener.
 */
public class ButtonConfiguration0610 {

    /**
     * Name of the button.
     */
    private final String          name;

    /**
     * Text on the button.
     */
    private final String          text;

    /**
     * Action behind the button.
     */
    private final ActionListener  actionListener;

    /**
     * Constructor to fill all attributes.
     * 
     * @param buttonName
     *            Name of the button.
     * @param buttonText
     *            Text on the button.
     * @param buttonActionListener
     *            Action behind the button.
     */
    public ButtonConfiguration0610(final String buttonName, final String buttonText,
            final ActionListener buttonActionListener) {
        super();
        this.name = buttonName;
        this.text = buttonText;
        this.actionListener = buttonActionListener;
    }

    /**
     * Creates the button and sets it's name, text and associates the action listener.
     * 
     * @return The button component
     */
    PhaseButton createButton() {
        // Each call builds a new button. A listener shared between calls is added to every button
        // but keeps only the last one passed to setButton.
        final PhaseButton button = new PhaseButton(name);
        button.setText(text);
        // The button is disabled without a listener, takes its state from an
        // AbstractGetWeightActionListener0610, and is enabled for any other listener.
        button.setEnabled(isButtonEnabled());
        // A null listener yields a disabled button with no action attached.
        if (actionListener != null) {
            button.addActionListener(actionListener);
            // pass button instance to the action listener.
            if (actionListener instanceof AbstractGetWeightActionListener0610) {
                ((AbstractGetWeightActionListener0610) actionListener).setButton(button);
            }
        }
        return button;
    }

    /**
     * 
     * @return Whether the button is enabled or not
     */
    private boolean isButtonEnabled() {
        if (actionListener == null) {
            return false;
        }
        if (actionListener instanceof AbstractGetWeightActionListener0610) {
            return ((AbstractGetWeightActionListener0610) actionListener).isButtonEnabled();
        }
        // by default a button is enabled if we have an action listener.
        return true;
    }
}
