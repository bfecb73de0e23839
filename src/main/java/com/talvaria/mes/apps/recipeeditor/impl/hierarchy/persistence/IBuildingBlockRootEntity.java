package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithExceptionTexts;
import com.talvaria.mes.services.s88.ifc.recipe.IEntityWithWeighAndDispenseFlag;

/**
 * S88 entity with a separate table to store its "recipe-specific" attributes which have to be nullified in the header
 * <br> and vice versa <br>
 * E.g. operation -> master recipe operation
 */
public interface IBuildingBlockRootEntity extends IParameterizableRootEntity, IMESLockable, IEntityWithWeighAndDispenseFlag, IEntityWithExceptionTexts {
    /**
     * @return a reference on the header entity of this root entity
     */
    IBuildingBlockTemplate getHeaderEntity();

    /**
     * @return a reference on the corresponding recipe entity of this root entity
     */
    IRecipeEntity getRecipeEntity();

    /**
     * Copies all data of header attributes (e.g. IMESOperation) to all corresponding recipe attributes (e.g.
     * IMESMasterRecipeOperation) which do belong to the header<br>
     * This operation promotes any change in the header data to all of its referred recipes
     * <p>
     * Has no effect if the header doesn't exist in the derived building block file
     */
    void copyHeaderAttributesToRecipeEntity();

    /**
     * Saves only the header entity of {@link #getHeaderEntity()}<br>
     * No recipe entity will be saved by this operation
     * <p>
     * Has no effect if the header doesn't exist in the derived building block file
     * 
     * @throws DatasweepException
     */
    void saveOnlyHeaderEntity() throws DatasweepException;

    /**
     * After saving the recipe entity by {@link #copyHeaderAttributesToRecipeEntity()} this method reverses a
     * persistent recipe entity to a transient recipe entity<br>
     * (A actual database save action is required)
     * <p>
     * Has no effect if no header exists in the derived building block file (will be no recipe entity)
     */
    void makeRecipeEntityTransient();
    
    /**
     * If a persistent recipe entity in the database exists (has to happen after {@link #copyHeaderAttributesToRecipeEntity()} is executed),
     * the recipe entity will be deleted by this. So only the header information exist after saving the building block.
     * 
     * @throws DatasweepException 
     */
    void deleteRecipeEntity() throws DatasweepException;

}
