/*
 * Adds one condition on a long key to the generated equipment class filter.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquipmentClassFilter;

public interface IMESS88EquipmentClassFilter extends IMESGeneratedS88EquipmentClassFilter {
    void forKeyEqualTo(long key);
}
