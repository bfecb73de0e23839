// Stand-in for com.datasweep.plantops.property.editor.StringPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import javax.swing.BoxLayout;
import javax.swing.JTextField;

public class StringPropertyEditor extends EditorSupport {
	private final JTextField textfield = new JTextField();

	public StringPropertyEditor() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(textfield);
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		textfield.setText(value == null ? "" : value.toString());
	}
}
