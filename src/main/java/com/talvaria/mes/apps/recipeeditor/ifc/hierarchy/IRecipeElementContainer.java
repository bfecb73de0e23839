package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.List;

/**
 * Represents a component in a recipe structure which may
 * contain children of its own. The structure model itself
 * also implements this interface.
 *
 */

public interface IRecipeElementContainer {

	/**
	 * Returns the name of this container.
	 */
	public String getName();

	/** 
	 * Returns the structure model of this container, or
	 * this if this is the model.
	 * Must not be null!
	 */
	public IRecipeStructureModel getRecipeStructureModel();
	
	/** Gets all children of this container, in arbitrary<sup>^^</sup> order. */
	public List<IRecipeElement> getChildren();

	/**
	 * Gets a child element by name.
	 * @param name the name of the child
	 * @return the child element or null if no such child exists
	 */
	public IRecipeElement getChildElementByName(String name);

	/**
	 * Gets the container that contains this element.
	 * If this is a root element, the recipe structure model is returned.
	 * For the recipe structure model itself, null is returned. 
	 */
	public IRecipeElementContainer getContainer();
	
	/**
	 * Returns the step that represents this container.
	 * Is only null for a recipe structure model container. 
	 */
	public ISFCStep getStepInParent();
	
	/** Gets all descendants, in arbitrary<sup>^^</sup> order. */
	public List<IRecipeElement> getDescendants();

	/** Gets the graph view of this container, if any. */
	public ISFCGraphView getGraphView();
	
	/**
	 * Returns the graph view type of this container.
	 */
	public GraphViewType getGraphViewType();

	/** Is this container deleted? */
	public boolean isDeleted();

	/** Gets all regular steps of this container. */
	public List<ISFCStep> getRegularSteps();

	/** Gets the recipe element attached to a step on this container. */
	public IRecipeElement getAttachedRecipeElement(ISFCStep sfcStep);

	/** Determines if a given step is a null step on this container. */
	public boolean isNullStep(ISFCStep step);
	
	/** Gets the recipe element group attached to a group on this container. */
	public IRecipeElementGroup getAttachedRecipeElementGroup(ISFCGroup sfcGroup);
	
	/**
	 * Gets the S88 hierarchy level of the elements contained
	 * in this component.
	 */
	public HierarchyLevel getLevelOfContainedElements();

	/**
	 * Gets the container with steps on the given level that is this container
	 * or one of its ancestors.
	 */	
	public IRecipeElementContainer getAncestorContainerWithStepsOnLevel(
			HierarchyLevel level);
	
	/**
	 * Returns true if this container is an ancestor of the given container.
	 */
	public boolean isAncestorOf(IRecipeElementContainer container);

	/**
	 * Returns true if this container is a descendant of the given container.
	 */
	public boolean isDescendantOf(IRecipeElementContainer container);	
	
	/**
	 * Returns the list from the root element to this element.
	 */
	public List<IRecipeElement> getPathFromRoot();
	
	/**
	 * Returns the recipe structure type of this container.
	 **/
	public RecipeStructureType getStructureType();

	/**
	 * Returns the structure category of this recipe structure container.
	 */
	public IRecipeStructureCategory getStructureCategory();
	
	/**
	 * Specifies the type of a graph view in an SFC graph model.
	 **/
	public enum GraphViewType {
		/**
		 * Constants returned by getGraphViewType. Code that switches on them or stores name() or
		 * ordinal() depends on these names and on their order.
		 */
		TOP_COMPONENT_VIEW,
		/**
		 * The other graph view type returned by getGraphViewType.
		 */
		SFC_VIEW
	}
}
