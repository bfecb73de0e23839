// Stand-in for com.jidesoft.combobox.MultilineStringExComboBox (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class MultilineStringExComboBox extends ExComboBox {
	private static final long serialVersionUID = 1L;

	@Override
	public PopupPanel createPopupComponent() {
		return new MultilineStringPopupPanel();
	}
}
