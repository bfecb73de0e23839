package com.talvaria.mes.commons.parameter.mvvalidation;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for the AT object 'RS_RtParMVValid0100'.
 */
public class MESRtParamMVValid0100Filter extends MESGeneratedRtParamMVValid0100Filter {

    /** The serial version UID. */
    private static final long serialVersionUID = 1L;


    /**
     * Constructor.
     * @param server The server.
     */
    public MESRtParamMVValid0100Filter(Server server) {
        // Concrete filter for RS_RtParMVValid0100 using the given server.
        super(server);
    }


    /**
     * Constructor.
     */
    public MESRtParamMVValid0100Filter() {
        // Uses the server from PCContext.
        super();
    }
}
