// Stand-in for com.jidesoft.grid.ExComboBoxCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ExComboBoxCellEditor extends ContextSensitiveCellEditor {
	private static final long serialVersionUID = 1L;

	protected com.jidesoft.combobox.ExComboBox _comboBox;
	/**
	 * In this stub the flag is only stored and never read, while JIDE uses it to end cell editing
	 * once a value is chosen.
	 */
	private boolean autoStopCellEditing = true;

	public ExComboBoxCellEditor() {
		_comboBox = createExComboBox();
		customizeExComboBox();
	}

	public com.jidesoft.combobox.ExComboBox createExComboBox() {
		return new com.jidesoft.combobox.ExComboBox();
	}

	protected void customizeExComboBox() {
	}

	public com.jidesoft.combobox.ExComboBox getComboBox() {
		return _comboBox;
	}

	public boolean isAutoStopCellEditing() {
		return autoStopCellEditing;
	}

	public void setAutoStopCellEditing(boolean autoStopCellEditing) {
		this.autoStopCellEditing = autoStopCellEditing;
	}
}
