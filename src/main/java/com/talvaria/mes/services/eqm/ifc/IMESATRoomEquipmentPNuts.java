/*
 * Adds nothing to the generated room equipment interface.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATRoomEquipmentPNuts;

public interface IMESATRoomEquipmentPNuts extends IMESGeneratedATRoomEquipmentPNuts {
}
