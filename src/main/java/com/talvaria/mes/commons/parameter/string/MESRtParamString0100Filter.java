/*
 * Concrete filter for runtime string parameters: it inherits result building as
 * MESRtParamString0100 objects and the RS_Value conditions.
 */
package com.talvaria.mes.commons.parameter.string;

import com.datasweep.compatibility.client.Server;

/*******************************************************************************
 *
 * MESRtParamString0100Filter
 *     
 *     Filter for runtime parameters of type string.
 */
public class MESRtParamString0100Filter extends MESGeneratedRtParamString0100Filter {

    private static final long serialVersionUID = 1L;

    public MESRtParamString0100Filter(Server server) {
        super(server);
    }

    /**
     * The base constructor takes its server from PCContext.getServerImpl().
     */
    public MESRtParamString0100Filter() {
        super();
    }

}
