/*
 * Concrete filter for the runtime definition; both constructors pass straight to
 * MESGeneratedRtParamExcptEnableDef0200Filter, one with an explicit server and one without.
 */
package com.talvaria.mes.parameter.product.excptenabledef;

import com.datasweep.compatibility.client.Server;

public class MESRtParamExcptEnableDef0200Filter extends MESGeneratedRtParamExcptEnableDef0200Filter {
    private static final long serialVersionUID = 1L;

    public MESRtParamExcptEnableDef0200Filter(Server server) {
        super(server);
    }

    public MESRtParamExcptEnableDef0200Filter() {
        super();
    }

}
