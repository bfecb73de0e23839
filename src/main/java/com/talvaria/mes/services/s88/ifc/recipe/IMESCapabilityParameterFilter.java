package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParameterFilter;

/**
 *
 *         This filter is used to filter capability parameters.
 */
public interface IMESCapabilityParameterFilter extends IMESGeneratedCapabilityParameterFilter, IS88ParameterFilter,
		IMESATObjectFilterWithCreationTimeSorting {
	
}
