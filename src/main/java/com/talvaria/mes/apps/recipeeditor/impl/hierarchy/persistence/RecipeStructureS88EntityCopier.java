/*
 * Prepares a recipe structure to be saved as a new structure. Each element's recipe entity is
 * replaced by a copy placed under the parent's copied entity, and the activity set on the
 * element's entity is cleared. copyS88Entities walks the model with a RecipeStructureIterator
 * driving RecipeStructureCopyVisitor. When the root of a building block is not copied, its double
 * root entity's recipe entity is made transient before the walk starts.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

/**
 * Copies the S88 entities of a (new) recipe structure model to be saved.
 */
class RecipeStructureS88EntityCopier extends RecipeStructureModifier
{

    public RecipeStructureS88EntityCopier(final IRecipeStructureModel theRecipeStructureModel)
    {
        super(theRecipeStructureModel);
    }


    /**
     * Replaces the recipe entities of the structure by copies and detaches
     * their activity sets. The root entity is only copied if copyRoot is set.
     */
    public void copyS88Entities(final boolean copyRoot) throws DatasweepException
    {
        // Only building blocks kept with their original root take this step, and it happens before
        // any element is visited.
        if (getRecipeStructureModel().getStructureType() == RecipeStructureType.BUILDING_BLOCK && !copyRoot) {
            EntityAccessor.getDoubleRootEntity(getRecipeStructureModel().getRootElement()).makeRecipeEntityTransient();
        }

        final RecipeStructureCopyVisitor copyVisitor = new RecipeStructureCopyVisitor(copyRoot);
        final RecipeStructureIterator<IRecipeElement> iterator = new RecipeStructureIterator<IRecipeElement>(getRecipeStructureModel(), copyVisitor);
        iterator.iterate(false);
    }


    public void copyS88Entities() throws DatasweepException
    {
        // The no-argument variant copies the root as well.
        final boolean copyWholeStructure = true;
        copyS88Entities(copyWholeStructure);
    }

    

    /**
     * Visits all elements of a recipe structure and copies the S88 recipe
     * entities for saving them with the new (copied, point-wise modified)
     * S88 structure.
     */
    static class RecipeStructureCopyVisitor extends AbstractRecipeStructureVisitor<IRecipeElement>
    {
        /**
         * When false, the root keeps its entity, but its children are still copied and its
         * activity set is still detached.
         */
        private final boolean copyRootOfStructure;


        public RecipeStructureCopyVisitor(final boolean copyRoot)
        {
            this.copyRootOfStructure = copyRoot;
        }


        @Override
        public IRecipeElement visitRecipeElementBefore(final IRecipeElement recipeElement, final int indexInParent, final IRecipeElement parentCopy)
        {
            // The base visitor runs first, before isVisitingRootElement is consulted below.
            super.visitRecipeElementBefore(recipeElement, indexInParent, parentCopy);

            if (copyRootOfStructure || !isVisitingRootElement()) {
                copyEntityOfVisitedRecipeElement(recipeElement, parentCopy);
            }

            // Runs for every element, the uncopied root included. After a copy it reads the
            // element's new entity, so the copy's activity set is cleared.
            detachActivitySetFromEntityOfElement(recipeElement);

            // Returning the same element, which now holds the copied entity, is what
            // copyEntityOfVisitedRecipeElement later reads from parentCopy to place a child's copy
            // below it.
            return recipeElement;
        }



        private IRecipeElement copyEntityOfVisitedRecipeElement(final IRecipeElement recipeElement, final IRecipeElement parentCopy)
        {
            final IParameterizableEntity entity = RecipeStructureModifier.getEntityOfElement(recipeElement);
            // The root is visited with no parent copy, so its entity is copied with a null parent.
            IRecipeEntity recipeEntityOfParentCopy = null;
            if (parentCopy != null) {
                recipeEntityOfParentCopy = RecipeStructureModifier.getRecipeEntityOfElement(parentCopy);
            }
            // copy recipe entity below the recipe entity of the parent copy
            final IParameterizableEntity entityCopy;
            try {
                entityCopy = entity.copy(recipeEntityOfParentCopy);
            }
            catch (final DatasweepException ex) {
                // The visitor method does not declare DatasweepException, so the failure is
                // rethrown unchecked, naming the entity.
                throw new MESRuntimeException("Error when copying recipe entity: " + entity.getName(), ex);
            }
            // The element now refers to the copy, which is what later visits of its children see
            // through parentCopy.
            EntityAccessorPersistence.replaceRecipeEntityInElement(recipeElement, entityCopy);

            return recipeElement;
        }


        private void detachActivitySetFromEntityOfElement(final IRecipeElement recipeElement)
        {
            final ActivitySet activitySet = RecipeStructureModifier.getActivitySetOfElement(recipeElement);
            if (activitySet != null) {
                // The activity set was found either on a workflow entity or through a building
                // block root's recipe entity; the element's recipe entity is cast to the workflow
                // type to clear it.
                final IRecipeEntityWithWorkFlow workFlowEntity = (IRecipeEntityWithWorkFlow) RecipeStructureModifier.getRecipeEntityOfElement(recipeElement);
                workFlowEntity.setActivitySet(null);
            }
        }

    }


}
