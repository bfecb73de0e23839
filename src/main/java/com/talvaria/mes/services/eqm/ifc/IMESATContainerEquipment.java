package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATContainerEquipment;

/**
 * Container Equipment.
 */
public interface IMESATContainerEquipment extends IMESGeneratedATContainerEquipment, IMESObject {
}
