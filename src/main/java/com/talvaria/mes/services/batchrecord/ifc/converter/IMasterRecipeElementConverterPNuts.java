package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Interface definition for a converter for a {@link RecipeElementType}
 *
 */
public interface IMasterRecipeElementConverterPNuts extends IRecipeElementConverterPNuts
{
	/**
	 * This method can be used to convert a {@link ICompactRecipeEntityTreeNode} into
	 * a corresponding {@link RecipeElementType}
	 *
	 * @param nodeToConvert The node to be converted
	 *
	 * @return The converted recipe element
	 */
	public Response convert(final ICompactRecipeEntityTreeNode nodeToConvert);
	
	/**
	 * This method can be used to convert a {@link ICompactRecipeEntityTreeNode} into
	 * a corresponding {@link RecipeElementType}. This method allows to create only
	 * the {@link RecipeElementType} or additionally the corresponding children <b>and</b>
	 * parameters.
	 *
	 * @param nodeToConvert The node to be converted
	 * @param convertChildren Flag indication if the children of the given entity
	 *                        should be converted as well
	 *
	 * @return The converted recipe element
	 */
	public Response convert(final ICompactRecipeEntityTreeNode nodeToConvert, boolean convertChildren);
	
	/**
	 * This method can be used to convert the children of a {@link ICompactRecipeEntityTreeNode}
	 * into corresponding {@link RecipeElementType}s.
	 *
	 * @param parentNode The parent {@link ICompactRecipeEntityTreeNode} for which the children
	 *                   should be converted
	 * @param removeObjectReference Flag indicating if the object references to IDs should be nulled
	 *
	 * @return An array of converted {@link RecipeElementType}. This can later be cast to
	 * a specific array type. This is never null.
	 */
	public Response convertChildren(ICompactRecipeEntityTreeNode parentNode, boolean removeObjectReference);
	
	/**
	 * Adds the value of customer UDAs at the Recipe Element level.
	 * This is how the converted objects are added to the OtherInformationTypes list.
	 * 
	 * @param nodeToConvert     The recipe element to be converted.
	 * @param recipeElementType The bulk export of the recipe element.
	 * @param removeObjectReference Flag indicating if the object references to IDs should be nulled.
	 */
	public Response addValuesOfCustomerATColumns(IRecipeEntity nodeToConvert, RecipeElementType recipeElementType, boolean removeObjectReference);
}
