package com.talvaria.mes.apps.ebr.ifc.usernotification;

import com.talvaria.mes.clientfw.pec.ifc.usernotification.IUserNotificationControllerPEC;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationBean;

/**
 * Controls the user notification view. onStartup starts its registrations and shutdown ends them.
 * Update and remove act only when the notification is already in the GUI. isNotificationRelevant
 * decides whether a committed bean concerns this view at all. setIncrementalRefresh switches
 * between updating the table in place and resetting it.
 */
public interface IUserNotificationController extends IUserNotificationControllerPEC {
	/**
	 * Starts its registrations.
	 */
	void onStartup();


	/**
	 * Add in the gui.
	 * 
	 * @param notification
	 *            to add
	 */
	boolean addNewUserNotification( IUserNotification notification);

	/**
	 * Update in the gui, if available
	 * 
	 * @param userNotification
	 *            to update
	 */
	boolean updateUserNotificationIfAvailable( IUserNotification userNotification);

	/**
	 * Remove from the gui, if available.
	 * 
	 * @param userNotification
	 *            to remove
	 */
	boolean removeUserNotificationIfAvailable( IUserNotification userNotification);

	/**
	 * Check if a notification commited via the bean is relevant for this, or not
	 * 
	 * @param bean
	 *            the bean to check
	 * @return true if relevant
	 */
	boolean isNotificationRelevant( IUserNotificationBean bean);

	/**
	 * @return false if panel is for example not visible
	 */
	boolean isUserNotificationPanelActive();

	/**
	 * @param allowedWidth
	 *            allowed width when calculating the columns widths according to preferences
	 */
	void setPreferredWidth(int allowedWidth);

	/**
	 * @param enabled
	 *            true if table update is incrementally, false if it is with reset
	 */
	void setIncrementalRefresh(boolean enabled);

	/**
	 * @return the help file id for this
	 */
	String getHelpMessageId();

	/**
	 * @return true if focus is within this userNotificationView.
	 */
	boolean isUserNotificationViewFocused();

	/**
	 * Shutdown
	 */
	void shutdown();
}
