// Stand-in for com.jidesoft.alert.InputPopup (commercial UI library, not in jide-oss): a JidePopup holding a help label and a text field, only the members the project calls.
package com.jidesoft.alert;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class InputPopup extends JidePopup {
	private static final long serialVersionUID = 1L;

	private final JLabel helpLabel;
	private final JTextField textField;

	public InputPopup(String message, String help, Object value) {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JLabel(message), BorderLayout.NORTH);
		textField = new JTextField(value == null ? "" : value.toString());
		getContentPane().add(textField, BorderLayout.CENTER);
		helpLabel = new JLabel(help);
		getContentPane().add(helpLabel, BorderLayout.SOUTH);
	}

	public JLabel getHelpLabel() {
		return helpLabel;
	}

	public JTextField getTextField() {
		return textField;
	}
}
