// Stand-in for com.talvaria.activity.CComponentEvent (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class CComponentEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private final String event;

	public CComponentEvent(Object source) {
		this(source, null);
	}

	public CComponentEvent(Object source, String event) {
		super(source);
		this.event = event;
	}

	public String getEvent() {
		return event;
	}

	public com.datasweep.compatibility.ui.ScriptArgument[] getArgs() {
		return new com.datasweep.compatibility.ui.ScriptArgument[0];
	}
}
