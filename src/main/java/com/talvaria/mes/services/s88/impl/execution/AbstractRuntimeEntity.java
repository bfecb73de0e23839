/*
 * Base class for runtime entities stored as AT rows: each constructor hands its row, key or source
 * entity to MESATObject. Process parameters are not kept on the runtime entity; they are read from
 * its linked recipe entity.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.List;

public abstract class AbstractRuntimeEntity extends MESATObject implements IRuntimeEntity, ProcessParameterizableEntityNoDynamicParametersMixin {

    public AbstractRuntimeEntity() {
    }

    public AbstractRuntimeEntity(final ATRow baseATRow) {
        super(baseATRow);
    }

    public AbstractRuntimeEntity(final long key) {
        super(key);
    }

    public AbstractRuntimeEntity(final AbstractRuntimeEntity source) {
        super(source);
    }

    @Override
    public List<IMESProcessParameterInstance> getParameters() {
        // The list comes straight from getRecipeEntity(), so a runtime entity whose recipe entity
        // is null fails here.
        return getRecipeEntity().getParameters();
    }
}
