package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Service interface for collecting all production performance data.
 */
public interface IProductionPerformancesCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Get all production performances for the master/control recipe specified.
	 * @param controlRecipe
	 * @return
	 */
	Response getProductionPerformances(IMESControlRecipe controlRecipe);
	
}
