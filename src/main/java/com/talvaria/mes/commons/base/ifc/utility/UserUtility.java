/*
 * Formats a user as first name, last name and login name in parentheses, with missing names
 * handled by StringUtilsEx.stringOrDashes.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.User;

public class UserUtility {

	public static String getUserInformation(User aUser) {
		StringBuilder displayName = new StringBuilder();
		displayName.append(StringUtilsEx.stringOrDashes(aUser.getFirstName()));
		displayName.append(" ");
		displayName.append(StringUtilsEx.stringOrDashes(aUser.getLastName()));
		displayName.append(" ");
		displayName.append("(");
		displayName.append(aUser.getName());
		displayName.append(")");
		return displayName.toString();
	}

	/**
	 * Throws so that even reflective instantiation fails.
	 */
	private UserUtility() {
		//utility class, hide the constructor
		throw new UnsupportedOperationException("cannot instantiate utility class");
	}
}
