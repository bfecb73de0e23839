/*
 * Base class that holds one recipe structure model for subclasses that change its recipe entities.
 * It also offers static helpers, shared within the package, for finding the procedure element and
 * for reading an element's entity, recipe entity and activity set. The loader uses these static
 * helpers too. An activity set behind a building block root entity is reached through the recipe
 * entity that the root wraps.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.ActivitySet;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

import java.util.List;

/**
 * Base class for modifying the recipe entities of a recipe structure model.
 */
public abstract class RecipeStructureModifier
{
    private IRecipeStructureModel recipeStructureModel;


    /**
     * @return the procedure which is referred to by the master recipe / building block.
     */
    public static IRecipeElement getProcedureElementOfRecipeStructure(final IRecipeStructureModel recipeStructureModel)
    {
        final IRecipeElement rootElement = recipeStructureModel.getRootElement();
        // At RECIPE level the procedure is the first child; a recipe root without children gives
        // null, and roots at levels other than RECIPE or PROCEDURE also give null.
        if (rootElement.getLevel() == HierarchyLevel.RECIPE) {
            final List<IRecipeElement> procedureChildren = rootElement.getChildren();
            if (procedureChildren.size() > 0) {
                return procedureChildren.get(0);
            }
            return null;
        }
        if (rootElement.getLevel() == HierarchyLevel.PROCEDURE) {
            return rootElement;
        }
        return null;
    }


    /**
     * @return the procedure or, for workflow and building blocks, the root element.
     */
    public static IRecipeElement getElementWithRootProcessFlow(final IRecipeStructureModel recipeStructureModel)
    {
        final IRecipeElement rootElement = recipeStructureModel.getRootElement();
        // A recipe root is redirected to its procedure and may yield null when no procedure child
        // exists; any other root is returned as is.
        if (rootElement.getLevel() == HierarchyLevel.RECIPE) {
            return getProcedureElementOfRecipeStructure(recipeStructureModel);
        }
        return rootElement;
    }


    static IParameterizableEntity getEntityOfElement(final IRecipeElement recipeElement)
    {
        return EntityAccessor.getEntity(recipeElement);
    }


    static IRecipeEntity getRecipeEntityOfElement(final IRecipeElement recipeElement)
    {
        return EntityAccessor.getRecipeEntity(recipeElement);
    }


    static ActivitySet getActivitySetOfElement(final IRecipeElement element)
    {
        final IParameterizableEntity entity = getEntityOfElement(element);
        return getActivitySetOfEntity(entity);
    }


    /**
     * Unwraps building block root entities recursively. For example, a root wrapping a workflow
     * entity returns that workflow's activity set. Entities of neither kind, and null, which fails
     * every instanceof test, give null.
     */
    static ActivitySet getActivitySetOfEntity(final IParameterizableEntity entity)
    {
        if (entity instanceof IBuildingBlockRootEntity) {
            final IRecipeEntity recipeEntity = ((IBuildingBlockRootEntity) entity).getRecipeEntity();
            return getActivitySetOfEntity(recipeEntity);
        }
        else if (entity instanceof IRecipeEntityWithWorkFlow) {
            return ((IRecipeEntityWithWorkFlow) entity).getActivitySet();
        }
        return null;
    }


    /**
     * Stored as given; getRecipeStructureModel and getProcedureOfRecipe read this model.
     */
    public RecipeStructureModifier(final IRecipeStructureModel theRecipeStructureModel)
    {
        this.recipeStructureModel = theRecipeStructureModel;
    }


    public IRecipeStructureModel getRecipeStructureModel()
    {
        return recipeStructureModel;
    }


    public IRecipeElement getProcedureOfRecipe()
    {
        return getProcedureElementOfRecipeStructure(recipeStructureModel);
    }

}
