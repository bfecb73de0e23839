// Stand-in for com.jidesoft.grid.EnumCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class EnumCellEditor extends ListComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	public EnumCellEditor(com.jidesoft.converter.EnumConverter converter) {
		super(converter.getObjects(), converter.getType());
	}
}
