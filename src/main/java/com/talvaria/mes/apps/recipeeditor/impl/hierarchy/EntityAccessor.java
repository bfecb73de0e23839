package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.IBuildingBlockRootEntity;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

/**
 * A helper class which allows to obtain locked entities bound to a recipe 
 * element.
 *
 */
public class EntityAccessor {
    /**
     * Returns the entity object of the given recipe element.
     * 
     * @param recipeElement the recipe element whose entity object shall be returned
     * @return the entity object of the given recipe element (always in the 
     *     LOCK state) or {@code null} if and only if the given 
     *     {@code recipeElement} is {@code null} 
     */
    public static <T extends IParameterizableEntity> T getEntity(IRecipeElement recipeElement) {
        // This early return is what makes the documented "null if and only if recipeElement is
        // null" hold.
        if (recipeElement == null) {
            return null;
        }
        return RecipeStructureModel.getEntityOfElement(recipeElement);
    }
    
    /**
     * Returns the root S88 recipe entity object of the given recipe element.
     * 
     * @param recipeElement the recipe element whose root S88 recipe entity 
     *      object shall be returned
     * @return the root S88 recipe entity object of the given recipe 
     *      element (always in the LOCK state) or {@code null} if and only if 
     *      the given {@code recipeElement} is {@code null} 
     */
    public static IRecipeEntity getRecipeEntity(IRecipeElement recipeElement) {
        IParameterizableEntity entity = getEntity(recipeElement);
        // A building-block root wraps the recipe entity and is unwrapped here. Any other entity is
        // expected to be an IRecipeEntity itself, and a null entity passes the cast as null.
        if (entity instanceof IBuildingBlockRootEntity) {
            return ((IBuildingBlockRootEntity) entity).getRecipeEntity();
        } else {
            return (IRecipeEntity) entity;
        }
    }
    
    /**
     * Returns the entity object of the given recipe element.
     * 
     * @param recipeElement the recipe element whose entity object shall be returned
     * @return the entity object of the given recipe element (always in the 
     *     LOCK state) or {@code null} if and only if the given 
     *     {@code recipeElement} is {@code null} 
     */
    public static Object getHeaderEntity(IRecipeElement recipeElement) {
        IParameterizableEntity entity = getEntity(recipeElement);
        // Building-block roots supply a separate header entity. For plain recipe entities, the
        // entity itself serves as the header.
        if (entity instanceof IBuildingBlockRootEntity) {
            return ((IBuildingBlockRootEntity) entity).getHeaderEntity();
        } else {
            return (IRecipeEntity) entity;
        }
    }
    
    /**
     * Returns the entity object of the given recipe element.
     * 
     * @param recipeElement the recipe element whose entity object shall be returned
     * @return the entity object of the given recipe element (always in the 
     *     LOCK state) or {@code null} if and only if the given 
     *     {@code recipeElement} is {@code null} 
     */
    public static IBuildingBlockRootEntity getDoubleRootEntity(IRecipeElement recipeElement) {
        // A null entity passes the cast as null. An entity that is not an IBuildingBlockRootEntity
        // makes the cast throw ClassCastException.
        return (IBuildingBlockRootEntity) getEntity(recipeElement);
    }
    
    /**
     * See {@link RecipeStructureUpdateSupport#replaceRecipeEntityInElementInternal(IRecipeElement,
     * com.talvaria.mes.services.s88.ifc.IParameterizableEntity)}.
     */
    protected static void replaceRecipeEntityInElementInternal(
            IRecipeElement recipeElement, IParameterizableEntity newEntity) {
        // This protected delegate, together with the protected constructor, lets subclasses reach
        // package-internal update support without calling it directly.
        RecipeStructureUpdateSupport.replaceRecipeEntityInElementInternal(recipeElement, newEntity);
    }
    
    /**
     * See {@link RecipeStructureUpdateSupport#refreshEditModesInternal(
     * com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel)}.
     */
    protected static void refreshEditModesInternal(IRecipeStructureModel recipeStructureModel) {
        RecipeStructureUpdateSupport.refreshEditModesInternal(recipeStructureModel);
    }
    
    /**
     * This class is not supposed to be instantiated from outside of this class.
     */
    protected EntityAccessor() {
    }
}
