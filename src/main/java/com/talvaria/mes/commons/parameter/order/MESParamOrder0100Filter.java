package com.talvaria.mes.commons.parameter.order;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for filtering objects of MESParamOrder0100.<br>
 */
@SuppressWarnings("all")
public class MESParamOrder0100Filter extends MESGeneratedParamOrder0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Standard constructor for server object.
     *
     * @param server
     *            server object (usually server of running process cell)
     */
    public MESParamOrder0100Filter(  Server server) {
        // Uses the public parent constructors, so this filter always queries "RS_ParamOrder0100".
        super(server);
    }

    /**
     * Standard constructor for running process cell.
     */
    public MESParamOrder0100Filter() {
        super();
    }

}
