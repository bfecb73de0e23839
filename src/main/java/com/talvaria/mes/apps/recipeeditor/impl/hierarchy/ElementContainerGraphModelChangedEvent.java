/*
 * Derives recipe-level facts from one graph model change that a recipe element container produced.
 * The constructor does the main work up front. It collects the regular SFC steps that were
 * inserted or removed, the recipe elements bound to those steps through their "value" attribute,
 * and the step name changes. It stores each result as an unmodifiable collection, or as an empty
 * list when nothing was found. Most other queries delegate to GraphModelChangeUtil on the stored
 * change. The two "including descendants" collections are built on first request and then cached,
 * and the hierarchy level is read from the container at call time.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jgraph.event.GraphModelEvent;

/**
 * Deduced information for a {@link GraphModelEvent} which was originated by an {@link IRecipeElementContainer}.
 */
public final class ElementContainerGraphModelChangedEvent implements IElementContainerGraphModelChangedEvent {
    // container
    private final IRecipeElementContainer recipeElementContainer;
    /**
     * Captured once in the constructor; every delegating query and the name-change scan read this
     * field rather than the event.
     */
    private final GraphModelEvent.GraphModelChange graphModelChange;

    // updated down stream
    private Collection<IRecipeElement> addedElements;
    /**
     * Stays null until getAddedElementsIncludingTheirDescendants is first called, then holds the
     * cached result; the removed counterpart behaves the same way.
     */
    private Collection<IRecipeElement> addedElementsAndDescendants;
    private Collection<ISFCStep> addedRegularSFCSteps;
    private Collection<IRecipeElement> removedElements;
    private Collection<IRecipeElement> removedElementsAndDescendants;
    private Collection<ISFCStep> removedRegularSFCSteps;
    /**
     * Computed once at construction so that step name-change queries for exactly ISFCStep.class
     * need not rescan the change.
     */
    private List<GraphModelChangeUtil.NameChange<ISFCStep>> nameChangesForSFCSteps;
    
    /**
     * Creates a new instance for the given event and recipe element container.
     * 
     * @param source recipe element container supposed to be the source of the 
     *               event; <strong>Caution:</strong> it is the responsibility
     *               of the caller to ensure that given recipe element container
     *               and the recipe structure model of the contained elements
     *               exists for the complete life of the returned instance;
     *               removing or closing the recipe element container (=> 
     *               removal the its graph model listener(s)) does not imply 
     *               unlinking the {@code source} from the recipe structure 
     *               model of the contained elements; see method 
     *               {@link IRecipeElementContainer#unlinkFromRecipeStructureModel()};
     * @param modelEvent graph model event supposed to be originated by the given
     *                   {@code source}
     * @throws NullPointerException if {@code modelEvent} is {@code null}
     */
    public ElementContainerGraphModelChangedEvent(
            IRecipeElementContainer source,
            GraphModelEvent modelEvent) {
        recipeElementContainer = source;
        // Dereferencing modelEvent here is what produces the documented NullPointerException for
        // null input.
        graphModelChange = modelEvent.getChange();
        
        // The two examinations fill disjoint fields and may run in either order, but the
        // name-change scan reads graphModelChange and so must follow its assignment above.
        examineGraphModelChangeForAdditions(modelEvent);
        examineGraphModelChangeForRemovals(modelEvent);
        examineGraphModelChangeForStepNameChanges();
    }
    
    /**
     * An element counts as added by two routes: an inserted regular step whose current model value
     * is an IRecipeElement, or any step whose "value" attribute now points at an IRecipeElement (a
     * step relinked to another element).
     */
    private void examineGraphModelChangeForAdditions(GraphModelEvent e) {
        addedElements = new ArraySet<>();
        GraphModelEvent.GraphModelChange change = e.getChange();
        // A null inserted array means the change has no insertions; the step list then becomes an
        // empty list, while elements can still come from the value changes below.
        if (change.getInserted() != null) {
            addedRegularSFCSteps = new ArrayList<>();
            ISFCGraphModel source = (ISFCGraphModel) e.getSource();
            
            for (Object insertedObject : change.getInserted()) {
                // Only regular steps are collected here; inserted groups, transitions and other
                // cells are ignored by this scan.
                if (insertedObject instanceof ISFCRegularStep) {
                    ISFCStep step = (ISFCStep) insertedObject;
                    addedRegularSFCSteps.add(step);
                    
                    // The value is looked up in the source model as it is after the change, which
                    // for an inserted cell is the element it carries.
                    Object value = source.getValue(step);
                    if (value instanceof IRecipeElement) {
                        IRecipeElement element = (IRecipeElement) value;
                        addedElements.add(element);
                    }
                }
            }
        } else {
            addedRegularSFCSteps = Collections.emptyList();
        }
        
        // check if relation has changed for steps
        Object[] oldAndNewValue = new Object[2];
        for (ISFCStep step : GraphModelChangeUtil.getCellsWithAttributeChange(change, ISFCStep.class,
                Collections.singleton("value"))) {
            if (hasValueForCellChanged(step, change, oldAndNewValue)) {
                Object newValue = oldAndNewValue[1];
                // A new value that is not an IRecipeElement, such as null after unlinking, adds
                // nothing; the old element of such a step is picked up by the removal scan
                // instead.
                if (newValue instanceof IRecipeElement) {
                    IRecipeElement element = (IRecipeElement) newValue;
                    
                    // could be already contained due to a regular node!
                    addedElements.add(element);            
                }
            }
        }

        // From here on the field holds an unmodifiable view or an empty list, so callers can never
        // mutate the working set.
        addedElements = addedElements.isEmpty()
                ? Collections.<IRecipeElement>emptyList()
                : Collections.unmodifiableCollection(addedElements);
        addedRegularSFCSteps = addedRegularSFCSteps.isEmpty()
                ? Collections.<ISFCStep>emptyList()
                : Collections.unmodifiableCollection(addedRegularSFCSteps);
    }
    
    /**
     * Mirrors the addition scan with old values. Relinking a step from element A to element B
     * therefore reports A as removed and B as added.
     */
    private void examineGraphModelChangeForRemovals(GraphModelEvent e) {
        removedElements = new ArraySet<>();
        GraphModelEvent.GraphModelChange change = e.getChange();
        if (change.getRemoved() != null) {
            removedRegularSFCSteps = new ArrayList<>();
            ISFCGraphModel source = (ISFCGraphModel) e.getSource();
            
            for (Object removedObject : change.getRemoved()) {
                if (removedObject instanceof ISFCRegularStep) {
                    ISFCStep step = (ISFCStep) removedObject;
                    removedRegularSFCSteps.add(step);
                    
                    Object value;
                    // A fresh array is used per removed step so that a previous step's old value
                    // cannot leak into this one.
                    Object[] oldAndNewValue = new Object[2];
                    // When a step was removed and its value changed within the same change, the
                    // old value is the element that disappeared; otherwise the value the model
                    // reports for the step is used.
                    if (hasValueForCellChanged(step, change, oldAndNewValue)) {
                        value = oldAndNewValue[0];
                    } else {
                        value = source.getValue(step);
                    }
                    if (value instanceof IRecipeElement) {
                        IRecipeElement element = (IRecipeElement) value;
                        removedElements.add(element);
                    }
                }
            }
        } else {
            removedRegularSFCSteps = Collections.emptyList();
        }
        
        // could something have changed for regular steps -
        //  let's check previous values!
        Object[] oldAndNewValue = new Object[2];
        // The old element of every step whose value changed is counted as removed, whether or not
        // the step itself was removed.
        for (ISFCStep step : GraphModelChangeUtil.getCellsWithAttributeChange(change, ISFCStep.class,
                Collections.singleton("value"))) {
            if (hasValueForCellChanged(step, change, oldAndNewValue)) {
                Object oldValue = oldAndNewValue[0];
                if (oldValue instanceof IRecipeElement) {
                    IRecipeElement element = (IRecipeElement) oldValue;
                    
                    // it cannot be an "added" element => if it is an
                    //  ISFCRegularStep, then it is within removedRegularSFCSteps
                    // =>set
                    removedElements.add(element);
                }
            }
        }
        
        removedElements = removedElements.isEmpty()
                ? Collections.<IRecipeElement>emptyList()
                : Collections.unmodifiableCollection(removedElements);
        removedRegularSFCSteps = removedRegularSFCSteps.isEmpty()
                ? Collections.<ISFCStep>emptyList()
                : Collections.unmodifiableCollection(removedRegularSFCSteps);
    }
    
    private void examineGraphModelChangeForStepNameChanges() {
        // Rescans the stored change for ISFCStep name changes; the result is wrapped or replaced
        // by an empty list, like the other collections.
        nameChangesForSFCSteps = GraphModelChangeUtil.getNameChanges(graphModelChange, ISFCStep.class);
        nameChangesForSFCSteps = nameChangesForSFCSteps.isEmpty()
                ? Collections.<GraphModelChangeUtil.NameChange<ISFCStep>>emptyList()
                : Collections.unmodifiableList(nameChangesForSFCSteps);
    }
    
    private static boolean hasValueForCellChanged(
            Object cell, GraphModelEvent.GraphModelChange change,
            Object[] oldAndNewValue) {
        // Fixes the attribute name to "value", the attribute that links a step to its recipe
        // element.
        return GraphModelChangeUtil.hasAttributeOfCellChanged(cell, change, "value", oldAndNewValue);
    }

    @Override
    public IRecipeElementContainer getSource() {
        return recipeElementContainer;
    }

    @Override
    public GraphModelEvent.GraphModelChange getGraphModelChange() {
        return graphModelChange;
    }

    @Override
    public HierarchyLevel getLevelOfAddedOrRemovedElements() {
        // The level is read from the container on every call and is not captured at construction.
        return recipeElementContainer.getLevelOfContainedElements();
    }
    
    @Override
    public boolean isEmptyChange() {
        return GraphModelChangeUtil.isEmptyChange(getGraphModelChange());
    }

    @Override
    public boolean containsRecipeElementAddition() {
        return !addedElements.isEmpty();
    }
    
    @Override
    public boolean containsRecipeElementRemoval() {
        return !removedElements.isEmpty();
    }

    @Override
    public boolean containsRecipeElementAdditionOrRemoval() {
        return !addedElements.isEmpty() || !removedElements.isEmpty();
    }
    
    @Override
    public boolean containsRecipeElementGroupAdditionOrRemoval() {
        // Goes through getAddedSFCElements and getRemovedSFCElements, so groups are found by the
        // generic cell lookup on the change.
        return containsAdditionOrRemovalOfSFCElement(ISFCGroup.class);
    }

    @Override
    public boolean containsAdditionOrRemovalOfSFCElement(Class<? extends ISFCElement> elementType) {
        return !getAddedSFCElements(elementType).isEmpty()
                || !getRemovedSFCElements(elementType).isEmpty();
    }

    @Override
    public boolean containsCombinatorialChange() {
        return GraphModelChangeUtil.containsCombinatorialChanges(getGraphModelChange());
    }

    @Override
    public boolean containsLayoutChange() {
        return GraphModelChangeUtil.containsLayoutChanges(getGraphModelChange());
    }

    @Override
    public boolean containsAttributeChange(Collection<String> attributeNames) {
        return GraphModelChangeUtil.containsAttributeChanges(getGraphModelChange(), attributeNames);
    }

    @Override
    public boolean containsOnlyNameChanges() {
        return GraphModelChangeUtil.containsOnlyNameChanges(getGraphModelChange());
    }

    @Override
    public boolean containsNameChange(Class<? extends ISFCNonBranchingPoint> vertexType) {
        // The comparison is by class identity: only ISFCStep.class itself uses the precomputed
        // list, and any other vertex type, subtypes included, is scanned afresh.
        if (vertexType == ISFCStep.class) {
            return !nameChangesForSFCSteps.isEmpty();
        } else {
            return GraphModelChangeUtil.containsNameChanges(getGraphModelChange(), vertexType);
        }
    }
    
    @Override
    public Collection<IRecipeElement> getAddedElements() {
        return addedElements;
    }
    
    @Override
    public Collection<IRecipeElement> getAddedElementsIncludingTheirDescendants() {
        // Built lazily from getAddedElements on the first call; later calls return the same
        // unmodifiable list.
        if (addedElementsAndDescendants == null) {
            // some recipe elements may feature other level than the level of
            //  added elements, therefore we cannot use method 
            //  getDescendantsOfAddedElementsOnLevel(...)
            List<IRecipeElement> list = new ArrayList<>();
            for (IRecipeElement addedElement : getAddedElements()) {
                list.addAll(addedElement.getDescendants(true));
            }
            
            addedElementsAndDescendants = Collections.unmodifiableList(list);
        }
        return addedElementsAndDescendants;
    }
    
    @Override
    public Collection<IRecipeElement> getDescendantsOfAddedElementsOnLevel(HierarchyLevel level) {
        // Not cached; each call walks the added elements again and returns a new unmodifiable
        // list.
        List<IRecipeElement> list = new ArrayList<>();
        for (IRecipeElement addedElement : addedElements) {
            list.addAll(addedElement.getDescendants(level));
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public Collection<IRecipeElement> getRemovedElements() {
        return removedElements;
    }

    @Override
    public Collection<IRecipeElement> getRemovedElementsIncludingTheirDescendants() {
        if (removedElementsAndDescendants == null) {
            // some recipe elements may feature other level than the level of
            //  removed elements, therefore we cannot use method 
            //  getDescendantsOfRemovedElementsOnLevel(...)
            List<IRecipeElement> list = new ArrayList<>();
            // Uses getDescendants(true) instead of a level-based lookup, for the reason stated
            // above for additions.
            for (IRecipeElement removedElement : getRemovedElements()) {
                list.addAll(removedElement.getDescendants(true));
            }
            
            removedElementsAndDescendants = Collections.unmodifiableList(list);
        }
        return removedElementsAndDescendants;
    }
    
    public Collection<IRecipeElement> getDescendantsOfRemovedElementsOnLevel(HierarchyLevel level) {
        // Like its added counterpart, this is rebuilt on every call and never cached.
        List<IRecipeElement> list = new ArrayList<>();
        for (IRecipeElement removedElement : getRemovedElements()) {
            list.addAll(removedElement.getDescendants(level));
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public Collection<ISFCStep> getAddedRegularSFCSteps() {
        return addedRegularSFCSteps;
    }
    
    @Override
    public Collection<ISFCStep> getRemovedRegularSFCSteps() {
        return removedRegularSFCSteps;
    }
    
    @Override
    public <E extends ISFCElement> Collection<E> getAddedSFCElements(Class<E> elementType) {
        // Only exactly ISFCRegularStep.class returns the precomputed steps; ISFCStep.class and
        // every other type are looked up in the raw change.
        if (elementType == ISFCRegularStep.class) {
            @SuppressWarnings("unchecked")
            Collection<E> addedRegularSFCSteps = (Collection<E>) (Collection<?>) getAddedRegularSFCSteps();
            return addedRegularSFCSteps;
        }
        return GraphModelChangeUtil.getAddedCells(getGraphModelChange(), elementType);
    }
    
    @Override
    public <E extends ISFCElement> Collection<E> getRemovedSFCElements(Class<E> elementType) {
        if (elementType == ISFCRegularStep.class) {
            @SuppressWarnings("unchecked")
            Collection<E> removedRegularSFCSteps = (Collection<E>) (Collection<?>) getRemovedRegularSFCSteps();
            return removedRegularSFCSteps;
        }
        // Other element types are taken straight from the stored change each time and are not
        // cached.
        return GraphModelChangeUtil.getRemovedCells(getGraphModelChange(), elementType);
    }
    
    @Override
    public <E extends ISFCElement> Collection<E> getSFCElementsWithAttributeChange(
            Class<E> elementType, Collection<String> attributeNames) {
        // Pure delegation; this method does no caching or filtering of its own.
        return GraphModelChangeUtil.getCellsWithAttributeChange(getGraphModelChange(), elementType, attributeNames);
    }
    
    @Override
    public <VT extends ISFCNonBranchingPoint> Collection<GraphModelChangeUtil.NameChange<VT>> getNameChanges(
            Class<VT> vertexType) {
        // Same identity rule as containsNameChange: only ISFCStep.class gets the list precomputed
        // in the constructor.
        if (vertexType == ISFCStep.class) {
            @SuppressWarnings("unchecked")
            Collection<GraphModelChangeUtil.NameChange<VT>> nameChangesForSFCSteps =
                    (Collection<GraphModelChangeUtil.NameChange<VT>>) (Collection<?>) this.nameChangesForSFCSteps;
            return nameChangesForSFCSteps;
        } else {
            return GraphModelChangeUtil.getNameChanges(getGraphModelChange(), vertexType);
        }
    }
}
