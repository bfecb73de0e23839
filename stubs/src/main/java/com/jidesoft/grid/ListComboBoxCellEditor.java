// Stand-in for com.jidesoft.grid.ListComboBoxCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ListComboBoxCellEditor extends ExComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	private Object[] objects;
	private Class<?> type;

	public ListComboBoxCellEditor() {
	}

	public ListComboBoxCellEditor(Object[] objects, Class<?> type) {
		this.objects = objects;
		this.type = type;
	}
}
