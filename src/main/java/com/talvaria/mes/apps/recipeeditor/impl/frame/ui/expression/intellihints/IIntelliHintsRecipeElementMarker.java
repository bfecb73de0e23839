package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.intellihints;

/**
 * Implementations flag hint descriptors in place. The method returns nothing.
 */
public interface IIntelliHintsRecipeElementMarker {

	/**
	 * Initializes the {@link RecipeElementIntelliHintDescriptor} i.e. call methods
	 * of the descriptor on the given {@code recipeElement} to mark it if
	 * necessary
	 *
	 * @param recipeElement
	 */
	public void initMarker(final RecipeElementIntelliHintDescriptor recipeElement);

}
