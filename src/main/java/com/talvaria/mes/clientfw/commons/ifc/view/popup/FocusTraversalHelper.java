/*
 * Decides whether a dialog component may take focus and, on every check, sets the dialog's default
 * button as a side effect: the cancel button while the cancel button is checked, otherwise the
 * save button. Tables with no rows and text fields that are not editable are refused; anything
 * else is accepted.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.popup;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Helper based on the dialog contents.
 *
 */
public class FocusTraversalHelper {

	private final JDialog dialog;
	private final JButton saveButton;
	private final JButton cancelButton;

	public FocusTraversalHelper(JDialog aParent, JButton aSaveButton, JButton aCancelButton) {
		this.dialog = aParent;
		this.saveButton = aSaveButton;
		this.cancelButton = aCancelButton;
	}
	
	public boolean accept(Component aComponent) {
		boolean accept = true;

		// This runs before the focus test, so the default button changes even when the component
		// is then refused.
		if (aComponent instanceof JButton && aComponent.equals(cancelButton)) {
			dialog.getRootPane().setDefaultButton(cancelButton);
		} else {
			dialog.getRootPane().setDefaultButton(saveButton);
		}

		if (aComponent instanceof JTable) {
			JTable table = (JTable) aComponent;
			accept = (table.getRowCount() != 0);
		}
		
		if (aComponent instanceof JTextField) {
			JTextField field = (JTextField) aComponent;
			accept = field.isEditable();
		}
		
		return accept;
	}
}
