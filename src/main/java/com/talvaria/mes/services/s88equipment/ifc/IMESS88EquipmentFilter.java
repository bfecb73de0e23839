/*
 * Extends the generated equipment filter with conditions on a long key, on equipment properties
 * matched by a nested IMESEquipmentPropertyFilter, and on a CapabilityValidationEnum value.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

public interface IMESS88EquipmentFilter extends IMESGeneratedS88EquipmentFilter {
    void forKeyEqualTo(long key);

    void forEquipmentPropertiesBelongTo(IMESEquipmentPropertyFilter filter);

    void forHasPropertyCapabilityValidationEqualTo(CapabilityValidationEnum capabilityValidation);
}
