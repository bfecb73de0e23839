// Stand-in for com.jidesoft.grid.StringCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class StringCellEditor extends TextFieldCellEditor {
	private static final long serialVersionUID = 1L;

	public StringCellEditor() {
		super(String.class);
	}
}
