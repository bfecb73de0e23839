/*
 * Adds a condition that compares the property type key for equality with a long.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyTypeFilter;

public interface IMESEquipmentPropertyTypeFilter extends IMESGeneratedEquipmentPropertyTypeFilter {

	void forKeyEqualTo(long value);

}
