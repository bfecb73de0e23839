// Stand-in for com.jidesoft.grid.CheckBoxListComboBoxCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class CheckBoxListComboBoxCellEditor extends ExComboBoxCellEditor {
	private static final long serialVersionUID = 1L;

	@Override
	public com.jidesoft.combobox.ExComboBox createExComboBox() {
		return createCheckBoxListComboBox(new javax.swing.DefaultComboBoxModel<Object>(), getType());
	}

	protected com.jidesoft.combobox.CheckBoxListExComboBox createCheckBoxListComboBox(javax.swing.ComboBoxModel model, Class<?> type) {
		return new com.jidesoft.combobox.CheckBoxListExComboBox(model, type);
	}
}
