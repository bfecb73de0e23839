// Stand-in for com.datasweep.plantops.property.editor.ListPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import com.talvaria.activity.ItemDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;

public class ListPropertyEditor extends EditorSupport implements ActionListener {
	protected JComboBox combobox = new JComboBox();

	public ListPropertyEditor() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(combobox);
	}

	public void init(ItemDescriptor itemDescriptor) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
