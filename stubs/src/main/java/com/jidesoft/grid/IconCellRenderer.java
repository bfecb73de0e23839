// Stand-in for com.jidesoft.grid.IconCellRenderer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class IconCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
}
