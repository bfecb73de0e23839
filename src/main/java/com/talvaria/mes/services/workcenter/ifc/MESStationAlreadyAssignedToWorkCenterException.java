/*
 * IMESStation.setWorkCenter declares this exception. It carries the work center that the station
 * is already assigned to, so a caller can report it or act on it.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class MESStationAlreadyAssignedToWorkCenterException extends MESException
{
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given, with no null check.
     */
    private IMESWorkCenter existingWorkCenter;
	
	public MESStationAlreadyAssignedToWorkCenterException(IMESWorkCenter existingWC)
	{
		this.existingWorkCenter = existingWC;
	}
	
	public IMESWorkCenter getExistingWorkCenter()
	{
		return this.existingWorkCenter;
	}
}
