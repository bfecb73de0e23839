/*
 * Adds no members; binding-context filtering comes wholly from the generated filter interface it
 * extends.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquBindingContextFilter;

public interface IMESS88EquBindingContextFilter extends IMESGeneratedS88EquBindingContextFilter
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/
}
