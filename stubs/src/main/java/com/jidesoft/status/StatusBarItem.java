// Stand-in for com.jidesoft.status.StatusBarItem (commercial UI library, not in jide-oss): a JPanel, only the members the project calls.
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class StatusBarItem extends JPanel {
	private static final long serialVersionUID = 1L;

	public StatusBarItem() {
		super(new BorderLayout());
	}

	public StatusBarItem(String name) {
		this();
		setName(name);
	}
}
