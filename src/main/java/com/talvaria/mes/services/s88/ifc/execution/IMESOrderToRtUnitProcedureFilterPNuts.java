package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOrderToRtUnitProcedureFilterPNuts;

/**
 * Interface of a filter for entity 'MyOrderToRtUnitProcedure'.
 */
public interface IMESOrderToRtUnitProcedureFilterPNuts
    extends IMESGeneratedOrderToRtUnitProcedureFilterPNuts
{


}
