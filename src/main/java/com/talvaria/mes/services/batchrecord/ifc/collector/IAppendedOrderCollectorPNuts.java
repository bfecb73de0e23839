package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Service interface for collecting all appended orders.
 */
public interface IAppendedOrderCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Get a list of appended orders for the specified order step and all its children.
	 * @param orderStep
	 * @return
	 */
	Response getAppendedOrdersForOrderStep(OrderStep orderStep);
	
	/**
	 * Get a list of appended orders for the specified master/control recipe.
	 * @param controlRecipe
	 * @return
	 */
	Response getAppendedOrdersForControlRecipe(IMESControlRecipe controlRecipe);
	
}
