package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import org.mesa.xml.b2MMLV0600.MasterRecipesType;

/**
 * Service interface for collecting master recipe records.
 */
public interface IMasterRecipeRecordCollector extends IDataCollector {

	/**
	 * Gets the records of the specified master recipe.
	 * @param masterRecipe
	 * @return
	 */
	MasterRecipesType getMasterRecipeRecords(final IMESMasterRecipe masterRecipe);
	
}
