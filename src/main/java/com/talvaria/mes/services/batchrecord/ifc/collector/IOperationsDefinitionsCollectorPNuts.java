package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Service interface for collecting all operation definitions.
 */
public interface IOperationsDefinitionsCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Get all operation definitions for the master/control recipe specified.
	 * @param controlRecipe
	 * @return
	 */
	Response getOperationsDefinitions(IMESControlRecipe controlRecipe);
	
}
