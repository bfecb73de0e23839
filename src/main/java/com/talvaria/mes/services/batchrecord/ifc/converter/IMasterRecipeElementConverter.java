package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Interface definition for a converter for a {@link RecipeElementType}
 *
 */
public interface IMasterRecipeElementConverter extends IRecipeElementConverter {
	/**
	 * Name of the XML attribute containing the <code>locked</code> property of recipe elements.
	 */
	public static final String ATTRIBUTE_NAME_LOCKED = "locked";

	/**
	 * Name of the XML attribute containing the <code>lockFrozenLevelAndDepth</code> property of recipe elements.
	 */
	public static final String ATTRIBUTE_NAME_LOCK_FROZEN_LEVEL_AND_DEPTH = "lockFrozenLevelAndDepth";

	/**
	 * Name of the XML attribute containing the <code>hasResolvedReference</code> property of recipe elements.
	 */
	public static final String ATTRIBUTE_NAME_HAS_RESOLVED_REFERENCE = "hasResolvedReference";

	/**
	 * Name of the XML attribute containing the <code>originalName</code> property of recipe elements.
	 */
	public static final String ATTRIBUTE_NAME_ORIGINAL_NAME = "originalName";
	
	/**
   * This method can be used to convert a {@link ICompactRecipeEntityTreeNode} into
   * a corresponding {@link RecipeElementType}
   *
   * @param nodeToConvert The node to be converted
   *
   * @return The converted recipe element
   */
  public RecipeElementType convert(final ICompactRecipeEntityTreeNode nodeToConvert);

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
  public RecipeElementType convert(final ICompactRecipeEntityTreeNode nodeToConvert, boolean convertChildren);

  /**
   * This method can be used to convert the children of a {@link ICompactRecipeEntityTreeNode}
   * into corresponding {@link RecipeElementType}s.
   *
   * @param parentNode The parent {@link ICompactRecipeEntityTreeNode} for which the children
   *                   should be converted
   * @param removeObjectReference Flag indicating if the object references to IDs should be nulled
   *
   * @return An array of converted {@link RecipeElementType}. This is never null.
   */
  public RecipeElementType[] convertChildren(ICompactRecipeEntityTreeNode parentNode, boolean removeObjectReference);

	/**
	 * Adds the value of customer UDAs at the Recipe Element level.
	 * This is how the converted objects are added to the OtherInformationTypes list.
	 * 
	 * @param nodeToConvert     The recipe element to be converted.
	 * @param recipeElementType The bulk export of the recipe element.
	 * @param removeObjectReference Flag indicating if the object references to IDs should be nulled.
	 */
	public void addValuesOfCustomerATColumns(IRecipeEntity nodeToConvert, RecipeElementType recipeElementType, boolean removeObjectReference);
}
