/*
 * Filter for runtime allowed-transitions rows that only forwards the given server, or no argument,
 * to its parent's constructors.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.Server;

public class MESRtParamEqAllowedTrans0100Filter extends MESGeneratedRtParamEqAllowedTrans0100Filter {

    private static final long serialVersionUID = 1L;

    public MESRtParamEqAllowedTrans0100Filter(Server server) {
        super(server);
    }

    public MESRtParamEqAllowedTrans0100Filter() {
        super();
    }
}
