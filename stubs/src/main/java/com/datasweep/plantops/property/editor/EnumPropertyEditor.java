// Stand-in for com.datasweep.plantops.property.editor.EnumPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;

public class EnumPropertyEditor extends EditorSupport {
	protected JComboBox combobox = new JComboBox();

	public EnumPropertyEditor() {
		this(false);
	}

	public EnumPropertyEditor(boolean editable) {
		combobox.setEditable(editable);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(combobox);
	}
}
