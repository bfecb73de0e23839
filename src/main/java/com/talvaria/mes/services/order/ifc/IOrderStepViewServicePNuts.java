/*
 * Mirrors the IOrderStepViewService operations, but every method returns a Response instead of the
 * typed result. List parameters are raw here, while the typed interface declares List<Long>.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IOrderStepViewServicePNuts extends IMESServicePNuts {

	// IOrderStepViewService
	
	public Response isUnfinishedOSIOfOrderStepSelectedForWorkCenter(OrderStep os, WorkCenter wkc);

	/**
	 * osiKeys must refer to unfinished inputs of the osKeys order steps, as on the typed
	 * setWorklist, whose boolean result says whether the worklist changed.
	 */
	public Response setWorklist(WorkCenter wkc, List osKeys, List osiKeys);

	public Response tryToSelectOrderstepInput(WorkCenter wkc, OrderStepInput osi);

	public Response deselectOrderStepInputsForWorkCenter(List osiKeys, WorkCenter wkc, boolean duringLogoff);

	public Response getOrderStepInputViewsOfWorklist(WorkCenter wkc);

	public Response getOrderStepKeysOfWorklist(WorkCenter wkc, List pks);

	public Response getPartViewsOfWorklist(WorkCenter wkc, List osKeys);

	public Response selectOrderStepInputsForWorkCenter(List osiKeys, WorkCenter wkc);

	/**
	 * Returns a Response even though the typed clearWorklist is void.
	 */
	public Response clearWorklist(WorkCenter wkc);

}
