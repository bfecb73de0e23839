// Stand-in for com.jidesoft.combobox.CheckBoxListExComboBox (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class CheckBoxListExComboBox extends ListExComboBox {
	private static final long serialVersionUID = 1L;

	public CheckBoxListExComboBox(javax.swing.ComboBoxModel model, Class<?> type) {
		super(model, type);
	}
}
