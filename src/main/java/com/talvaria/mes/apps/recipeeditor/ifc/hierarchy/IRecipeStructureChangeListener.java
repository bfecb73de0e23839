package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;

import java.beans.PropertyChangeEvent;

/**
 * A listener that can be attached to a recipe structure in order to receive
 * notifications on changes in the structure of the recipe.
 *
 */

public interface IRecipeStructureChangeListener {

	/**
	 * Notifies the change of the GraphModel of an element
	 */
	public void elementGraphModelChanged(
			IElementContainerGraphModelChangedEvent event);
	
	/**
     * Notifies the change of a property of an element.
     */
	public void elementPropertyChanged(IRecipeElement element,
			PropertyChangeEvent event);
	
	/**
	 * Notifies a change to the parameter list of a recipe element.
	 */
	public void parameterListChanged(IRecipeElement element,
			IParameterListChange change);
	
	/**
	 * Notifies a change to a property of a parameter.
	 */
	public void parameterPropertyChanged(IRecipeElement element,
			PropertyChangeEvent event);
	
	/**
	 * Notifies a change to the children list of a parameter.
	 */
	public void parameterChildrenListChanged(IParameterChildrenListChange change);
	
	/**
	 * Notifies that a property of a parameter child has changed.
	 */
	public void parameterChildPropertyChanged(IParameterChild child,
			PropertyChangeEvent event);	
		
	/**
	 * Notifies a change in a global recipe structure property.
	 */
	public void structurePropertyChanged(IRecipeStructureModel model,
			PropertyChangeEvent event);
	
	/**
	 * Notifies a change in the MFC structure.
	 */
	public void mfcStructureChanged(IMFCStructureChangeEvent event);
	
	/**
	 * Notifies the change of the list of outputs on a recipe element.
	 */
	public void elementOutputsListChanged(
			IRecipeElementOutputsListChange change);
	
	/**
	 * Notifies a change in a recipe entity at some place in the hierarchy.
	 */
	public void recipeEntityChanged(IRecipeElement element);
	
	/**
	 * Overall change event before complex reassignments take place
	 */
	public void complexChangeBegins(IRecipeStructureModel model);
	
	/**
	 * Overall change event after complex reassignments have taken place
	 */
	public void complexChangeEnds(IRecipeStructureModel model);
	
	/**
	 * Notifies a change in the pool of persistent messages of the recipe structure.
	 */
	public void persistentMessagesPoolChanged();
}
