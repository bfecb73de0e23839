// Stand-in for com.datasweep.plantops.property.editor.BooleanPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

public class BooleanPropertyEditor extends EditorSupport {
	private final JCheckBox checkbox = new JCheckBox();

	public BooleanPropertyEditor() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(checkbox);
	}
}
