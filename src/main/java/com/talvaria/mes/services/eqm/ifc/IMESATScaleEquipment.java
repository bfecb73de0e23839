package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATScaleEquipment;

/**
 * Scale Equipment.
 */
public interface IMESATScaleEquipment extends IMESGeneratedATScaleEquipment, IMESObject {
}
