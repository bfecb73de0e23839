// Stand-in for com.talvaria.activity.ActivityUtility (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activity;

public class ActivityUtility {
	public static void putItem(java.util.Map<String, Object> items, String name, Object value) {
		items.put(name, value);
	}
}
