// Stand-in for com.jidesoft.pane.CollapsiblePanes (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.pane;

public class CollapsiblePanes extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;

	public CollapsiblePanes() {
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
	}

	public void addExpansion() {
		add(javax.swing.Box.createVerticalGlue());
	}
}
