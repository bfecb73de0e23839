// Stand-in for com.datasweep.client.event.ClientObjectListener (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.client.event;

public interface ClientObjectListener {
	void dispatch(ClientObjectEvent event);
}
