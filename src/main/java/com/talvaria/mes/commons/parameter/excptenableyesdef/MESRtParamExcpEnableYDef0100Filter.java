package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for the runtime definition RS_RtParExcpEnableYDef0100.
 */
public class MESRtParamExcpEnableYDef0100Filter extends MESGeneratedRtParamExcpEnableYDef0100Filter {
    
    /** generated serial ID */
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new filter for objects of the type MESRtParamExcpEnableYDef0100.
     * 
     * @param server
     *            server implementation reference.
     */
    public MESRtParamExcpEnableYDef0100Filter(Server server) {
        super(server);
    }
    
    /**
     * Creates a filter for the type MESRtParamExcpEnableYDef0100. Shorthand of
     * {@link #MESRtParamExcpEnableYDef0100Filter(Server)} for PCContext.getServerImpl(). Note:
     * PCContext.getServerImpl() has to exist.
     */
    public MESRtParamExcpEnableYDef0100Filter() {
        // Needs PCContext.getServerImpl() to be available when the filter is constructed.
        super();
    }

    
}
