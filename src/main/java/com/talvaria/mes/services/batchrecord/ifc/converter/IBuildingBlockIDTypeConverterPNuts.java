/*
 * Response-returning form of IBuildingBlockIDTypeConverter for a single IMESRtPhase.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

public interface IBuildingBlockIDTypeConverterPNuts extends
    IDataConverterPNuts
{

  public Response convert(IMESRtPhase paramIMESRtPhase);

}
