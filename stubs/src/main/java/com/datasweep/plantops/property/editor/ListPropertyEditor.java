// Stand-in for com.datasweep.plantops.property.editor.ListPropertyEditor (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.editor;

import com.talvaria.activity.ItemDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ListPropertyEditor extends EditorSupport implements ActionListener {
	public void init(ItemDescriptor itemDescriptor) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
