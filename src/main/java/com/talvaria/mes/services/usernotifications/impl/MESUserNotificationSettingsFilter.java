/*
 * Query filter for user notification settings, mirroring the notification filter so that settings
 * can be found by the order name and identifier of a given notification bean.
 */
package com.talvaria.mes.services.usernotifications.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettingsFilter;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationBean;
import com.talvaria.mes.services.usernotifications.impl.generated.MESGeneratedUserNotificationSettingsFilter;

public class MESUserNotificationSettingsFilter extends MESGeneratedUserNotificationSettingsFilter
		implements IMESUserNotificationSettingsFilter {

	private static final long serialVersionUID = 1L;

	public MESUserNotificationSettingsFilter(Server server) {
		super(server);
	}

	public MESUserNotificationSettingsFilter() {
		super();
	}

	public static IMESUserNotificationSettingsFilter createFilter() {
		return new MESUserNotificationSettingsFilter();
	}

	/**
	 * Narrows this filter to settings whose order name and identifier equal those of the bean, the
	 * two fields that MESUserNotificationSettings.setUserNotification copies; a DatasweepException
	 * from either condition propagates to the caller.
	 */
	@Override
	public IMESUserNotificationSettingsFilter forUserNotificationEqualTo(IUserNotificationBean userNotification)
			throws DatasweepException {
		return this.forOrderNameEqualTo(userNotification.getOrderName())
				.forIdentifierEqualTo(userNotification.getIdentifier());
	}
}
