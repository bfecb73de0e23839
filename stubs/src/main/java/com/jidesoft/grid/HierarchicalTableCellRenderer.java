// Stand-in for com.jidesoft.grid.HierarchicalTableCellRenderer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class HierarchicalTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored but never used to paint, unlike JIDE.
	 */
	private javax.swing.table.TableCellRenderer actualCellRenderer;

	public javax.swing.table.TableCellRenderer getActualCellRenderer() {
		return actualCellRenderer;
	}

	public void setActualCellRenderer(javax.swing.table.TableCellRenderer actualCellRenderer) {
		this.actualCellRenderer = actualCellRenderer;
	}
}
