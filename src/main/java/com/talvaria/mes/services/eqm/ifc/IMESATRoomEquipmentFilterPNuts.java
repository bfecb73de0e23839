package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATRoomEquipmentFilterPNuts;

/**
 * Filter für Raum-Equipment im MES.
 */
public interface IMESATRoomEquipmentFilterPNuts extends IMESGeneratedATRoomEquipmentFilterPNuts {
}
