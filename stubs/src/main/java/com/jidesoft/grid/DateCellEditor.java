// Stand-in for com.jidesoft.grid.DateCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class DateCellEditor extends ExComboBoxCellEditor {
	private static final long serialVersionUID = 1L;
}
