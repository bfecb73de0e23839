// Stand-in for com.jidesoft.grid.DateCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class DateCellEditor extends ExComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	@Override
	public com.jidesoft.combobox.ExComboBox createExComboBox() {
		return createDateComboBox();
	}

	protected com.jidesoft.combobox.DateExComboBox createDateComboBox() {
		return new com.jidesoft.combobox.DateExComboBox();
	}

	@Override
	public com.jidesoft.combobox.DateExComboBox getComboBox() {
		return (com.jidesoft.combobox.DateExComboBox) _comboBox;
	}
}
