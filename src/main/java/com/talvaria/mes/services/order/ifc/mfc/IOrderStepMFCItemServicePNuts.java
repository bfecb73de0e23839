/*
 * Mirrors the order step MFC item service for pn'ut callers. Each method returns a Response
 * instead of a typed value, and lists are taken as raw List.
 */
package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

/**
 * This is an external interface mainly for pn'ut calls to this service. 
 * 
 */
public interface IOrderStepMFCItemServicePNuts  extends IMESServicePNuts{
	
	/**
	 * Raw List here means the element types that the typed counterpart checks at compile time are
	 * not checked.
	 */
	Response createOrderStepInputGroupInfo(String mfcPosition, List list);
	Response getOSIGroup(ControlRecipe recipe, String mfcPosition);
	Response getOSO(ControlRecipe recipe, String mfcPosition);
	Response getOrderStepMFCInputItemImplementationClass();
	Response getOrderStepMFCItemImplementationClass();
	Response getOrderStepMFCOutputItemImplementationClass();
	Response getAllOSIsToConsider(List items);
	Response getOSIGroupsOfControlRecipe(ControlRecipe recipe);
	Response getOSIGroupsOfControlRecipe(OrderStep orderStep);
	Response getOSIsOfControlRecipe(ControlRecipe recipe);
	/**
	 * Returns a Response even though the typed counterpart returns nothing.
	 */
	Response sortByMFCPositionAndSplitNumber(List items, boolean parentWithLargeSerial);
}
