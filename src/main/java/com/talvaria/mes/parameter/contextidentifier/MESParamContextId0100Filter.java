package com.talvaria.mes.parameter.contextidentifier;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for classes based on context identification string.
 */
public class MESParamContextId0100Filter extends MESGeneratedParamContextId0100Filter {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor - uses the default server.
     */
    public MESParamContextId0100Filter() {
        // The parent picks the server from PCContext and the plain definition
        // RS_ParamContextId0100.
        super();
    }

    /**
     * Constructor.
     *
     * @param server DX server
     */
    public MESParamContextId0100Filter(Server server) {
        super(server);
    }
}
