// Stand-in for com.jidesoft.grid.ContextSensitiveCellEditor (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class ContextSensitiveCellEditor extends javax.swing.AbstractCellEditor implements javax.swing.table.TableCellEditor {
	private static final long serialVersionUID = 1L;

	private Object cellEditorValue;

	public Object getCellEditorValue() {
		return cellEditorValue;
	}

	public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column) {
		cellEditorValue = value;
		return null;
	}
}
