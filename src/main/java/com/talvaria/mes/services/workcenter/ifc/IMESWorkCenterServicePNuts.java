/*
 * Mirrors IMESWorkCenterService operation by operation, each returning a datasweep Response in
 * place of the typed value.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.Comparator;

public interface IMESWorkCenterServicePNuts extends IMESServicePNuts
{
	public Response existsWorkCenter(String workCenterIdentifier);
	
	public Response copyWorkCenter(String identifier, IMESWorkCenter sourceWorkCenter);
	
	public Response createWorkCenter(WorkCenter pcWorkCenter);
	
	public Response createWorkCenter(String identifier);
	
	public Response getCurrentWorkCenter();
	
	public Response getWorkCenterByIdentifier(String identifier);
	
	public Response getWorkCenterByKey(long key);
	
	public Response getAllWorkCenters();
	
	/**
	 * Takes a raw Comparator, unlike the generic Comparator of IMESWorkCenter in the service, so
	 * the element type is not checked at compile time.
	 */
	public Response getAllWorkCentersSorted(Comparator comp, boolean ascending);
}
