/*
 * Keeps the table of references for one recipe structure model, using the storage and the add,
 * remove and clear operations of its base class. refresh clears the table and walks the element
 * tree depth-first from the root. For each element it adds references from three places: the
 * transition conditions of its SFC graph, the process parameters, and the children of
 * equipment-requirement and capability parameters. The public add, remove and refresh methods let
 * callers update only what changed. Each refresh removes first and then adds, so entries recorded
 * for the old state are dropped before the current ones go in.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.List;

/**
 * reference table contains all references between recipe structure elements
 */
public class RecipeStructureReferenceTable extends RecipeStructureReferenceTableBase implements IRecipeStructureReferenceTable {
    /**
     * Only read by refresh, to get the root element.
     */
    private final IRecipeStructureModel recipeStructureModel;

    public RecipeStructureReferenceTable(IRecipeStructureModel recipeStructureModel) {
        this.recipeStructureModel = recipeStructureModel;
    }

    public void refresh() {
        // Clearing first means references from elements that have been removed do not survive a
        // full rebuild.
        clear();
        addReferencesForElementAndDescendants(recipeStructureModel.getRootElement());
    }

    /**
     * Recursion depth follows the depth of the element tree. An element is processed before its
     * children.
     */
    public void addReferencesForElementAndDescendants(IRecipeElement recipeElement) {
        addReferencesForElement(recipeElement);
        for (IRecipeElement child : recipeElement.getChildren()) {
            addReferencesForElementAndDescendants(child);
        }
    }

    // adds references in the transitions and parameters of the recipe element itself
    private void addReferencesForElement(IRecipeElement recipeElement) {
        addReferencesInTransitionConditions(recipeElement);
        // The raw casts assume getParameters(PROCESS) returns IProcessParameter instances. They
        // also assume the two other types return IHierarchicalParameter instances. Any other type
        // fails with ClassCastException when the loop reads it.
        addReferencesInProcessParameterAttributes((List) recipeElement.getParameters(ParameterType.PROCESS));
        addReferencesInChildrenOfHierarchicalParameters((List) recipeElement.getParameters(ParameterType.EQUIPMENT_REQUIREMENT));
        addReferencesInChildrenOfHierarchicalParameters((List) recipeElement.getParameters(ParameterType.CAPABILITY));
    }

    private void addReferencesInTransitionConditions(IRecipeElement recipeElement) {
        // SFC conditions may be expressions which can contain references to other recipe elements
        ISFCGraphModel sfcGraphModel = recipeElement.getGraphModel();
        // An element without a graph has no transitions and adds nothing.
        if (sfcGraphModel == null) {
            return;
        }
        for (ISFCTransition sfcTransition : GraphUtil.getVertices(sfcGraphModel, ISFCTransition.class)) {
            // Wraps the transition together with its owning element so that it can act as a
            // reference source.
            TransitionInRecipeStructure transitionInRecipeStructure = new TransitionInRecipeStructure(sfcTransition, recipeElement);
            addReferences(transitionInRecipeStructure);
        }
    }

    public void addReferencesInProcessParameterAttributes(List<IProcessParameter> processParameters) {
        for (IProcessParameter processParameter : processParameters) {
            addReferencesInProcessParameterAttributes(processParameter);
        }
    }

    private void addReferencesInProcessParameterAttributes(IProcessParameter processParameter) {
        // Each attribute that holds an expression becomes its own reference source.
        for (String attrName : processParameter.getAttributesWithExpressions()) {
            ProcessParameterAttribute processParameterAttribute = new ProcessParameterAttribute(processParameter, attrName);
            addReferences(processParameterAttribute);
        }
        // Both checks are needed: the parameter must carry a reference, and it must also be a
        // source that addReferences accepts.
        if (processParameter instanceof IProcessParameter.IProcessParameterWithReference) {
            if (processParameter instanceof IRecipeStructureReferenceSource) {
                addReferences((IRecipeStructureReferenceSource) processParameter);
            }
        }
    }

    public void removeReferencesInProcessParameterAttributes(List<IProcessParameter> processParameters) {
        for (IProcessParameter processParameter : processParameters) {
            removeReferencesInProcessParameterAttributes(processParameter);
        }
    }

    private void removeReferencesInProcessParameterAttributes(IProcessParameter processParameter) {
        for (String attrName : processParameter.getAttributesWithExpressions()) {
            ProcessParameterAttribute processParameterAttribute = new ProcessParameterAttribute(processParameter, attrName);
            removeReferences(processParameterAttribute);
        }
        // Mirrors the add path, so the same attribute and parameter sources are removed.
        if (processParameter instanceof IProcessParameter.IProcessParameterWithReference) {
            if (processParameter instanceof IRecipeStructureReferenceSource) {
                removeReferences((IRecipeStructureReferenceSource) processParameter);
            }
        }
    }

    public void refreshReferencesInTransitionConditions(IRecipeElementContainer containerOfTransitions, Collection<ISFCTransition> transitions) {
        // Removing before adding keeps references from the old conditions out of the table.
        removeReferencesInTransitionConditions(containerOfTransitions, transitions);
        addReferencesInTransitionConditions(containerOfTransitions, transitions);
    }

    public void addReferencesInTransitionConditions(IRecipeElementContainer containerOfTransitions, Collection<ISFCTransition> transitions) {
        // TransitionInRecipeStructure needs a recipe element as owner, so containers that are not
        // elements are skipped.
        if (transitions.isEmpty() || !(containerOfTransitions instanceof IRecipeElement)) {
            return;
        }
        IRecipeElement recipeElement = (IRecipeElement) containerOfTransitions;
        for (ISFCTransition transition : transitions) {
            TransitionInRecipeStructure transitionInRecipeStructure = new TransitionInRecipeStructure(transition, recipeElement);
            addReferences(transitionInRecipeStructure);
        }
    }

    public void removeReferencesInTransitionConditions(final IRecipeElementContainer containerOfTransitions,
                                                       final Collection<ISFCTransition> transitions) {
        // Nothing to match, so the filter pass over the table is skipped.
        if (transitions.isEmpty()) {
            return;
        }
        removeFilteredReferences(IRecipeStructureReferenceSource.SourceKind.TRANSITION, new CollectionUtility.IFilter<IRecipeStructureReference>() {
            @Override
            public boolean filter(IRecipeStructureReference element) {
                // Matches the owning element by identity and the transition by membership in the
                // collection. The cast relies on every TRANSITION source being a
                // TransitionInRecipeStructure.
                return ObjectUtilsEx.isSame(element.getSourceElement(), containerOfTransitions)
                        && transitions.contains(((TransitionInRecipeStructure) element.getSource()).getTransition());
            }
        });
    }

    public void refreshReferencesInParameterChildren(IHierarchicalParameter hierarchicalParameter) {
        for (IParameterChild child : hierarchicalParameter.getParameterChildren()) {
            refreshReferencesInParameterChild(child);
        }
    }

    public void refreshReferencesInParameterChild(IParameterChild child) {
        // Remove first, then add, so an edited child keeps only its current references.
        removeReferencesInParameterChild(child);
        addReferencesInParameterChild(child);
    }

    public void addReferencesInChildrenOfHierarchicalParameters(List<IHierarchicalParameter> hierarchicalParameters) {
        for (IHierarchicalParameter hierarchicalParameter : hierarchicalParameters) {
            addReferencesInChildrenOfHierarchicalParameter(hierarchicalParameter);
        }
    }

    public void addReferencesInChildrenOfHierarchicalParameter(IHierarchicalParameter hierarchicalParameter) {
        // Only the direct parameter children are visited.
        addReferencesInParameterChildren(hierarchicalParameter.getParameterChildren());
    }

    public void addReferencesInParameterChildren(Collection<? extends IParameterChild> parameterChildren) {
        for (IParameterChild parameterChild : parameterChildren) {
            addReferencesInParameterChild(parameterChild);
        }
    }

    public void addReferencesInParameterChild(IParameterChild child) {
        // Children that are not reference sources hold no references and are ignored.
        if (child instanceof IRecipeStructureReferenceSource) {
            addReferences((IRecipeStructureReferenceSource) child);
        }
    }

    public void removeReferencesInChildrenOfHierarchicalParameter(List<IHierarchicalParameter> hierarchicalParameters) {
        // Removal mirrors addReferencesInChildrenOfHierarchicalParameters, one parameter at a
        // time.
        for (IHierarchicalParameter hierarchicalParameter : hierarchicalParameters) {
            removeReferencesInChildrenOfHierarchicalParameter(hierarchicalParameter);
        }
    }

    public void removeReferencesInChildrenOfHierarchicalParameter(IHierarchicalParameter hierarchicalParameter) {
        removeReferencesInParameterChildren(hierarchicalParameter.getParameterChildren());
    }

    public void removeReferencesInParameterChildren(Collection<? extends IParameterChild> parameterChildren) {
        for (IParameterChild parameterChild : parameterChildren) {
            removeReferencesInParameterChild(parameterChild);
        }
    }

    public void removeReferencesInParameterChild(IParameterChild child) {
        // Same type test as in the add path, so removal touches exactly the children that were
        // added.
        if (child instanceof IRecipeStructureReferenceSource) {
            removeReferences((IRecipeStructureReferenceSource) child);
        }
    }

}
