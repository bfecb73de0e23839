package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOperationFilterPNuts;

/**
 * Interface of a filter for entity 'MESPRtOperation'.<br>
 */
public interface IMESRtOperationFilterPNuts
    extends IMESGeneratedRtOperationFilterPNuts
{
  /**
   * @param rtUnitProcedureFilter associated collection for 'Parent' module.
   * @return the forParentIn reply
   */
  Response forParentIn(IMESRtUnitProcedureFilter rtUnitProcedureFilter);
}
