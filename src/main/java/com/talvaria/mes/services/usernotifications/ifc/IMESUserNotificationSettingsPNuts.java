/*
 * Script-facing counterpart of IMESUserNotificationSettings that exposes the notification setter.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationSettingsPNuts;

/**
 * Non-generated interface for UserNotificationSettingsPNuts object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationSettingsPNuts extends IMESGeneratedUserNotificationSettingsPNuts {
	/**
	 * Unlike the void setter on the settings interface, this reports the outcome through a
	 * Response.
	 */
	Response setUserNotification(IUserNotificationBean userNotification);
}
