package com.talvaria.mes.parameter.product.batchcheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_ParamBatchCheckDef0500, as returned by createFilter().
 */
public class MESParamBatchCheckDef0500Filter extends MESGeneratedParamBatchCheckDef0500Filter {
    private static final long serialVersionUID = 1L;

    /**
     * <p>
     * Creates new instance of <code>MESParamBatchCheckDef0500Filter</code> for the given <code>server</code>
     * 
     * @param server not null
     */
    public MESParamBatchCheckDef0500Filter(Server server) {
        super(server);
    }

    /**
     * <p>
     * Creates new instance of <code>MESParamBatchCheckDef0500Filter</code> for the server specified for the current
     * context in {@link PCContext}
     * 
     */
    public MESParamBatchCheckDef0500Filter() {
        // Needs a server set in the current PCContext.
        super();
    }
}
