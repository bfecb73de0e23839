/*
 * Property table that changes only how the text component for a cell editor is found.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.PropertyTable;

import java.awt.Component;

import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class PropertyTableFixed extends PropertyTable {

	private static final long serialVersionUID = 1L;

	public PropertyTableFixed() {
		super();
	}

	public PropertyTableFixed(TableModel dm) {
		super(dm);
	}

	@Override
	public JTextComponent getTextComponentForEditorComponent(Component editor) {
		JTextComponent component = super.getTextComponentForEditorComponent(editor);
		// The superclass result is passed with the editor to the SortableTableFixed focus helper,
		// and whatever that helper returns is what callers receive.
		component = SortableTableFixed.focusHandlingWorkAroundForGetTextComponentForEditorComponent(
				editor, component);
		return component;
	}
}
