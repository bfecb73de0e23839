/*
 * Adds no members to the generated PNuts attribute definition filter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrDefFilterPNuts;

public interface IMESEquipmentPropertyAttrDefFilterPNuts extends IMESGeneratedEquipmentPropertyAttrDefFilterPNuts {

}
