// Stand-in for com.datasweep.plantops.property.editor.TimePropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import com.datasweep.plantops.swing.JDateChooser;

import javax.swing.BoxLayout;

public class TimePropertyEditor extends EditorSupport {
	private final JDateChooser dateChooser = new JDateChooser();

	public TimePropertyEditor() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(dateChooser);
	}
}
