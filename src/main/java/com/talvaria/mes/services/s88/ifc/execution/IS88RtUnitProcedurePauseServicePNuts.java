/*
 * Script-facing pause service for runtime unit procedures, in which pause, continue and the two
 * status checks each take a unit procedure and return a Response.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IS88RtUnitProcedurePauseServicePNuts extends IMESServicePNuts
    {
    Response continueAfterPause( IMESRtUnitProcedure rtUnitProcedure );

    Response isPauseEnabled( IMESRtUnitProcedure rtUnitProcedure );

    Response isPaused( IMESRtUnitProcedure rtUnitProcedure );

    Response pause( IMESRtUnitProcedure rtUnitProcedure );
    }
