package com.talvaria.mes.parameter.contextidentifier;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for MESRtParamContextId0100.
 */
public class MESRtParamContextId0100Filter extends MESGeneratedRtParamContextId0100Filter {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor; uses the default running server.
     */
    public MESRtParamContextId0100Filter() {
        // The parent picks the server from PCContext and the real time definition
        // RS_RtParContextId0100.
        super();
    }

    /**
     * Constructor; uses the server provided by the parameter.
     *
     * @param server DX server
     */
    public MESRtParamContextId0100Filter(Server server){
        super(server);
    }
}
