// Stand-in for com.jidesoft.status.StatusBar (commercial UI library, not in jide-oss): a JPanel, only the members the project calls.
package com.jidesoft.status;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class StatusBar extends JPanel {
	private static final long serialVersionUID = 1L;

	private boolean childrenOpaque;

	public StatusBar() {
		super(new FlowLayout(FlowLayout.LEADING));
	}

	public void setChildrenOpaque(boolean childrenOpaque) {
		this.childrenOpaque = childrenOpaque;
	}
}
