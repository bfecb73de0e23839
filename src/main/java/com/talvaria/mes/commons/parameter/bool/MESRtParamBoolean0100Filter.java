package com.talvaria.mes.commons.parameter.bool;

import com.datasweep.compatibility.client.Server;

/**
 * The filter class for objects having AT definition "RS_RtParBoolean0100".
 *
 * @see com.talvaria.mes.commons.parameter.bool.MESRtParamBoolean0100
 */
public class MESRtParamBoolean0100Filter extends MESGeneratedRtParamBoolean0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     *
     * @param server the transient server
     */
    public MESRtParamBoolean0100Filter(Server server) {
        // Queries RS_RtParBoolean0100. The no-argument constructor takes its server from PCContext
        // through the parent.
        super(server);
    }

    /**
     * Default constructor.
     */
    public MESRtParamBoolean0100Filter() {
        // method intentionally empty
    }

}
