package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATScaleEquipmentPNuts;

/**
 * Scale Equipment.
 */
public interface IMESATScaleEquipmentPNuts extends IMESGeneratedATScaleEquipmentPNuts {
}
