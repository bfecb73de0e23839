/*
 * Query filter for user notifications that can narrow a search to the notification matching
 * another notification bean's order name and identifier.
 */
package com.talvaria.mes.services.usernotifications.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationFilter;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationBean;
import com.talvaria.mes.services.usernotifications.impl.generated.MESGeneratedUserNotificationFilter;

public class MESUserNotificationFilter extends MESGeneratedUserNotificationFilter
		implements IMESUserNotificationFilter {

	private static final long serialVersionUID = 1L;

	public MESUserNotificationFilter(final Server server) {
		super(server);
	}

	public MESUserNotificationFilter() {
		super();
	}

	public static IMESUserNotificationFilter createFilter() {
		return new MESUserNotificationFilter();
	}

	/**
	 * Adds both conditions to this filter and returns the result of the chained calls; order name
	 * plus identifier is the same pair the service uses to look up an existing notification.
	 */
	@Override
	public IMESUserNotificationFilter forUserNotificationEqualTo(final IUserNotificationBean userNotification)
			throws DatasweepException {
		return this.forOrderNameEqualTo(userNotification.getOrderName())
				.forIdentifierEqualTo(userNotification.getIdentifier());
	}
}
