/*
 * Query filter for equipment logbook entries, combining the generated attribute conditions with
 * the creation-time sorting of IMESATObjectFilterWithCreationTimeSorting.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquipmentLogbookFilter;

public interface IMESS88EquipmentLogbookFilter extends IMESGeneratedS88EquipmentLogbookFilter, IMESATObjectFilterWithCreationTimeSorting
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/
}
