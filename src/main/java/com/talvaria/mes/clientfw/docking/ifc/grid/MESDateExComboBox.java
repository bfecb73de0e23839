/*
 * Extends the date combo box so that naming it also names its inner editor component and fixes
 * that component's orientation. It also reports the editor component as its only drop target.
 */
package com.talvaria.mes.clientfw.docking.ifc.grid;

import com.jidesoft.combobox.DateExComboBox;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Adapter, names the editor component and fixes its component orientation. */
@Deprecated
public class MESDateExComboBox extends DateExComboBox implements IDropTargetComponent {

	private static final long serialVersionUID = 1L;

	@Override
	public void setName(String name) {
		super.setName(name);

		// The editor component can be null when setName runs, and in that case the inner renaming
		// is skipped.
		Component editorComponent = getEditorComponent();
		if (editorComponent != null) {
			adaptName(editorComponent, name, "_InternalEditorComponent");
			AWTComponentOrientationAdapter.setFixedComponentOrienation(editorComponent);
		}
	}

	/**
	 * Appends the suffix to the name, so "Start" with "_InternalEditorComponent" gives
	 * "Start_InternalEditorComponent"; a null name clears the child's name instead.
	 */
	protected static void adaptName(Component object, String name, String suffix) {
		if (name != null) {
			object.setName(name + suffix);
		} else {
			object.setName(null);
		}
	}

	@Override
	public Collection<Component> getDropTargetComponents() {
		List<Component> result = new ArrayList<Component>();
		result.add(getEditorComponent());
		return result;
	}

	protected Component getEditorComponent() {
		return getEditor().getEditorComponent();
	}

}
