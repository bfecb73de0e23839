/*
 * Implements every focused-recipe-structure callback with an empty body, so a subclass can react
 * to just the structure, element or complex-change events it cares about and inherit no-ops for
 * the rest.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

import java.beans.PropertyChangeEvent;

public abstract class AbstractFocusedRecipeStructureModelListener implements IFocusedRecipeStructureModelListener {

	@Override
	public void focusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure,
			IRecipeStructureModel newFocusedStructure) {
		
	}

	/**
	 * Paired with recipeStructureComplexChangeEnds; a subclass that collects work between the two
	 * calls should override both, since these defaults do nothing.
	 */
	@Override
	public void recipeStructureComplexChangeBegins(IRecipeStructureModel recipeStructureModel) {
		
	}

	@Override
	public void recipeStructureComplexChangeEnds(IRecipeStructureModel recipeStructureModel) {
		
	}

	@Override
	public void recipeStructurePropertyChanged(IRecipeStructureModel recipeStructureModel,
			PropertyChangeEvent evt) {
		
	}

	/**
	 * The added and removed callbacks both get the whole batch as an Iterable next to the single
	 * element; these defaults ignore all three arguments.
	 */
	@Override
	public void recipeElementAdded(IRecipeElement element, IRecipeElementContainer parent,
			Iterable<IRecipeElement> allInsertedRecipeElements) {
		
	}

	@Override
	public void recipeElementRemoved(IRecipeElement element,
			IRecipeElementContainer parent, Iterable<IRecipeElement> allRemovedRecipeElements) {
		
	}

	@Override
	public void recipeElementPropertyChanged(IRecipeElement element,
			PropertyChangeEvent evt) {
		
	}

	@Override
	public void recipeElementChanged(IRecipeElement recipeElement) {
		
	}

	@Override
	public void recipeEntityOfRecipeElementChanged(IRecipeElement recipeElement) {
		
	}
	
}
