package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParamActionCfg;

/**
 * Data object which corresponds to capability parameter child holding an action configuration.
 */
public interface IMESCapabilityParamActionCfg extends IMESGeneratedCapabilityParamActionCfg, IMESCapabilityActionConfiguration 
{

// no other props here
}
