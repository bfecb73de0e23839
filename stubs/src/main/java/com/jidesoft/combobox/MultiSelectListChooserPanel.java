// Stand-in for com.jidesoft.combobox.MultiSelectListChooserPanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class MultiSelectListChooserPanel extends PopupPanel {
	private static final long serialVersionUID = 1L;
}
