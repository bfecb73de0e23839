/*
 * Adds no members to the generated PNuts property attribute filter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrFilterPNuts;

public interface IMESEquipmentPropertyAttrFilterPNuts extends IMESGeneratedEquipmentPropertyAttrFilterPNuts {

}
