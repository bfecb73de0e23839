// Stand-in for com.jidesoft.pane.FloorTabbedPane (commercial UI library, not in jide-oss): a JTabbedPane, only the members the project calls.
package com.jidesoft.pane;

public class FloorTabbedPane extends javax.swing.JTabbedPane {
	private static final long serialVersionUID = 1L;

	protected javax.swing.AbstractButton createButton(javax.swing.Action action) {
		return new javax.swing.JButton(action);
	}
}
