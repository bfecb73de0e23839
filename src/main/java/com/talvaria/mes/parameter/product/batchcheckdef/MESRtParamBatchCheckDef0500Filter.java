package com.talvaria.mes.parameter.product.batchcheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_RtParBatchCheckDef0500. It inherits all restriction methods of the base
 * filter.
 */
public class MESRtParamBatchCheckDef0500Filter extends MESGeneratedRtParamBatchCheckDef0500Filter {
    private static final long serialVersionUID = 1L;

    /**
     * <p>
     * Creates new instance of <code>MESRtParamBatchCheckDef0500Filter</code> for the given <code>server</code>
     * 
     * @param server not null
     */
    public MESRtParamBatchCheckDef0500Filter(Server server) {
        super(server);
    }

    /**
     * <p>
     * Creates new instance of <code>MESRtParamBatchCheckDef0500Filter</code> for the server specified for the current
     * context in {@link PCContext}
     * 
     */
    public MESRtParamBatchCheckDef0500Filter() {
        // Needs a server set in the current PCContext.
        super();
    }
}
