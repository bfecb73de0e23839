package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;

/**
 * Common interface of {@link IRecipeElement}s and {@link IRecipeElementGroup}s
 * 
 */
public interface IRecipeElementOrGroup {
	
	/** 
	 * Returns the structure model of this element / group.
	 * Must not be null!
	 */
	public IRecipeStructureModel getRecipeStructureModel();	
	
	/**
	 * Returns the S88 hierarchy level of this element / group.
	 */
	public HierarchyLevel getLevel();

	/**
	 * Returns the level of the elements contained in this element.
	 */
	public HierarchyLevel getLevelOfContainedElements();	
	
	/**
	 * Returns the name of this element / group.
	 */
	public String getName();	
	
	/**
	 * Returns the list of children of this element / group.
	 */
	public List<IRecipeElement> getChildren();
	
	/** Gets all descendants in arbitrary<sup>^^</sup> order. */
	public List<IRecipeElement> getDescendants(boolean reallyAllDescendants);
	
	/**
	 * Only transitions that carry a name. For a group this can be a subset of
	 * IRecipeElementGroup.getTransitions, which returns every transition the group includes.
	 */
	public List<ISFCTransition> getNamedTransitions();	
	
}
