package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalActionFilter;

/**
 * Instances of this type are used to search for instances of type
 * {@link IMESCapabilityParEscalAction}
 * 
 */
public interface IMESCapabilityParEscalActionFilter extends IMESGeneratedCapabilityParEscalActionFilter, IMESCapabilityParameterChildFilter
{
	
}
