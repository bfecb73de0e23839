package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

/**
 * Visitor interface for persisting operations on the derived {@link IRecipeStructureModel} model<br>
 * <p>Different derived visitors will process different visiting tasks (e.g. savings, reconstructing, deleting)
 * 
 * @param <ContextData> any optional data class which will be used during the different visitor`s phases for save process
 */
public interface IRecipeStructureVisitor<ContextData> {
	/**
	 * Invoked before traversing to all recipe elements of <code>recipeModel</code>
	 * 
	 * @param recipeModel root recipe element model
	 * @return optional <code>ContextData</code> object which will available at {@link #visitRecipeElementBefore(IRecipeElement, int, Object)} and {@link #visitRecipeElementAfter(IRecipeElement, int, Object)}
	 */
	ContextData visitRecipeStructureBefore(IRecipeStructureModel recipeModel);
	
	/**
	 * Invoked after traversing all recipe element of <code>recipeModel</code>
	 * 
	 * @param recipeModel root recipe element model
	 * @param parentContextData see {@link #visitRecipeStructureBefore(IRecipeStructureModel)}
	 * @return optional <code>ContextData</code> object
	 */
	ContextData visitRecipeStructureAfter(IRecipeStructureModel recipeModel, ContextData parentContextData);
	
	/**
	 * Invoked when visiting any recipe element of <code>parent</code>
	 * @param recipeElement currently processing recipe element
	 * @param index index of <code>element</code> in context of <code>parent</code>'s children
	 * @param parentContextData see {@link #visitRecipeStructureBefore(IRecipeStructureModel)}
	 * @return optional <code>ContextData</code> object which will available at {@link #visitRecipeElementBefore(IRecipeElement, int, Object)} and {@link #visitRecipeElementAfter(IRecipeElement, int, Object)}
	 */
	ContextData visitRecipeElementBefore(IRecipeElement recipeElement, int index, ContextData parentContextData);

	/**
	 * Invoked after visiting <code>recipeSubModel</code> and its children
	 * @param recipeSubModel currently processed recipe element
	 * @param index index of <code>recipeSubModel</code> in context of its parent's children
	 * @param parentContextData see {@link #visitRecipeStructureBefore(IRecipeStructureModel)}
	 */
	void visitRecipeElementAfter(IRecipeElement recipeSubModel, int index, ContextData parentContextData);
}
