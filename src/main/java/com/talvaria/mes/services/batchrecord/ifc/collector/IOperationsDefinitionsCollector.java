package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.OperationsDefinitionsType;

/**
 * Service interface for collecting all operation definitions.
 */
public interface IOperationsDefinitionsCollector extends IDataCollector {

	/**
	 * Get all operation definitions for the master/control recipe specified.
	 * @param controlRecipe
	 * @return
	 */
	OperationsDefinitionsType getOperationsDefinitions(IMESControlRecipe controlRecipe);
	
}
