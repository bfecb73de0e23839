// Stand-in for com.jidesoft.plaf.CollapsiblePaneUI (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.plaf;

public class CollapsiblePaneUI extends javax.swing.plaf.basic.BasicPanelUI {
	private final java.awt.Component titlePane;

	public CollapsiblePaneUI(java.awt.Component titlePane) {
		this.titlePane = titlePane;
	}

	public java.awt.Component getTitlePane() {
		return titlePane;
	}
}
