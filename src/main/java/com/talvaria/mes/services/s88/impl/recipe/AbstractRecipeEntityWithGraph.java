/*
 * Base for recipe entities that own a workflow graph. It derives the S88 structure type from the
 * custom building block and master recipe flags, and it removes the entity's activity set after a
 * bulk delete.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;

public abstract class AbstractRecipeEntityWithGraph extends AbstractRecipeEntity implements IRecipeEntityWithWorkFlow, IRecipeEntityWithGraphGenerated
{
    public AbstractRecipeEntityWithGraph(final long key)
    {
        super(key);
    }

    public AbstractRecipeEntityWithGraph(final AbstractRecipeEntity source)
    {
        super(source);
    }

    public AbstractRecipeEntityWithGraph(final ATRow baseATRow)
    {
        super(baseATRow);
    }

    public AbstractRecipeEntityWithGraph()
    {
        // default constructor
    }

    @Override
    public void afterBulkDelete() throws DatasweepException
    {
        // super.afterBulkDelete runs first. The helper then deletes this entity's activity set,
        // passing null for the two arguments before the default access privilege taken from
        // PCContext.
        super.afterBulkDelete();
        
        RecipeEntityHelper.deleteActivitySet(this, null, null, PCContext.getDefaultAccessPrivilege());
    }
    
    @Override
    public S88StructureType getS88StructureType()
    {
        // The custom flag is checked first, so an entity marked custom is a custom building block
        // whatever its master flag says. Example: custom null and master false gives
        // CONTROL_RECIPE. Both flags null gives null, which makes the master, control and custom
        // checks all false.
        if (Boolean.TRUE.equals(this.getIsCustomBB()))
        {
            return S88StructureType.CUSTOM_BUILDING_BLOCK;
        }
        else if (Boolean.TRUE.equals(this.getIsMasterRecipe()))
        {
            return S88StructureType.MASTER_RECIPE;
        }
        else if (Boolean.FALSE.equals(this.getIsMasterRecipe()))
        {
            return S88StructureType.CONTROL_RECIPE;
        }
        
        return null;
    }

    public final boolean isCustomBuildingBlock()
    {
       return this.getS88StructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK;
    }
}
