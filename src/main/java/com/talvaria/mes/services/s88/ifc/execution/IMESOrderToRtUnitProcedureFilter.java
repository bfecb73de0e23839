package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOrderToRtUnitProcedureFilter;

/**
 * Interface of a filter for entity 'MyOrderToRtUnitProcedure'.
 */
public interface IMESOrderToRtUnitProcedureFilter
    extends IMESGeneratedOrderToRtUnitProcedureFilter
{

}
