// Stand-in for com.jidesoft.grid.TreeLikeHierarchicalPanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TreeLikeHierarchicalPanel extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;

	public TreeLikeHierarchicalPanel() {
	}

	public TreeLikeHierarchicalPanel(java.awt.Component childComponent, javax.swing.border.Border border) {
		super(new java.awt.BorderLayout());
		add(childComponent, java.awt.BorderLayout.CENTER);
		setBorder(border);
	}
}
