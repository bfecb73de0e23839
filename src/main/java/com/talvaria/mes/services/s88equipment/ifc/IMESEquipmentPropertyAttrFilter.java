/*
 * Adds no members to the generated property attribute filter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrFilter;

public interface IMESEquipmentPropertyAttrFilter extends IMESGeneratedEquipmentPropertyAttrFilter {

}
