// Stand-in for com.talvaria.activity.ActivityList (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

import com.datasweep.compatibility.manager.ServerImpl;

import java.util.ArrayList;
import java.util.List;

public class ActivityList {
	private static List<Object> cache;

	public static List<Object> getCache() {
		return cache;
	}

	public static void loadClientActivities(ServerImpl server) {
		cache = new ArrayList<>();
	}

	public static final int SOJAR = 0;

	private static int jarLocation;

	public static void setJarLocation(int location) {
		jarLocation = location;
	}

	public static String getJarDirectory() {
		return null;
	}
}
