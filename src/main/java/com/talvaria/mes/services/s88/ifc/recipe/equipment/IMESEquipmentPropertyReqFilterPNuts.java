package com.talvaria.mes.services.s88.ifc.recipe.equipment;

import com.talvaria.mes.services.s88.ifc.recipe.equipment.generated.IMESGeneratedEquipmentPropertyReqFilterPNuts;

/**
 * EquipmentPropertyRequirement filter PNuts API
 */
public interface IMESEquipmentPropertyReqFilterPNuts extends IMESGeneratedEquipmentPropertyReqFilterPNuts
{

}
