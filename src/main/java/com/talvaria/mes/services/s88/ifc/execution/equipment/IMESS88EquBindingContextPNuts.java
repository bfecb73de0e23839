/*
 * Script-facing counterpart of the binding-context type, with every key getter returning a
 * Response instead of a Long or long. setS88Equipment overrides the generated setter with the same
 * Response-returning signature, so both declarations agree.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquBindingContextPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESS88EquBindingContextPNuts extends IMESGeneratedS88EquBindingContextPNuts
{
/*[IMESGENERATEDBEGIN]*/
/*[IMESGENERATEDEND]*/
    Response getS88EquipmentKey();
    Response getProcessOrderItemKey();
    Response getRtProcedureKey();
    Response getRtUnitProcedureKey();
    Response getRtPhaseKey();
    
    Response getRuntimePhaseKey();
    
    @Override
    Response setS88Equipment(IMESS88Equipment p_s88Equipment);
}
