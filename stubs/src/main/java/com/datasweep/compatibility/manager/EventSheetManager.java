// Stand-in for com.datasweep.compatibility.manager.EventSheetManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.compatibility.client.DatasweepException;

public class EventSheetManager {
	private final ServerImpl server;

	public EventSheetManager(ServerImpl server) {
		this.server = server;
	}

	public java.util.List<Object> getObjectsFromDB(Object filter) throws DatasweepException {
		return new java.util.ArrayList<>();
	}
}
