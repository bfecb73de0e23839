// Stand-in for com.jidesoft.grid.MarginExpandablePanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class MarginExpandablePanel extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;

	private final javax.swing.JTable table;

	public java.awt.Component getActualRenderer() {
		return null;
	}

	public MarginExpandablePanel(javax.swing.JTable table) {
		this.table = table;
	}
}
