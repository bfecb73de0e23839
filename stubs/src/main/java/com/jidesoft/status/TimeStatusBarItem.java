// Stand-in for com.jidesoft.status.TimeStatusBarItem (commercial UI library, not in jide-oss): a label status bar item, only the members the project calls.
package com.jidesoft.status;

public class TimeStatusBarItem extends LabelStatusBarItem {
	private static final long serialVersionUID = 1L;

	/**
	 * Empty here, so no time is shown; JIDE's item displays the clock.
	 */
	protected void updateTime() {
	}

	public void stop() {
	}
}
