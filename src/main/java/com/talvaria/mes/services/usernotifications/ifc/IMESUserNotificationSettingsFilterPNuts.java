/*
 * Script-facing counterpart of IMESUserNotificationSettingsFilter with the same notification
 * criterion.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationSettingsFilterPNuts;

/**
 * Non-generated interface for UserNotificationSettingsFilterPNuts object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationSettingsFilterPNuts extends IMESGeneratedUserNotificationSettingsFilterPNuts {
	/**
	 * Yields a Response instead of the filter and declares no checked exception.
	 */
	Response forUserNotificationEqualTo(IUserNotificationBean userNotification);
}
