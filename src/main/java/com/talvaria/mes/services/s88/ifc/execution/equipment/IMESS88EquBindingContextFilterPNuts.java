/*
 * Adds no members; the script-facing binding-context filter comes wholly from the generated
 * interface it extends.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquBindingContextFilterPNuts;

public interface IMESS88EquBindingContextFilterPNuts extends IMESGeneratedS88EquBindingContextFilterPNuts
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/
}
