/*
 * Script-facing variant of the station-to-RAS filter, where the operation-filter restriction
 * returns a Response wrapper rather than nothing.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RASFilterPNuts;

public interface IMESRtOpStation2RASFilterPNuts
    extends IMESGeneratedRtOpStation2RASFilterPNuts
{

  Response forRtOperationIn(IMESRtOperationFilter rtOperationFilter);
}
