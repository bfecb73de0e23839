package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATScaleEquipmentFilterPNuts;

/**
 * Scale Equipment filter.
 */
public interface IMESATScaleEquipmentFilterPNuts extends IMESGeneratedATScaleEquipmentFilterPNuts {
}
