// Stand-in for com.datasweep.compatibility.client.UserGroupUser (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class UserGroupUser {
	private String groupName;

	public String getGroupName() {
		return groupName;
	}
}
