// Stand-in for com.jidesoft.grid.NumberCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class NumberCellEditor extends TextFieldCellEditor {
	private static final long serialVersionUID = 1L;

	public NumberCellEditor(Class<?> type) {
		super(type);
	}
}
