// Stand-in for com.jidesoft.grid.BooleanCheckBoxCellRenderer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class BooleanCheckBoxCellRenderer extends javax.swing.JCheckBox implements javax.swing.table.TableCellRenderer {
	private static final long serialVersionUID = 1L;

	public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setSelected(Boolean.TRUE.equals(value));
		return this;
	}
}
