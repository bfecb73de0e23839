/*
 * Adds no members to the generated PNuts attribute definition contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrDefPNuts;

public interface IMESEquipmentPropertyAttrDefPNuts extends IMESGeneratedEquipmentPropertyAttrDefPNuts {

}
