package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATRoomEquipment;

/**
 * Class to represent a room in MES.
 */
public interface IMESATRoomEquipment extends IMESGeneratedATRoomEquipment, IMESObject {
}
