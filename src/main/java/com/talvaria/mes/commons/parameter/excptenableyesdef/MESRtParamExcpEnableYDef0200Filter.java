package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.Server;

/**
 * Custom filter for runtime class 'RS_RtParExcpEnableYDef0200'.
 */
public class MESRtParamExcpEnableYDef0200Filter extends MESGeneratedRtParamExcpEnableYDef0200Filter {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for defined KIF usage.
     * 
     * @param server the server object to work against
     */
    public MESRtParamExcpEnableYDef0200Filter(Server server) {
        // Queries the runtime definition "RS_RtParExcpEnableYDef0200", which must share column
        // names with the base definition.
        super(server);
    }

    /**
     * Constructor for OIP usage.
     * 
     */
    public MESRtParamExcpEnableYDef0200Filter() {
        super();
    }

}
