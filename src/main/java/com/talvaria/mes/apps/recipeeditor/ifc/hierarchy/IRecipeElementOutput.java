package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;

/**
 * Holds information about an output parameter of an element in a recipe structure.
 */
@SuppressWarnings("deprecation")
public interface IRecipeElementOutput {

	/**
	 * The element whose getOutputs list contains this output.
	 */
	public IRecipeElement getParent();
	
	/**
	 * Hierarchy level of this output. getAncestorElementOnLevel takes a level from the same
	 * HierarchyLevel enum.
	 */
	public HierarchyLevel getLevel();
	
	/**
	 * Returns the ancestor of this output parameter on the given level.
	 */
	public IRecipeElement getAncestorElementOnLevel(HierarchyLevel level);

	/**
	 * Returns the descriptor of this output parameter.
	 */	
	public IBuildingBlockOutputDescriptor getDescriptor();
	
	/**
	 * Returns the display name of this output parameter.
	 */
	public String getDisplayName();
}
