package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter class for MESRtPhaseDataWriteCtxData0100
 */
public class MESRtPhaseDataWriteCtxData0100Filter extends MESGeneratedRtPhaseDataWriteCtxData0100Filter implements
        IMESRtPhaseDataFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * Standard constructor
     * 
     * @param theServerImplParam server implementation to use
     */
    public MESRtPhaseDataWriteCtxData0100Filter(Server theServerImplParam)
    {
        // Delegates to the generated base. The no-argument constructor below gets its server from
        // PCContext through the implicit super() call.
        super(theServerImplParam);
    }

    /**
     * Standard constructor using the current server implementation
     */
    public MESRtPhaseDataWriteCtxData0100Filter()
    {
    }
}
