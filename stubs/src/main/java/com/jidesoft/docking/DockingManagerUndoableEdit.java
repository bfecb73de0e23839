// Stand-in for com.jidesoft.docking.DockingManagerUndoableEdit (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking;

public class DockingManagerUndoableEdit extends javax.swing.undo.AbstractUndoableEdit {
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}
}
