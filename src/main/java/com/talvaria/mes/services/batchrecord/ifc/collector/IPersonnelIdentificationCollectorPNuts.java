package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

/**
 * Service interface for collecting all personnel identification manifest type.
 */
public interface IPersonnelIdentificationCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Get all personnels assigned to an order.
	 * @param controlRecipe control recipe of the order
	 * @param orderElements order elements
	 * @return personnel identification manifest type
	 */
	Response getPersInfoOfOrder(final IMESControlRecipe controlRecipe, final List orderElements);

	/**
	 * Get parameters for all personnel identifications for an order change action.
	 *
	 * @param controlRecipe
	 * @param orderModels Order entity objects
	 * @return
	 */
	Response getPersInfoOfOrderForOrderChangeRecord(IMESControlRecipe controlRecipe, final List orderModels);

	/**
	 * Untyped counterpart of the elements overload. The raw List is not checked at compile time;
	 * the typed interface expects IRuntimeRecipeElementExtensionForExceptions entries.
	 */
	Response getPersInfoOfOrder(final List elements);

	/**
	 * Single element form, with the result wrapped in a Response instead of a list.
	 */
	Response getPersInfoOfOrder(final IRuntimeRecipeElementExtensionForExceptions element);

}
