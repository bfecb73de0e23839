package com.talvaria.mes.commons.parameter.bool;

import com.datasweep.compatibility.client.Server;

/**
 * The filter class for objects having AT definition "RS_ParamBoolean0100".
 *
 * @see com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100
 */
public class MESParamBoolean0100Filter extends MESGeneratedParamBoolean0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     *
     * @param server the transient server
     */
    public MESParamBoolean0100Filter(Server server) {
        // Queries RS_ParamBoolean0100. The no-argument constructor gets its server from PCContext
        // through the parent.
        super(server);
    }

    /**
     * Default constructor.
     */
    public MESParamBoolean0100Filter() {
        // method intentionally empty
    }

}
