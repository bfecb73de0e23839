package com.talvaria.mes.commons.parameter.order;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for filtering objects of MESRtParamOrder0100.<br>
 */
@SuppressWarnings("all")
public class MESRtParamOrder0100Filter extends MESGeneratedRtParamOrder0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Standard constructor for server object.
     *
     * @param server
     *            server object (usually server of running process cell)
     */
    public MESRtParamOrder0100Filter(  Server server) {
        // Goes through MESGeneratedRtParamOrder0100Filter, so queries run against
        // "RS_RtParOrder0100" instead of the order table.
        super(server);
    }

    /**
     * Standard constructor for running process cell.
     */
    public MESRtParamOrder0100Filter() {
        super();
    }
}
