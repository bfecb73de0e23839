/*
 * Extends the generated user notification settings type with a setter that links the settings to a
 * notification given as IUserNotificationBean.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationSettings;

/**
 * Non-generated interface for UserNotificationSettings object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationSettings extends IMESGeneratedUserNotificationSettings {

	void setUserNotification(IUserNotificationBean userNotification);
}
