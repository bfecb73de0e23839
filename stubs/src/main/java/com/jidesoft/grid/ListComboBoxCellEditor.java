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
		_comboBox.setModel(new javax.swing.DefaultComboBoxModel<Object>(objects == null ? new Object[0] : objects));
		setType(type);
	}

	public ListComboBoxCellEditor(java.util.Vector<?> objects, Class<?> type) {
		this(objects.toArray(), type);
	}

	@Override
	public com.jidesoft.combobox.ExComboBox createExComboBox() {
		return new com.jidesoft.combobox.ListExComboBox(new javax.swing.DefaultComboBoxModel<Object>(objects == null ? new Object[0] : objects), type);
	}
}
