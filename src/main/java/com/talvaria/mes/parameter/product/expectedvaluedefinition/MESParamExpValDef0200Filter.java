package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for the Advanced Type MESParamExpValDef0200.
 * This class is provided for type safe filter usage.
 * Advanced Types are objects that are technically represented by a row in a database table.
 */
public class MESParamExpValDef0200Filter extends MESGeneratedParamExpValDef0200Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor for filter instance.
     * @param server the server to be used
     */
    public MESParamExpValDef0200Filter(Server server) {
        // Inherits the RS_ParamExpValDef0200 binding. The inherited forXxx methods return this
        // filter as the generated base type.
        super(server);
    }

    /**
     * Constructor using the default server.
     */
    public MESParamExpValDef0200Filter() {
        super();
    }
}
