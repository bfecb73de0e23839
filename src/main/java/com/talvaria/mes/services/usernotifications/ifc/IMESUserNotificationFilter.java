/*
 * Extends the generated user notification filter with one extra criterion, which matches on a
 * notification passed as the device-independent bean interface.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationFilter;

/**
 * Non-generated interface for UserNotificationFilter object
 */
@SuppressWarnings("javadoc")
public interface IMESUserNotificationFilter extends IMESGeneratedUserNotificationFilter {

	/**
	 * The return type is the filter itself, so further criteria can be chained after this one.
	 */
	IMESUserNotificationFilter forUserNotificationEqualTo(IUserNotificationBean userNotification)
			throws DatasweepException;
}
