// Stand-in for com.datasweep.compatibility.ui.TabControl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class TabControl extends CContainer {
	private static final long serialVersionUID = 1L;

	private final JTabbedPane tabbedPane = new JTabbedPane();

	public TabControl() {
		setLayout(new BorderLayout());
		super.add(tabbedPane, BorderLayout.CENTER);
	}

	@Override
	public JComponent getJComponent() {
		return tabbedPane;
	}

	@Override
	public JComponent getNativeComponent() {
		return tabbedPane;
	}

	@Override
	public Component add(Component tab) {
		String title = tab instanceof CControl ? ((CControl) tab).getText() : tab.getName();
		tabbedPane.addTab(title, tab);
		return tab;
	}

	public int getSelectedIndex() {
		return tabbedPane.getSelectedIndex();
	}

	public void setSelectedIndex(int index) {
		tabbedPane.setSelectedIndex(index);
	}

	public void setSelectedTab(TabPage tab) {
		tabbedPane.setSelectedComponent(tab);
	}

	public TabPage getSelectedTab() {
		Component selected = tabbedPane.getSelectedComponent();
		return selected instanceof TabPage ? (TabPage) selected : null;
	}
}
