// Stand-in for com.jidesoft.grid.QuickFilterField (commercial UI library, not in jide-oss): plain, extends JPanel holding its text field, only the members the project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class QuickFilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTextField textField = new JTextField();

	public QuickFilterField() {
		super(new BorderLayout());
		add(textField, BorderLayout.CENTER);
	}

	public JTextField getTextField() {
		return textField;
	}

	public static javax.swing.Icon getDefaultResetIcon() {
		return null;
	}
}
