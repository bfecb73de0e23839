package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for the Advanced Type MESRtParamExpValDef0200.
 * This class is provided for type safe filter usage.
 * Advanced Types are objects that are technically represented by a row in a database table.
 */
public class MESRtParamExpValDef0200Filter extends MESGeneratedRtParamExpValDef0200Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor for filter instance.
     * @param server the server to be used
     */
    public MESRtParamExpValDef0200Filter(Server server) {
        // Inherits the RS_RtParExpValDef0200 binding and the column filters. Results from
        // getFilteredObjects are built as MESRtParamExpValDef0200.
        super(server);
    }

    /**
     * Constructor using the default server.
     */
    public MESRtParamExpValDef0200Filter() {
        super();
    }
}
