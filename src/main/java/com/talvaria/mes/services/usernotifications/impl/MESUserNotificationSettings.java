/*
 * Persistent settings record for user notifications, tied to a notification only through the order
 * name and identifier it copies from it, not through a key.
 */
package com.talvaria.mes.services.usernotifications.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettings;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationBean;
import com.talvaria.mes.services.usernotifications.impl.generated.MESGeneratedUserNotificationSettings;

public class MESUserNotificationSettings extends MESGeneratedUserNotificationSettings
		implements IMESUserNotificationSettings {

	public MESUserNotificationSettings(final long key) {
		super(key);
	}

	public MESUserNotificationSettings(final MESUserNotificationSettings source) {
		super(source);
	}

	public MESUserNotificationSettings(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESUserNotificationSettings() {
		super();
	}

	/**
	 * Only these two fields are copied; the purge later deletes settings whose order name no
	 * longer appears in any notification.
	 */
	@Override
	public void setUserNotification(final IUserNotificationBean userNotification) {
		this.setOrderName(userNotification.getOrderName());
		this.setIdentifier(userNotification.getIdentifier());
	}
}
