// Stand-in for com.jidesoft.grid.BooleanCheckBoxCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class BooleanCheckBoxCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;

	public static final EditorContext CONTEXT = new EditorContext("BooleanCheckBoxCellEditor");
}
