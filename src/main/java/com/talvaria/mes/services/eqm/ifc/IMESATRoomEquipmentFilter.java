package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATRoomEquipmentFilter;

/**
 * Filter für Raum-Equipment im MES.
 */
public interface IMESATRoomEquipmentFilter extends IMESGeneratedATRoomEquipmentFilter {
}
