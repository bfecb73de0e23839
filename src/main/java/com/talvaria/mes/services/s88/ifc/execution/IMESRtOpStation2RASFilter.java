/*
 * Filter contract for station-to-RAS records, narrowing results to those whose runtime operation
 * also matches a given operation filter.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RASFilter;

public interface IMESRtOpStation2RASFilter
    extends IMESGeneratedRtOpStation2RASFilter
{

  /**
   * @param rtOperationFilter associated collection for 'RtOpStation2RAS' module.<br>
   */
  void forRtOperationIn(IMESRtOperationFilter rtOperationFilter);
}
