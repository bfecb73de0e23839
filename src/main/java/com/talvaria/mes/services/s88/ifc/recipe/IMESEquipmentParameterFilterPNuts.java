package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentParameterFilterPNuts;

/**
 * IMESEquipmentParameter filter interface
 *
 *
 */
public interface IMESEquipmentParameterFilterPNuts extends IMESGeneratedEquipmentParameterFilterPNuts {

}
