// Stand-in for com.jidesoft.grid.TreeExpandablePanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TreeExpandablePanel extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;

	private java.awt.Component actualRenderer;

	public java.awt.Component getActualRenderer() {
		return actualRenderer;
	}
}
