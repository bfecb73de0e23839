package com.talvaria.mes.clientfw.pec.ifc.view;

/**
 * Holds the property names that UserNotificationControlBar.propertyChange switches on; the strings
 * must match what the sender fires.
 */
public class UserNotificationEvent {

	private UserNotificationEvent() {
		// activate S1118 rule Utility classes should not have public constructors
	}

	/** Notify UI of new selected row in the unsc list i.e. selection was changed */
	public static final String PROPERTY_GRID_ROW_SELECTED = "USER_NOTIFICATION_GRID_ROW_SELECTED";

	/** Notify UI of a refresh i.e. number of entries might have changed */
	public static final String PROPERTY_GRID_REFRESHED = "USER_NOTIFICATION_GRID_REFRESHED";
}
