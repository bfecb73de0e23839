/*
 * Mirrors the nine operations of IUserNotificationsService one to one, but each returns a
 * Response, and purgeUserNotifications declares no DatasweepException.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IUserNotificationsServicePNuts extends IMESServicePNuts {

	Response provideUniqueIdentifier();

	Response createUserNotification(UserNotificationBuilder userNotificationBuilder);

	Response deleteUserNotification(IMESUserNotification userNotification);

	Response deleteUserNotifications(IMESUserNotificationFilter filter);

	Response getUserNotification(String orderName, String identifier);

	/**
	 * Takes a raw List where the service takes List<String>.
	 */
	Response getUserNotificationsByOrder(List ordersNames);

	Response createUserNotificationFilter();

	Response createUserNotificationSettingsFilter();
	
	Response purgeUserNotifications();
}
