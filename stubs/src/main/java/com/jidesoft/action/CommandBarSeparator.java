// Stand-in for com.jidesoft.action.CommandBarSeparator (commercial UI library, not in jide-oss): a JToolBar.Separator, only the members the project calls.
package com.jidesoft.action;

import javax.swing.JToolBar;

public class CommandBarSeparator extends JToolBar.Separator {
	private static final long serialVersionUID = 1L;
}
