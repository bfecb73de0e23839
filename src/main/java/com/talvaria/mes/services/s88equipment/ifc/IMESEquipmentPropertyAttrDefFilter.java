/*
 * Adds no members to the generated attribute definition filter contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrDefFilter;

public interface IMESEquipmentPropertyAttrDefFilter extends IMESGeneratedEquipmentPropertyAttrDefFilter {

}
