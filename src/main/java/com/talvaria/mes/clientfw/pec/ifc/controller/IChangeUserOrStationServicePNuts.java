/*
 * Exposes the same user-change, station-change, listener and cache operations as
 * IChangeUserOrStationService, but each method returns a Response instead of a boolean, message
 * string, list or nothing.
 */
package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IChangeUserOrStationServicePNuts extends IMESServicePNuts {
	Response changeStation(String stationName);

	/**
	 * Same parameters as the deprecated two-argument changeStation of IChangeUserOrStationService.
	 */
	Response changeStation(String stationName,boolean resumeLastActivitySet);
	
	Response changeUser(String userName, String password);

	Response changeStationOrReturnErrorMessage(String newStationName);

	Response changeUserOrReturnErrorMessage(User oldUser, String password);
	
	Response getStationNamesAllowedForCurrentUser();

	/**
	 * Takes the listener type nested in IChangeUserOrStationService, so a
	 * UserOrStationChangeAdapter subclass can be passed.
	 */
	Response addChangeListener(IChangeUserOrStationService.IUserOrStationChangeListener listener);

	Response addPriorityListener(IChangeUserOrStationService.IUserOrStationChangeListener listener);

	Response clearPECSpecificCaches();

	Response removeChangeListener(IChangeUserOrStationService.IUserOrStationChangeListener listener);

	Response removePriorityListener(IChangeUserOrStationService.IUserOrStationChangeListener listener);	
}
