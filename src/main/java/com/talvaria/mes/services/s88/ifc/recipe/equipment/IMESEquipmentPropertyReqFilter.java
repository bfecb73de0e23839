package com.talvaria.mes.services.s88.ifc.recipe.equipment;

import com.talvaria.mes.services.s88.ifc.recipe.equipment.generated.IMESGeneratedEquipmentPropertyReqFilter;

/**
 * EquipmentPropertyRequirement filter interface
 */
public interface IMESEquipmentPropertyReqFilter extends IMESGeneratedEquipmentPropertyReqFilter
{

}
