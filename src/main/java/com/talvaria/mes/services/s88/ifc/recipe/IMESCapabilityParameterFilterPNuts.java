package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParameterFilterPNuts;

/**
 *
 *         This filter is used to filter capability parameters.
 */
public interface IMESCapabilityParameterFilterPNuts extends IMESGeneratedCapabilityParameterFilterPNuts {

}
