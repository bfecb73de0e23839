/*
 * Extends the generated property filter with two conditions that each take another filter: one
 * restricts by work center assignment and one by property type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyFilter;

public interface IMESEquipmentPropertyFilter extends IMESGeneratedEquipmentPropertyFilter {

	void forWorkCenterAssignmentBelongsTo(IMESS88Equ2WorkCenterFilter s88Equ2WorkCenterFilter);

	void forPropertyTypeIn(IMESEquipmentPropertyTypeFilter propertyTypeFilter);
}
