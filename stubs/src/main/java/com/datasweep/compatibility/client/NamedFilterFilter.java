// Stand-in for com.datasweep.compatibility.client.NamedFilterFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class NamedFilterFilter implements Filter {
	private final com.datasweep.compatibility.manager.ServerImpl server;

	public NamedFilterFilter(com.datasweep.compatibility.manager.ServerImpl server) {
		this.server = server;
	}
}
