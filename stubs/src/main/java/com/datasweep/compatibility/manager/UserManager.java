// Stand-in for com.datasweep.compatibility.manager.UserManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.compatibility.client.User;

public class UserManager {
	private User currentUser;

	void setCurrentUser(String userName) {
		currentUser = new User();
		currentUser.setName(userName);
	}

	public User getCurrentUser() {
		return currentUser;
	}

	/**
	 * Always returns null in this stub, whatever the key. The platform's manager loads the object
	 * stored under that key.
	 */
	public com.datasweep.compatibility.client.Keyed getObject(long key) throws com.datasweep.compatibility.client.DatasweepException {
		return null;
	}
}
