package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentReqParameterFilterPNuts;

/**
 * IMESEquipmentReqParameter filter interface
 *
 *
 */
public interface IMESEquipmentReqParameterFilterPNuts extends IMESGeneratedEquipmentReqParameterFilterPNuts {

}
