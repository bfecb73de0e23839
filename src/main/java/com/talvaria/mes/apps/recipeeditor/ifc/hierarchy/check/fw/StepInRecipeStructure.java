package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCVertexInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Step in a recipe structure, given by the SFC step and the recipe element container whose graph contains it.
 * It can also be the null step in the graph of a recipe element container.
 */
public class StepInRecipeStructure extends Pair<ISFCStep, IRecipeElementContainer> implements ISFCNonBranchingPointInRecipeStructure<ISFCStep> {

    private final IRecipeElement recipeElementOfStep;

    public StepInRecipeStructure(final ISFCStep step, final IRecipeElementContainer recipeElementContainer) {
        super(step, recipeElementContainer);
        // The container may have no recipe element attached to this step. The field is then null
        // and the step counts as a null step.
        recipeElementOfStep = recipeElementContainer.getAttachedRecipeElement(step);
    }

    /**
     * Creates a {@link StepInRecipeStructure} for the step of a given recipe element in its container.
     * @param recipeElement  the recipe element (not null)
     */
    public StepInRecipeStructure(final IRecipeElement recipeElement) {
        // Step and container are taken from the element itself, so the attached element is never
        // null here. Such a step is a null step only in a top component view.
        super(recipeElement.getStepInParent(), recipeElement.getContainer());
        recipeElementOfStep = recipeElement;
    }

    public ISFCStep getStep() {
        return getFirst();
    }

    @Override
    public IRecipeElementContainer getRecipeElementContainer() {
        return getSecond();
    }

    /**
     * Returns the recipe element that is attached to the step.
     * @return  the recipe element, or null if no recipe element is attached to the step
     */
    public IRecipeElement getRecipeElementOfStep() {
        return recipeElementOfStep;
    }

    /**
     * Determines if this is a null step in the recipe structure, i.e., a step without attached recipe element
     * or the null step of a top component view.
     * @return true if and only if this is a null step.
     */
    public boolean isNullStep() {
        if (getRecipeElementOfStep() == null) {
            return true;
        }
        // In a top component view a step can carry a recipe element and still be the view's null
        // step, so the container decides.
        if (getRecipeElementContainer().getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) {
            return getRecipeElementContainer().isNullStep(getStep());
        }
        return false;
    }

    /**
     * Returns whether the corresponding element in the Recipe Structure Model has been deleted.
     * @return true if and only if the corresponding element in the Recipe Structure Model has been deleted
     */
    public boolean isDeleted() {
        // The step counts as deleted when its container is deleted, or when the container's graph
        // no longer holds the step even though this reference was kept.
        return getRecipeElementContainer().isDeleted() || !getRecipeElementContainer().getGraphView().getModel().contains(getStep());
    }

    @Override
    public IRecipeStructureModel getRecipeStructureModel() {
        return getRecipeElementContainer().getRecipeStructureModel();
    }

    @Override
    public HierarchyLevel getLevel() {
        return getRecipeElementContainer().getLevelOfContainedElements();
    }

    @Override
    public StepInRecipeStructure getParent() {
        // Only a container that is itself a recipe element has a step in a parent graph. Any other
        // container yields null.
        if (getRecipeElementContainer() instanceof IRecipeElement) {
            final IRecipeElement recipeElementContainer = (IRecipeElement) getRecipeElementContainer();
            return new StepInRecipeStructure(recipeElementContainer);
        }
        return null;
    }

    public boolean isNullStepInGraphOf(IRecipeElementContainer recipeElementContainer) {
        return ObjectUtilsEx.isSame(getRecipeElementContainer(), recipeElementContainer) && isNullStep();
    }

    public boolean isDescendantOf(IRecipeElement ancestor, boolean proper) {
        // When the relation is not proper, the step's own element counts as its own descendant.
        // Otherwise the ancestor must contain the container whose graph holds the step. The
        // ancestor must not be null.
        if (!proper && ObjectUtilsEx.isSame(ancestor, getRecipeElementOfStep())) {
            return true;
        }
        return ancestor.isAncestorOf(getRecipeElementContainer());
    }

    public boolean isAncestorOf(ISFCVertexInRecipeStructure<?> vertexInStructure, boolean proper) {
        if (!proper && ObjectUtilsEx.isSame(getVertex(), vertexInStructure.getVertex())) {
            return true;
        }
        // A null step may have no recipe element, so it is the ancestor of nothing other than
        // itself.
        if (isNullStep()) {
            return false;
        }
        return getRecipeElementOfStep().isAncestorOf(vertexInStructure.getRecipeElementContainer());
    }

    @Override
    public final ISFCStep getVertex() {
        return getStep();
    }

    @Override
    public String getName() {
        // A null step may have no element name, so its name comes from the graph model.
        if (isNullStep()) {
            return getRecipeElementContainer().getGraphView().getModel().getName(getStep());
        } else {
            return getRecipeElementOfStep().getName();
        }
    }

    /**
     * Equality and hashing are left to Pair over step and container, and recipeElementOfStep takes
     * no part in them.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    @Override
    public String toString() {
        return getName();
    }

}
