// Stand-in for com.jidesoft.grid.PropertyTableCellRenderer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class PropertyTableCellRenderer implements javax.swing.table.TableCellRenderer, java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final javax.swing.table.DefaultTableCellRenderer renderer = new javax.swing.table.DefaultTableCellRenderer();

	public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
