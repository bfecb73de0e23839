package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowTreeNode;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

/**
 * Interface for description data converter.
 */
public interface IDescriptionConverterPNuts extends IDataConverterPNuts {

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param controlRecipe Control recipe
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(IMESControlRecipe controlRecipe);

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param recipeEntity Recipe entity
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(IRecipeEntity recipeEntity);

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param rtEntity Runtime entity
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(IRuntimeEntity rtEntity);

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param text Description text string
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(String text);

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param mr MasterRecipe
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(MasterRecipe mr);

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param node Row template node
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(IATRowTreeNode node);

	/**
	 * Converts given inputs to MESA DescriptionType.
	 * @param buildingBlockTemplate Building block template
	 * @return DescriptionType MESA converted DescriptionType
	 */
	public Response convert(IBuildingBlockTemplate buildingBlockTemplate);
}
