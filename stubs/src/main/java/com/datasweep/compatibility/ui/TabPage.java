// Stand-in for com.datasweep.compatibility.ui.TabPage (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class TabPage extends CContainer {
	private static final long serialVersionUID = 1L;
}
