/*
 * Service contract for order step MFC items. It reports the concrete classes used for generic,
 * input and output models. It looks up input groups, outputs and inputs of a control recipe, by
 * MFC position where one is given. It also builds input group info, orders input items and filters
 * the items to consider.
 */
package com.talvaria.mes.services.order.ifc.mfc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Service interface for order step MFC items.
 * 
 */
public interface IOrderStepMFCItemService  extends IMESService{

	Class<?extends IOrderStepMFCItem> getOrderStepMFCItemImplementationClass();
	
	Class<?extends IOrderStepMFCItemInputModel> getOrderStepMFCInputItemImplementationClass();
	
	Class<?extends IOrderStepMFCItemOutputModel> getOrderStepMFCOutputItemImplementationClass();
	
	IOrderStepMFCItem getOSIGroup(ControlRecipe recipe, String mfcPosition);
	
	/**
	 * Two overloads give the group list either from a control recipe or from an order step.
	 */
	List<IOrderStepMFCItem> getOSIGroupsOfControlRecipe(ControlRecipe recipe);
	
	List<IOrderStepMFCItem> getOSIGroupsOfControlRecipe(OrderStep orderStep);
	
	List<IOrderStepMFCItemInputModel> getOSIsOfControlRecipe(ControlRecipe recipe);
	
	IOrderStepMFCItemOutputModel getOSO(ControlRecipe recipe, String mfcPosition);
	
	IOrderStepInputGroupInfo createOrderStepInputGroupInfo(String mfcPosition, List<IOrderStepMFCItemInputModel> list);
	
	/**
	 * Returns nothing, so callers receive any new ordering only through the list they pass in.
	 */
	void sortByMFCPositionAndSplitNumber(List<IOrderStepMFCItemInputModel> itemsToReOrder, boolean parentWithLargeSerial);
	
	<OSxType extends IOrderStepMFCItem> List <OSxType> getAllOSIsToConsider(final List<OSxType> allOSIs);
}
