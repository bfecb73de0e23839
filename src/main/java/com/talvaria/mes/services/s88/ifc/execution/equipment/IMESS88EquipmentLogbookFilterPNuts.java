/*
 * Adds no members; the script-facing logbook filter comes wholly from the generated interface it
 * extends.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquipmentLogbookFilterPNuts;

public interface IMESS88EquipmentLogbookFilterPNuts extends IMESGeneratedS88EquipmentLogbookFilterPNuts
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/
}
