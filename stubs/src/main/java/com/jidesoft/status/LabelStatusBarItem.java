// Stand-in for com.jidesoft.status.LabelStatusBarItem (commercial UI library, not in jide-oss): a status bar item holding a JLabel, only the members the project calls.
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class LabelStatusBarItem extends StatusBarItem {
	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel();

	public LabelStatusBarItem() {
		add(label, BorderLayout.CENTER);
	}

	public LabelStatusBarItem(String name) {
		this();
		setName(name);
	}

	public String getText() {
		return label.getText();
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void setAlignment(int alignment) {
		label.setHorizontalAlignment(alignment);
	}
}
