// Stand-in for com.jidesoft.grid.TextFieldCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TextFieldCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;

	private final Class<?> type;

	public TextFieldCellEditor(Class<?> type) {
		this.type = type;
	}
}
