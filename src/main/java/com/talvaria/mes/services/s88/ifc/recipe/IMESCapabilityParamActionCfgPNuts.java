package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParamActionCfgPNuts;

/**
 * Data object which corresponds to capability parameter child holding an action configuration.
 */
public interface IMESCapabilityParamActionCfgPNuts extends IMESGeneratedCapabilityParamActionCfgPNuts {

// no other props here
}
