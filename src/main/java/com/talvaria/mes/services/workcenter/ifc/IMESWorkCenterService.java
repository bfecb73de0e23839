/*
 * Defines the service for finding work centers: all of them, all sorted by a caller's comparator
 * and direction, or one by key or identifier. It also checks that an identifier exists, creates a
 * work center from an identifier or an existing datasweep WorkCenter, copies one, and returns the
 * current work center.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.Comparator;
import java.util.List;

public interface IMESWorkCenterService extends IMESService
{
	
	public List<IMESWorkCenter> getAllWorkCenters();
	
	/**
	 * The boolean picks ascending or descending order over the comparator's ordering.
	 */
	public List<IMESWorkCenter> getAllWorkCentersSorted(Comparator<IMESWorkCenter> col, boolean ascending);
	
	public IMESWorkCenter getWorkCenterByKey(long key);
	
	public IMESWorkCenter getWorkCenterByIdentifier(String identifier);
	
	public boolean existsWorkCenter(String workCenterIdentifier);
	
	public IMESWorkCenter createWorkCenter(String identifier);
	
	public IMESWorkCenter createWorkCenter(WorkCenter pcWorkCenter);
	
	public IMESWorkCenter copyWorkCenter(String identifier, IMESWorkCenter sourceWorkCenter);
	
	public IMESWorkCenter getCurrentWorkCenter();
}
