// Stand-in for com.talvaria.activity.CComponentEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class CComponentEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private final String event;

	public CComponentEvent(Object source, String event) {
		super(source);
		this.event = event;
	}

	public String getEvent() {
		return event;
	}
}
