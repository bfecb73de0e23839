// Stand-in for com.jidesoft.grid.MultilineStringCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class MultilineStringCellEditor extends ExComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	@Override
	public com.jidesoft.combobox.ExComboBox createExComboBox() {
		return createMultilineStringComboBox();
	}

	protected com.jidesoft.combobox.MultilineStringExComboBox createMultilineStringComboBox() {
		return new com.jidesoft.combobox.MultilineStringExComboBox();
	}
}
