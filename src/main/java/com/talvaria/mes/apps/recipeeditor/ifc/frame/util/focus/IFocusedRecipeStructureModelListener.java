package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

import java.beans.PropertyChangeEvent;

/**
 * Observes the recipe structure model of the focused file: focus switches, complex-change
 * brackets, and structure or element changes.
 */
public interface IFocusedRecipeStructureModelListener {
	
	/**
	 * Is called when the focused recipe structure changes.
	 * 
	 * @param oldFocusedStructure can be null
	 * @param newFocusedStructure can be null
	 */
	void focusedRecipeStructureChanged(IRecipeStructureModel oldFocusedStructure, IRecipeStructureModel newFocusedStructure);
	
	/**
	 * Signals the begin of a complex change on a IRecipeStructureModel. The
	 * {@link #recipeStructureComplexChangeEnds(IRecipeStructureModel)} is called to signal the end of the
	 * complex change.
	 * @param recipeStructureModel
	 */
	void recipeStructureComplexChangeBegins(IRecipeStructureModel recipeStructureModel);
	/**
	 * Counterpart of recipeStructureComplexChangeBegins. Each begin is expected to be matched by
	 * one end for the same model.
	 */
	void recipeStructureComplexChangeEnds(IRecipeStructureModel recipeStructureModel);

	/**
	 * Is called when the property of a {@link IRecipeStructureModel} changed.
	 * @param recipeStructureModel
	 * @param evt
	 */
	void recipeStructurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent evt); 
	
	/**
	 * Receives the element and its parent container, plus all elements inserted by the same
	 * operation.
	 */
	void recipeElementAdded(IRecipeElement element,
			IRecipeElementContainer parent, Iterable<IRecipeElement> allInsertedRecipeElements);
	/**
	 * Receives the element and its parent container, plus all elements removed by the same
	 * operation.
	 */
	void recipeElementRemoved(IRecipeElement element,
			IRecipeElementContainer parent, Iterable<IRecipeElement> allRemovedRecipeElements);
	
	/**
	 * Property-level change of a single element, carrying the original event.
	 */
	void recipeElementPropertyChanged(IRecipeElement element, PropertyChangeEvent evt);

	/**
	 * Change of the element itself, without property details.
	 */
	void recipeElementChanged(IRecipeElement recipeElement);

	/**
	 * Signals that the entity behind the given element changed, rather than the element's own
	 * properties.
	 */
	void recipeEntityOfRecipeElementChanged(IRecipeElement recipeElement);

}
