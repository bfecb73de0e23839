package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentParameterFilter;

/**
 * IMESEquipmentParameter filter interface
 *
 *
 */
public interface IMESEquipmentParameterFilter extends IMESGeneratedEquipmentParameterFilter, IS88ParameterFilter,
		IMESATObjectFilterWithCreationTimeSorting {
	
}
