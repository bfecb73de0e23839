// Stand-in for com.jidesoft.grid.TextFieldCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TextFieldCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;

	private final Class<?> type;

	protected javax.swing.JTextField _textField = new javax.swing.JTextField();

	public TextFieldCellEditor(Class<?> type) {
		this.type = type;
		setType(type);
	}

	public javax.swing.JTextField getTextField() {
		return _textField;
	}
}
