package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import java.util.Collection;

/**
 * Describes the change of the list of outputs of a recipe element.
 */
public interface IRecipeElementOutputsListChange {
	/**
	 * The element whose list of outputs changed.
	 */
	public IRecipeElement getParentElement();
	/**
	 * Outputs added to the parent element's output list by this change.
	 */
	public Collection<IRecipeElementOutput> getAddedOutputs();
	/**
	 * Outputs removed from the parent element's output list by this change.
	 */
	public Collection<IRecipeElementOutput> getRemovedOutputs();
}
