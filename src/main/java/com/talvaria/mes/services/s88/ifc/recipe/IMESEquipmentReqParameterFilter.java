package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentReqParameterFilter;

/**
 * IMESEquipmentReqParameter filter interface
 *
 *
 */
public interface IMESEquipmentReqParameterFilter extends IMESGeneratedEquipmentReqParameterFilter,
		IS88ParameterFilter, IMESATObjectFilterWithCreationTimeSorting {
	
}
