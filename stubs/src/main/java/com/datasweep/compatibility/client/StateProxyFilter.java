// Stand-in for com.datasweep.compatibility.client.StateProxyFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class StateProxyFilter implements Filter {
	private final com.datasweep.compatibility.manager.ServerImpl server;

	public StateProxyFilter(com.datasweep.compatibility.manager.ServerImpl server) {
		this.server = server;
	}

	public void forCurrentStateEqualTo(String fsmRelationshipName, String stateName) {
	}

	public void forCurrentStateNotEqualTo(String fsmRelationshipName, String stateName) {
	}
}
