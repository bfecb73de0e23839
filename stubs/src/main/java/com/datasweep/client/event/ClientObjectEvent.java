// Stand-in for com.datasweep.client.event.ClientObjectEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.client.event;

public class ClientObjectEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	public ClientObjectEvent(Object source) {
		super(source);
	}
}
