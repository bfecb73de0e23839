package com.talvaria.mes.clientfw.commons.impl.action;

import com.datasweep.compatibility.ui.FlatButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * ActionListener implementation to execute the button action.
 * 
 */
public class ButtonAction extends AbstractAction {

    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 4516945876717658579L;

    /**
     * The button to perform the action for.
     */
    private FlatButton button;

    /**
     * Constructor.
     * 
     * @param theButton the button to perform the action for
     */
    public ButtonAction(FlatButton theButton) {
        this.button = theButton;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The click is only forwarded while the button is visible and enabled. A hidden or
        // disabled button ignores its accelerator key, and the event is left as it is.
        if (button.isVisible() && button.getEnabled()) {
            button.performClick();
        }
    }

}
