/*
 * Mirrors IMESS88EquipmentClassFilter, but forKeyEqualTo returns a Response instead of void.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentClassFilterPNuts;

public interface IMESS88EquipmentClassFilterPNuts extends IMESGeneratedS88EquipmentClassFilterPNuts {
    Response forKeyEqualTo(long key);
}
