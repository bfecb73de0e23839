package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.Server;

/**
 * Custom filter for class 'RS_ParamExcpEnableYDef0200'
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class MESParamExcpEnableYDef0200Filter extends MESGeneratedParamExcpEnableYDef0200Filter {
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for defined KIF usage.
     * 
     * @param server the server object to work against
     */
    public MESParamExcpEnableYDef0200Filter(Server server) {
        // Queries "RS_ParamExcpEnableYDef0200".
        super(server);
    }

    /**
     * Constructor for OIP usage.
     * 
     */
    public MESParamExcpEnableYDef0200Filter() {
        super();
    }

}
