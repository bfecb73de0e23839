package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog;

import com.talvaria.mes.commons.base.ifc.utility.Pair;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.swing.JTextArea;

/**
 * A container of a dialog button and a text field which belong together to form a row. 
 * 
 */
@SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification="no significant information in this subclass")
public class DialogActionUI extends Pair<JTextArea, GraphicalButtonWithIcon>
{
    /** The button. */
    private final GraphicalButtonWithIcon button;

    /** Label for a button. */
    private final JTextArea textArea;

    /**
     * Constructor.
     * 
     * @param theTextArea
     *            The text field.
     * @param theButton
     *            The button.
     */
    DialogActionUI(final JTextArea theTextArea,
            final GraphicalButtonWithIcon theButton)
    {
        // The same two objects go both to Pair and to the typed fields below. The getters read the
        // fields.
        super(theTextArea, theButton);
        this.textArea = theTextArea;
        this.button = theButton;
    }
    /**
     * Query the button.
     * @return The button.
     */
    GraphicalButtonWithIcon getButton()
    {
        return this.button;
    }
    
    /**
     * Query the text.
     * @return The text field.
     */
    JTextArea getTextArea()
    {
        return this.textArea;
    }

	/**
	 * Set button and label enabled / disabled
	 * @param on - enabled / disabled
	 */
	void setEnabled(final boolean on) {
		// The label is enabled and disabled together with its button, so a disabled action also
		// shows a greyed label.
		getButton().setEnabled(on);
        getTextArea().setEnabled(on);
	}
}
