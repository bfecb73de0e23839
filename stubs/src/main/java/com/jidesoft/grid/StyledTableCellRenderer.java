// Stand-in for com.jidesoft.grid.StyledTableCellRenderer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class StyledTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private boolean lineWrap;

	/**
	 * Only stored here, and no wrapping happens, unlike JIDE's renderer.
	 */
	public void setLineWrap(boolean lineWrap) {
		this.lineWrap = lineWrap;
	}
}
