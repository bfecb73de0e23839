/*
 * Declares the same two filter-based conditions as the property filter, by work center assignment
 * and by property type, but each returns a Response.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyFilterPNuts;

public interface IMESEquipmentPropertyFilterPNuts extends IMESGeneratedEquipmentPropertyFilterPNuts {

	Response forPropertyTypeIn(IMESEquipmentPropertyTypeFilter propertyTypeFilter);

	Response forWorkCenterAssignmentBelongsTo(IMESS88Equ2WorkCenterFilter s88Equ2WorkCenterFilter);
}
