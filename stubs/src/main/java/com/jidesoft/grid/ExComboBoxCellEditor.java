// Stand-in for com.jidesoft.grid.ExComboBoxCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ExComboBoxCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;
}
