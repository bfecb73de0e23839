package com.talvaria.mes.phase.writecontextdata;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter class for MESRtPhaseOutputWriteCtxData0100
 */
public class MESRtPhaseOutputWriteCtxData0100Filter extends MESGeneratedRtPhaseOutputWriteCtxData0100Filter implements IMESRtPhaseOutputFilter
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Standard constructor.
     * 
     * @param theServer - server implementation to use
     */
    public MESRtPhaseOutputWriteCtxData0100Filter(Server theServer)
    {
        // Delegates to the generated base. The no-argument constructor below reaches the PCContext
        // server through the implicit super() call.
        super(theServer);
    }

    /**
     * Standard constructor. Constructor without parameter uses the current server implementation.
     */
    public MESRtPhaseOutputWriteCtxData0100Filter()
    {
    }

}
