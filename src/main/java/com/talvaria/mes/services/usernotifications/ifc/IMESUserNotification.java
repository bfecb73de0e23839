package com.talvaria.mes.services.usernotifications.ifc;

import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotification;

/**
 * Non-generated interface for UserNotification object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotification extends IUserNotificationBean, IMESGeneratedUserNotification {
}
