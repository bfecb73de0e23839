/*
 * Concrete filter for runtime tolerance rows; the no-argument constructor gets its server from
 * PCContext through the generated parent.
 */
package com.talvaria.mes.parameter.product.tctolerancedefinition;

import com.datasweep.compatibility.client.Server;

public class MESRtParamTcTolDef0100Filter extends MESGeneratedRtParamTcTolDef0100Filter {

    private static final long serialVersionUID = 1L;

    // region Constructors

    public MESRtParamTcTolDef0100Filter(Server server) {
        super(server);
    }

    public MESRtParamTcTolDef0100Filter() {
        super();
    }

    // endregion

}
