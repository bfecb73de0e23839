// Stand-in for com.talvaria.activity.ActivityStateChangeEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class ActivityStateChangeEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private final int state;

	public ActivityStateChangeEvent(Object source, int state) {
		super(source);
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
