package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParTriggerAttrFilter;

/**
 * Instances of this type are used to search for instances of type
 * {@link IMESCapabilityParTriggerAttr}
 * 
 */
public interface IMESCapabilityParTriggerAttrFilter extends IMESGeneratedCapabilityParTriggerAttrFilter, IMESCapabilityParameterChildFilter
{
}
