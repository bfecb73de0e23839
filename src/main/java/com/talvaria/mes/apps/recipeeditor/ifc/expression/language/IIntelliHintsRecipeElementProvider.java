package com.talvaria.mes.apps.recipeeditor.ifc.expression.language;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.RecipeElementWithContextInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutput;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints.IIntelliHintsContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;

/**
 * Specifies a provider of IntelliHint content based on recipe elements
 */
public interface IIntelliHintsRecipeElementProvider {

	/**
	 * Computes the possible {@link RecipeElementWithContextInfo} values for starting a reference path in an expression
	 *
	 * @param excludeLevel  Exclude recipe elements of this level
	 * @return  A collection of available recipe elements
	 */
	Collection<RecipeElementWithContextInfo> getAvailableRecipeElementsForStartingReferencePath(HierarchyLevel excludeLevel);

	/**
	 * Computes the possible {@link IRecipeElement} values for continuing a reference path in an expression
	 *
	 * @param currentRecipeElement	The current end of the reference path
	 * @return	A collection of available {@link IRecipeElement} values
	 */
	Collection<IRecipeElement> getAvailableRecipeElementsForContinuingReferencePath(IRecipeElement currentRecipeElement);

	/**
	 * Computes the possible {@link IRecipeElementOutput} values for ending a reference path in an expression.
	 *
	 * The outputs must be of the same or a compatible data type as the current input.
	 *
	 * @param currentRecipeElement Current recipe element baseline
	 * @return A collection of available {@link IRecipeElementOutput} values
	 */
	Collection<IRecipeElementOutput> getAvailableOutputs(IRecipeElement currentRecipeElement);

	/**
	 * Checks if the current recipe element can be selected according the context archetype and input type.
	 *
	 * @param contextObject The context object
	 * @return True if the current recipe element is selectable.
	 */
	default boolean canCurrentInputBeSelected(IIntelliHintsContext contextObject) {
		// The default answers false, so a provider that does not override this never reports the
		// current input as selectable, whatever the context holds. The context object is not read
		// here. Implementations that check the archetype and input type must override it.
		return false;
	}
}
