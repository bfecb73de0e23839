// Stand-in for com.jidesoft.grid.JideTable (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class JideTable extends javax.swing.JTable {
	private static final long serialVersionUID = 1L;

	public JideTable() {
	}

	public JideTable(javax.swing.table.TableModel model) {
		super(model);
	}

	public void clearSelectionPermanently() {
		clearSelection();
	}
}
