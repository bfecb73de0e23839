package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;

/**
 * Service interface for collecting all personnel identification manifest type.
 */
public interface IPersonnelIdentificationCollector extends IDataCollector {

	/**
	 * Get all personnels assigned to an order.
	 * @param controlRecipe control recipe of the order
	 * @param orderElements order elements
	 * @return personnel identification manifest type
	 */
	List<PersonnelIdentificationManifestType> getPersInfoOfOrder(final IMESControlRecipe controlRecipe, final List<? extends IRuntimeRecipeElementExtensionForExceptions> orderElements);

	/**
	 * Get parameters for all personnel identifications for an order change action.
	 *
	 * @param controlRecipe
	 * @param orderModels Order entity objects
	 * @return
	 */
	List<PersonnelIdentificationManifestType> getPersInfoOfOrderForOrderChangeRecord(IMESControlRecipe controlRecipe, final List<ProcessOrderItemExtension> orderModels);

	/**
	 * Get personnel identifications for the given order elements when no control recipe is passed.
	 * This overload takes neither a control recipe nor order models, so it differs from the
	 * two-argument form.
	 */
	List<PersonnelIdentificationManifestType> getPersInfoOfOrder(final List<? extends IRuntimeRecipeElementExtensionForExceptions> elements);

	/**
	 * Get personnel identifications for a single order element. It returns the same list type as
	 * the list overload, so a caller with one element does not build a list.
	 */
	List<PersonnelIdentificationManifestType> getPersInfoOfOrder(final IRuntimeRecipeElementExtensionForExceptions element);

}
