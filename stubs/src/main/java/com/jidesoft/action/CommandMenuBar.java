// Stand-in for com.jidesoft.action.CommandMenuBar (commercial UI library, not in jide-oss): a command bar, only the members the project calls.
package com.jidesoft.action;

public class CommandMenuBar extends CommandBar {
	private static final long serialVersionUID = 1L;

	public CommandMenuBar(String key, String title) {
		super(key, title);
	}
}
