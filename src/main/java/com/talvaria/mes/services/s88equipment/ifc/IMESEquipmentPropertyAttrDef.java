/*
 * Combines the generated attribute definition contract with the common MES object interface and
 * adds nothing else.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrDef;

public interface IMESEquipmentPropertyAttrDef extends IMESGeneratedEquipmentPropertyAttrDef, IMESObject {

}
