package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATScaleEquipmentFilter;

/**
 * Scale Equipment filter.
 */
public interface IMESATScaleEquipmentFilter extends IMESGeneratedATScaleEquipmentFilter {
}
