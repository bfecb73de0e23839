package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Configuration for Customer indexed properties of
 * {@link com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter}.
 */
public class MESMaterialParameterIndexedPropertiesConfig
{
    /**
     * Utility class - must not be instantiated.
     */
    private MESMaterialParameterIndexedPropertiesConfig()
    {
        // Throwing also blocks reflection, so the class stays a pure holder named by the
        // annotation on MESMaterialParameter.
        throw new MESRuntimeException("Do not instantiate configuration class.");
    }
}
