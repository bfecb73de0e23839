package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.ProductionPerformancesType;

/**
 * Service interface for collecting all production performance data.
 */
public interface IProductionPerformancesCollector extends IDataCollector {

	/**
	 * Get all production performances for the master/control recipe specified.
	 * @param controlRecipe
	 * @return
	 */
	ProductionPerformancesType getProductionPerformances(IMESControlRecipe controlRecipe);
	
}
