package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

/**
 * Service interface for collecting master recipe records.
 */
public interface IMasterRecipeRecordCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Gets the records of the specified master recipe.
	 * @param masterRecipe
	 * @return
	 */
	Response getMasterRecipeRecords(final IMESMasterRecipe masterRecipe);
	
}
