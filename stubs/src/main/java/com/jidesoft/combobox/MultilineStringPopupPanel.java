// Stand-in for com.jidesoft.combobox.MultilineStringPopupPanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class MultilineStringPopupPanel extends PopupPanel {
	private static final long serialVersionUID = 1L;

	public MultilineStringPopupPanel() {
	}

	public MultilineStringPopupPanel(String title) {
		setName(title);
	}
}
