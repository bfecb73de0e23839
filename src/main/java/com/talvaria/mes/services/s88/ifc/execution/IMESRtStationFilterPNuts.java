/*
 * Script-facing runtime station filter whose methods all come from the generated counterpart.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtStationFilterPNuts;

public interface IMESRtStationFilterPNuts extends IMESGeneratedRtStationFilterPNuts
    {
    }
