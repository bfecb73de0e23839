/*
 * Adapts the root of a recipe substructure to the mapping-root interface by delegating every query
 * to the held root: its model, children, descendants and named transitions. Subclasses decide only
 * which element owns the transitions, and getChildTransitions pairs each named transition of the
 * root with that element. Child names come straight from the element or transition.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IRecipeStructureMappingRoot;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

abstract class AbstractRecipeStructureMappingRoot<R extends IRecipeElementOrGroup> implements IRecipeStructureMappingRoot
{
   private final R root;
    /**
     * Initializes the mapping root
     *
     * @param rootOfSubStructure SUBSTRUCTURE root(!) recipe element
     */
    public AbstractRecipeStructureMappingRoot(R rootOfSubStructure)
    {
        // Rejecting null here lets every delegating method dereference the root without further
        // checks.
        Objects.requireNonNull(rootOfSubStructure);
        this.root = rootOfSubStructure;
    }

    protected final R getRoot()
    {
        return this.root;
    }

    @Override
    public IRecipeStructureModel getRecipeStructureModel()
    {
        return this.root.getRecipeStructureModel();
    }

    @Override
    public Collection<IRecipeElement> getChildElements()
    {
        return this.root.getChildren();
    }

    @Override
    public String getChildName(IRecipeElement child)
    {
        return child.getName();
    }

    @Override
    public Collection<IRecipeElement> getDescendantElements()
    {
        // The root itself is included here, unlike getChildElements, which returns only its direct
        // children.
        return this.root.getDescendants(true/*includeSelf*/);
    }

    protected abstract IRecipeElement getParentOfTransitions();

   @Override
   public Collection<TransitionInRecipeStructure> getChildTransitions()
   {
        // The owning element is looked up once per call and shared by all wrapped transitions, and
        // a new list is built each time.
        IRecipeElement parentOfTransitions = getParentOfTransitions();
        return this.root.getNamedTransitions().stream()
           .map(tr -> new TransitionInRecipeStructure(tr, parentOfTransitions))
           .collect(Collectors.toList());
   }

   @Override
   public String getChildName(TransitionInRecipeStructure child)
   {
      return child.getName();
   }

    @Override
    public String toString()
    {
        return this.root.toString();
    }

    }
