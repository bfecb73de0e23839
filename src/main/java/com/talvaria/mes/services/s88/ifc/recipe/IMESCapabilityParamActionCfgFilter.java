package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParamActionCfgFilter;

/**
 * Instances of this type are used to search for instances of type
 * {@link IMESCapabilityParamActionCfg}
 * 
 */
public interface IMESCapabilityParamActionCfgFilter extends IMESGeneratedCapabilityParamActionCfgFilter, IMESCapabilityParameterChildFilter
{
	
}
