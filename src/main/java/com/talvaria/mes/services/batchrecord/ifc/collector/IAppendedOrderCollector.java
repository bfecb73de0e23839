package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;

/**
 * Service interface for collecting all appended orders.
 */
public interface IAppendedOrderCollector extends IDataCollector {

	/**
	 * Get a list of appended orders for the specified order step and all its children.
	 * @param orderStep
	 * @return
	 */
	List<AppendedOrderType> getAppendedOrdersForOrderStep(OrderStep orderStep);
	
	/**
	 * Get a list of appended orders for the specified master/control recipe.
	 * @param controlRecipe
	 * @return
	 */
	List<AppendedOrderType> getAppendedOrdersForControlRecipe(IMESControlRecipe controlRecipe);
	
}
