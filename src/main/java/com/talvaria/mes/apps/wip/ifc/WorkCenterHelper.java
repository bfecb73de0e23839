/*
 * Finds the client's current work center and caches it in PCContext. determineCurrentWorkCenter
 * returns the stored value when one is present. Otherwise it takes the work center of the client's
 * station, or of the development station when PCContext has none, and stores it for later calls.
 * getCurrentWorkCenterName returns that work center's name, or null when none is found.
 */
package com.talvaria.mes.apps.wip.ifc;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class WorkCenterHelper {
	
	public static WorkCenter determineCurrentWorkCenter() {
		WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
		if (currentWorkCenter == null) {
			Station station = PCContext.getFunctions().getStation();
			if (station == null) {
				station = MESGlobalSettingsHelper.getDevelopmentStation();
			}
			// With no station at all, nothing is stored and null is returned.
			if (station != null) {
				currentWorkCenter = station.getWorkCenter();
				// Store the work center so that it can be retrieved later
				PCContext.getFunctions().setCurrentWorkCenter(currentWorkCenter);
			}
		}
		return currentWorkCenter;
	}

	public static String getCurrentWorkCenterName() {
		String workCenterName = null;
		WorkCenter currentWorkCenter = determineCurrentWorkCenter();
		if (currentWorkCenter != null) {
			workCenterName = currentWorkCenter.getName();
		}
		return workCenterName;
	}

	private WorkCenterHelper () {
		
	}
}
