package com.talvaria.mes.services.usernotifications.ifc;

import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationPNuts;

/**
 * Non-generated interface for UserNotificationPNuts object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationPNuts extends IMESGeneratedUserNotificationPNuts {
}
