// Stand-in for com.jidesoft.combobox.MultiSelectListChooserPanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class MultiSelectListChooserPanel extends PopupPanel {
	private static final long serialVersionUID = 1L;

	private final javax.swing.JList<Object> list = new javax.swing.JList<>();
	private final javax.swing.JButton defaultButton = new javax.swing.JButton();
	private boolean doubleClickEnabled = true;

	public javax.swing.JList<Object> getList() {
		return list;
	}

	public javax.swing.JButton getDefaultButton() {
		return defaultButton;
	}

	public void setDoubleClickEnabled(boolean doubleClickEnabled) {
		this.doubleClickEnabled = doubleClickEnabled;
	}
}
