package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/** Configuration for Customer indexed properties of {@link com.datasweep.compatibility.client.MasterRecipe}. */
public final class MESMasterRecipeIndexedPropertiesConfig
{
    /** Utility class - must not be instantiated. */
    private MESMasterRecipeIndexedPropertiesConfig()
    {
        // Throwing also blocks reflective instantiation, not only calls from other classes.
        throw new MESRuntimeException("Do not instantiate configuration class.");
    }
}
