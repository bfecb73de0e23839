// Stand-in for com.datasweep.client.event.KeyedStatusEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.client.event;

public class KeyedStatusEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final int action;

	public KeyedStatusEvent(Object source, int action) {
		super(source);
		this.action = action;
	}
}
