package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Interface provides access to the User Notification services.
 */
public interface IUserNotificationsService extends IMESService {

	/**
	 * Provide a unique identifier for a notification.
	 * 
	 * @return An ID as String
	 */
	String provideUniqueIdentifier();

	/**
	 * Creates a notification from the builder's values.
	 */
	IMESUserNotification createUserNotification(UserNotificationBuilder userNotificationBuilder);

	/**
	 * Deletes the given notification.
	 */
	void deleteUserNotification(IMESUserNotification userNotification);

	/**
	 * Deletes every notification matched by the filter.
	 */
	void deleteUserNotifications(IMESUserNotificationFilter filter);

	/**
	 * Looks up a notification by identifier within the given order.
	 */
	IMESUserNotification getUserNotification(String orderName, String identifier);

	/**
	 * Collects the notifications of all listed orders.
	 */
	List<IMESUserNotification> getUserNotificationsByOrder(List<String> ordersNames);

	IMESUserNotificationFilter createUserNotificationFilter();
	
	IMESUserNotificationSettingsFilter createUserNotificationSettingsFilter();
	
	/**
	 * Purges notifications and returns an int result.
	 */
	int purgeUserNotifications() throws DatasweepException;
}
