/*
 * A configuration holder whose annotation adds the properties of MasterRecipe. Its private
 * constructor throws, so no instance can ever exist. Of its INamedUDA methods, getUDA always
 * returns null and setUDA ignores its arguments.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.annotations.AddPropertiesOfClass;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/** Configuration for Customer custom fields of {@link MasterRecipe}. */
@AddPropertiesOfClass(theClass = MasterRecipe.class)
public final class MESMasterRecipeCustomerConfig implements INamedUDA
{
    /** Utility class - must not be instantiated. */
    private MESMasterRecipeCustomerConfig()
    {
        throw new MESRuntimeException("Do not instantiate configuration class.");
    }

    public Object getUDA(String inNamedUDAName) throws DatasweepException
    {
        // Returns null for every name, whatever UDA is requested.
        return null;
    }

    public void setUDA(Object inNamedUDAValue, String inNamedUDAName) throws DatasweepException
    {
    }
}
