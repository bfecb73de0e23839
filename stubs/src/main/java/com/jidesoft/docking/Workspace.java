// Stand-in for com.jidesoft.docking.Workspace (commercial UI library, not in jide-oss): a JPanel, only the members the project calls.
package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Workspace extends JPanel {
	private static final long serialVersionUID = 1L;

	private boolean acceptDockableFrame = true;

	public Workspace() {
		super(new BorderLayout());
	}

	public void setAcceptDockableFrame(boolean acceptDockableFrame) {
		this.acceptDockableFrame = acceptDockableFrame;
	}
}
