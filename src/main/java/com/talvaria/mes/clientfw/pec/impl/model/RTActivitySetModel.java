package com.talvaria.mes.clientfw.pec.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Implementation of {@link IRTActivitySetModel}
 *
 */
public class RTActivitySetModel implements IRTActivitySetModel {

	/**
	 * Keys are stored as given. User and Station objects are looked up only when toString needs
	 * them.
	 */
	private long key;
	private String name;
	private long stationKey;
	private long lastModifierKey;

	public RTActivitySetModel(long key, String name, long stationKey, long lastModifierKey) {
		super();
		this.key = key;
		this.name = name;
		this.stationKey = stationKey;
		this.lastModifierKey = lastModifierKey;
	}

	/**
	 * Gets the Key
	 * @return RTActivitySet Key
	 */
	public long getKey() {
		return key;
	}

	/**
	 * Gets the name
	 * @return RTActivitySet Name
	 */
	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * Gets the StationKey
	 * @return StationKey
	 */
	@Override
	public long getStationKey() {
		return stationKey;
	}

	/**
	 * Gets the last modifer key
	 * @return LastModifierKey
	 */
	@Override
	public long getLastModifierKey() {
		return lastModifierKey;
	}

	/**
	 * Get the user by the last modifier key
	 * @return User object
	 */
	private User getUser() {
		try {
			// A DatasweepException is swallowed and yields null, which toString shows as
			// <Unknown>.
			return (User) PCContext.getServerImpl().getUserManager().getObject(this.lastModifierKey);
		} catch (DatasweepException ex) {
			return null;
		}
	}

	/**
	 * Get the station by the stationKey
	 * @return Station object
	 */
	private Station getStation() {
		try {
			// As with the user, a failed lookup yields null and is shown as <Unknown>.
			return (Station) PCContext.getServerImpl().getStationManager().getObject(this.stationKey);
		} catch (DatasweepException ex) {
			return null;
		}
	}
	
	@Override
	public String toString() {
		// Each call queries the server for both the user and the station.
		String userName;
		// Get user information
		User user = getUser();
		if (user == null)
			userName = "<Unknown>";
		else
			userName = user.getName();
		// Get station information
		String stationName;
		Station station = getStation();
		if (station == null)
			stationName = "<Unknown>";
		else
			stationName = station.getName();
		// For name Mix, key 42 and two failed lookups this gives
		// Mix:42,User:<Unknown>,Station:<Unknown>.
		return name + ":" + key + ",User:" + userName + ",Station:" + stationName;
	}
}
