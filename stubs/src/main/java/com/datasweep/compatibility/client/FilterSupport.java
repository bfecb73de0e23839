// Stand-in for com.datasweep.compatibility.client.FilterSupport (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FilterSupport {
	public static Filter createFilter(Class<?> type, com.datasweep.compatibility.manager.ServerImpl server) {
		return new Filter() {
		};
	}

	public static Filter createFilter(short objectType, com.datasweep.compatibility.manager.ServerImpl server) {
		return new Filter() {
		};
	}
}
