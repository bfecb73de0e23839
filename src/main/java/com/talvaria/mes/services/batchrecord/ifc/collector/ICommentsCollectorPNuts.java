package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Service interface for collecting all comments.
 */
public interface ICommentsCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Gets all comments that are related to an order.
	 * @param controlRecipe
	 * @return
	 */
	Response getCommentsForControlRecipe(final IMESControlRecipe controlRecipe);
	
}
