// Stand-in for com.jidesoft.status.EmptyStatusBarItem (commercial UI library, not in jide-oss): an empty status bar item, only the members the project calls.
package com.jidesoft.status;

public class EmptyStatusBarItem extends StatusBarItem {
	private static final long serialVersionUID = 1L;
}
