package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.Collection;

import org.jgraph.event.GraphModelEvent;

/**
 * Event which indicates that the graph model of an {@link IRecipeElementContainer} has changed.
 * 
 * 
 */
public interface IElementContainerGraphModelChangedEvent extends IImmutable {

	/**
	 * @return the element container, whose graph was changed
	 */
	IRecipeElementContainer getSource();

	/**
	 * @return detailed information about the change
	 */
	GraphModelEvent.GraphModelChange getGraphModelChange();

	/**
	 * If elements were added, this an be used to grant access to the entity recipes of the parents
	 * of the recipe elements, which had been added.<br>
	 * If only structural changes were made, this can be used to grant access to the entity recipes
	 * of the recipe elements themselves.<br>
	 * The entity recipe of a recipe element on level2 should always be got using
	 * <code>LevelOfStepsRef levelOfSteps = recipeElement.getRecipeStructure().getLevelOfSteps().getLevelOfSteps()</code>
	 * , except when the event is an empty change or the only change was a layout change
	 * 
	 * @return the level of the recipe elements which were added or which are directly below added elements
	 * @see GraphModelChangeUtil#getRemovedSFCElements(IEditableElementContainer, Class, RecipeStructureType, org.jgraph.event.GraphModelEvent, HierarchyLevel)
	 * @see GraphModelChangeUtil#getAddedRegularSFCSteps(IEditableElementContainer, RecipeStructureType, org.jgraph.event.GraphModelEvent, HierarchyLevel)
	 * @see GraphModelChangeUtil#containsAdditionOrRemovalOfSFCElement(org.jgraph.event.GraphModelEvent, Class)
	 */
	HierarchyLevel getLevelOfAddedOrRemovedElements();

	/**
	 * Tells if this is an empty change, i.e. the graph model did not actually change; this is the
	 * case if the recipe element container was locked before or inside the graph change and the
	 * graph change was not replayed after removing the lock
	 * 
	 * @return <code>true</code> if this is an empty change
	 */
	boolean isEmptyChange();

	/**
	 * @return <code>true</code> if recipe elements were added to {@link #getSource()}
	 */
	boolean containsRecipeElementAddition();

	/**
	 * @return <code>true</code> if recipe elements were removed from {@link #getSource()}
	 */
	boolean containsRecipeElementRemoval();

	/**
	 * @return <code>true</code> if recipe elements were added to or removed from {@link #getSource()}
	 */
	boolean containsRecipeElementAdditionOrRemoval();

	/**
	 * Tells if groups of recipe elements have been added to or removed from {@link #getSource()}.
	 * In particular, this part of a graph change means that recipe elements have been combined into
	 * or separated from a group.
	 * 
	 * @return <code>true</code> if groups of recipe elements have been added to or removed from {@link #getSource()}
	 */
	boolean containsRecipeElementGroupAdditionOrRemoval();

	/**
	 * Tells if SFC elements of the given type have been added or removed.
	 * 
	 * @param elementClass
	 *            the class of the SFC elements
	 * @return <code>true</code> if this change added or removed one or more SFC elements of the
	 *         given <tt>elementClass</tt>
	 */
	boolean containsAdditionOrRemovalOfSFCElement(Class< ? extends ISFCElement> elementClass);

	/**
	 * Tells if this combinatorial in case no name changed, no layout changes occurred, no recipe elements and no SFC elements were added or removed.
	 * 
	 * @return <code>true</code> if the change is to be considered combinatorial (i.e. parameter assignments have changed)
	 */
	boolean containsCombinatorialChange();

	/**
	 * Tells if this change is a pure layout change. In particular, {@link #isEmptyChange()} returns <code>false</code> for pure layout changes.
	 * 
	 * @return whether this change contains layout changes
	 * @see IRecipeGraphModel#isAddFromClipboardInProgress()
	 */
	boolean containsLayoutChange();

	/**
	 * Tells if only names in the graph model have changed (e.g. because of a copy&paste, which replaces the original). In this case it is possible to preserve the mapping between parameters
	 * and recipe elements.
	 * 
	 * @return <code>true</code> if only the names have changed in the graph model
	 */
	boolean containsOnlyNameChanges();


	/**
	 * Tells if a name change occurred for a step of the type if the given class.
	 * 
	 * @param sfcElementClass
	 *            class of step
	 * @return <code>true</code> if a step was renamed ({@link GraphModelChangeUtil.NameChange#hasChanges()})
	 */
	boolean containsNameChange(Class<? extends ISFCNonBranchingPoint> sfcElementClass);

	/**
	 * Tells if at least one of the given attributes of the cells has been changed.
	 * 
	 * @param attributeNames
	 *            names of attributes
	 * @return <code>true</code> if this event contains a change in one of the specified <tt>attributeNames</tt>
	 */
	boolean containsAttributeChange(Collection<String> attributeNames);

	/**
	 * Enables access to the added {@link IRecipeElement}s. May only be used if {@link #containsRecipeElementAdditionOrRemoval()} returns <code>true</code>.
	 * 
	 * @return a collection of the added elements
	 */
	Collection<IRecipeElement> getAddedElements();

	/**
	 * Enables access to all added elements including their children regardless if they were inserted
	 * manually or by an operation.
	 * 
	 * @return the collection of elements added by the event.
	 */
	Collection<IRecipeElement> getAddedElementsIncludingTheirDescendants();

	/**
	 * Returns all recipe elements added on the given <tt>levelOfSteps</tt> including their descendants, regardless if they were inserted
	 * manually or by an operation
	 * 
	 * @param levelOfSteps
	 *            the level of the hierarchy at which we want the leaf elements.
	 * @return the added elements
	 */
	Collection<IRecipeElement> getDescendantsOfAddedElementsOnLevel(HierarchyLevel levelOfSteps);

	/**
	 * Enables access to the removed {@link IRecipeElement}s. May only be used if {@link #containsRecipeElementAdditionOrRemoval()} returns <code>true</code>.
	 * 
	 * @return a collection of the removed elements
	 */
	Collection<IRecipeElement> getRemovedElements();

	/**
	 * Enables access to all removed elements including their children regardless if they were
	 * removed manually or by an operation.
	 * 
	 * @return the collection of the removed elements from the {@link GraphModelEvent}.
	 */
	Collection<IRecipeElement> getRemovedElementsIncludingTheirDescendants();

	/**
	 * @param levelOfSteps
	 *            the level of the hierarchy at which we want the leaf elements.
	 * @return all children of removed elements regardless if they were removed manually or by an
	 *         operation
	 */
	Collection<IRecipeElement> getDescendantsOfRemovedElementsOnLevel(HierarchyLevel levelOfSteps);

	/**
	 * Enables access to the added {@link ISFCStep}s (only the steps which do not belong to an
	 * {@link NestedUnitProcedureReference} or an {@link NestedOperationReference}).
	 * 
	 * @return a collection of the added steps
	 */
	Collection<ISFCStep> getAddedRegularSFCSteps();

	/**
	 * Enables access to the removed {@link ISFCStep}s (only the steps which do not belong to an
	 * {@link NestedUnitProcedureReference} or an {@link NestedOperationReference}).
	 * 
	 * @return a collection of the removed steps
	 */
	Collection<ISFCStep> getRemovedRegularSFCSteps();

	/**
	 * Enables access to the added sfcElements (without considering hidden links).
	 * 
	 * @param <E>
	 *            type of the provided <tt>elementClass</tt>
	 * @param elementClass
	 *            The class of the SFC elements to add
	 * @return a collection of the added elements
	 * @see #containsRecipeElementAddition()
	 */
	<E extends ISFCElement> Collection<E> getAddedSFCElements(Class<E> elementClass);

	/**
	 * Enables access to the removed sfcElements (without considering hidden links).
	 * 
	 * @param <E>
	 *            type of the provided <tt>elementClass</tt>
	 * @param elementClass
	 *            The class of the SFC elements to remove
	 * @return a collection of the removed elements
	 * @see #containsRecipeElementRemoval()
	 */
	<E extends ISFCElement> Collection<E> getRemovedSFCElements(Class<E> elementClass);

	/**
	 * @param <E>
	 *            type of the provided <tt>elementClass</tt>
	 * @param elementClass
	 *            The class of the SFC elements to check
	 * @param attributeNames
	 *            names of attributes
	 * @return all elements of the given class which have a change of one of the given <tt>attributeNames</tt>
	 */
	<E extends ISFCElement> Collection<E> getSFCElementsWithAttributeChange(Class<E> elementClass, Collection<String> attributeNames);

	/**
	 * Returns all recipe elements changed name on the given <tt>levelOfSteps</tt>
	 * 
	 * @param <VT>
	 *            type of the provided <tt>elementClass</tt>
	 * @param elementClass
	 *            The class of the SFC elements to check
	 * @return the collection of recipe elements changed their names
	 */
	<VT extends ISFCNonBranchingPoint> Collection<GraphModelChangeUtil.NameChange<VT>> getNameChanges(Class<VT> elementClass);
}
