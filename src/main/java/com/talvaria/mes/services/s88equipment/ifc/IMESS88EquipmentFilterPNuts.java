/*
 * Response-returning counterparts of the three conditions that IMESS88EquipmentFilter adds.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;

public interface IMESS88EquipmentFilterPNuts extends IMESGeneratedS88EquipmentFilterPNuts {

    /**
     * The nested filter is the plain IMESEquipmentPropertyFilter, so both equipment filter
     * variants accept the same property filter type.
     */
    Response forEquipmentPropertiesBelongTo(IMESEquipmentPropertyFilter filter);

    Response forHasPropertyCapabilityValidationEqualTo(CapabilityValidationEnum validation);

    Response forKeyEqualTo(long key);
}
