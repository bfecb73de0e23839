// Stand-in for com.jidesoft.editor.margin.MarginArea (commercial UI library, not in jide-oss): a JPanel holding the margin components, only the members the project calls.
package com.jidesoft.editor.margin;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MarginArea extends JPanel {
	private static final long serialVersionUID = 1L;

	public MarginArea() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
	}

	public void addMarginComponent(Component component) {
		add(component);
	}

	public void addMarginComponent(int index, Component component) {
		add(component, index);
	}
}
