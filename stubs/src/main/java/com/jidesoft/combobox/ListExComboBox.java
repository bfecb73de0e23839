// Stand-in for com.jidesoft.combobox.ListExComboBox (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class ListExComboBox extends ExComboBox {
	private static final long serialVersionUID = 1L;

	private Class<?> type;

	public ListExComboBox() {
	}

	public ListExComboBox(javax.swing.ComboBoxModel model, Class<?> type) {
		super(DROPDOWN);
		setModel(model);
		this.type = type;
	}

	protected String convertElementToString(Object value) {
		return value == null ? "" : value.toString();
	}
}
