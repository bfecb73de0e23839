/*
 * Extends the generated settings filter with a criterion that selects settings belonging to one
 * notification, given through its bean interface.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationSettingsFilter;

/**
 * Non-generated interface for UserNotificationSettingsFilter object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationSettingsFilter extends IMESGeneratedUserNotificationSettingsFilter {

	/**
	 * Returns the settings filter type so calls can be chained, and may throw DatasweepException.
	 */
	IMESUserNotificationSettingsFilter forUserNotificationEqualTo(IUserNotificationBean userNotification)
			throws DatasweepException;

}
