package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.CommentsType;

/**
 * Service interface for collecting all comments.
 */
public interface ICommentsCollector extends IDataCollector {

	/**
	 * Gets all comments that are related to an order.
	 * @param controlRecipe
	 * @return
	 */
	CommentsType getCommentsForControlRecipe(final IMESControlRecipe controlRecipe);
	
}
