// Stand-in for com.datasweep.compatibility.ui.FlatBase (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class FlatBase extends CControl {
	private static final long serialVersionUID = 1L;

	private String activityName;
	private int dock;
	private int style;

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setDock(int dock) {
		this.dock = dock;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public boolean focus() {
		return requestFocusInWindow();
	}

	public int getDock() {
		return dock;
	}

	public String getActivityName() {
		return activityName;
	}

	public int getStyle() {
		return style;
	}
}
