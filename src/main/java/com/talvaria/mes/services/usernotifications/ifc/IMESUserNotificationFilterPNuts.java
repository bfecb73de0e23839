/*
 * Script-facing counterpart of IMESUserNotificationFilter, offering the same notification
 * criterion.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationFilterPNuts;

/**
 * Non-generated interface for UserNotificationFilterPNuts object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationFilterPNuts extends IMESGeneratedUserNotificationFilterPNuts {

	/**
	 * Reports its outcome through a Response instead of returning the filter, and declares no
	 * DatasweepException.
	 */
	Response forUserNotificationEqualTo(IUserNotificationBean userNotification);
}
