// Stand-in for com.jidesoft.grid.CheckBoxListComboBoxCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CheckBoxListComboBoxCellEditor extends ExComboBoxCellEditor {
	private static final long serialVersionUID = 1L;
}
