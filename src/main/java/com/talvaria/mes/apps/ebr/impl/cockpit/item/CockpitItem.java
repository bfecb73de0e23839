/*
 * Holds the state shared by all cockpit entries: group name, a cached localized name, active and
 * startable flags, an access-rights ceiling on startability, and optional device and station
 * bindings. Subclasses read the protected fields directly and fill the localized name lazily. The
 * copy constructor takes group, flags and rights from any ICockpitItem, but not device, station or
 * localized name. isCurrent combines the active flag with the controller helper's device check for
 * items that cannot be interrupted.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.item;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;

public abstract class CockpitItem implements ICockpitItem, Cloneable {

	protected final String groupName;
	/**
	 * Starts empty rather than null so subclasses can test for emptiness before filling it.
	 */
	protected String localizedName = "";
	protected boolean isActive = false;
	protected boolean isStartable = true;
	private String deviceId = null;
	private Station station = null;
	protected boolean isStartablePerAccessRights = true; 

	public CockpitItem(final String inGroupName, final boolean inIsStartablePerAccessRights) {
		groupName = inGroupName;
		// Startability starts at the rights value, so an item without rights begins non-startable.
		isStartable = inIsStartablePerAccessRights;
		isStartablePerAccessRights = inIsStartablePerAccessRights;
	}

	public CockpitItem(final ICockpitItem workflow) {
		groupName = workflow.getGroupName();
		isStartable = workflow.isStartable();
		isActive = workflow.isActive();
		isStartablePerAccessRights = workflow.isStartablePerAccessRights();
	}

	@Override
	public String getLocalizedGroupName() {
		return I18NHelper.getI18nActivitySetGroupText(groupName);
	}

	@Override
	public String getLocalizedName() {
		return localizedName;
	}

	@Override
	public boolean isStartable() {
		return isStartable;
	}

	@Override
	public boolean isStartablePerAccessRights() {
		return isStartablePerAccessRights;
	}

	@Override
	public String getGroupName() {
		return groupName;
	}

	@Override
	public boolean isActive() {
		return isActive;
	}

	public void setIsActive(final boolean inIsActive) {
		isActive = inIsActive;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isCurrent() {
		// An active item is always current; an inactive one counts only when it is not
		// interruptible and fits the current device.
		return (isActive() || 
				(!isInterruptible() && CockpitControllerHelper.workflowFitsToCurrentDevice(this)));
	}

	public void setIsStartable(final boolean inIsStartable) {
		// Rights act as a ceiling: a request to become startable is ignored without rights, while
		// clearing the flag is always accepted.
		if (inIsStartable && !isStartablePerAccessRights) {
			return;
		}
		isStartable = inIsStartable;
	}

	@Override
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public Station getStation() {
		return station;
	}

	public void setStation(final Station station) {
		this.station = station;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the clone shares the station reference with the
		// original.
		return super.clone();
	}
}
