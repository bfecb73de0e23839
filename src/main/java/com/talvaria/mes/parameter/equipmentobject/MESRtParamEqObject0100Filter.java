/*
 * Concrete filter over RS_RtParEqObject0100 rows; inherited getFilteredObjects builds
 * MESRtParamEqObject0100 instances inside a list typed as MESParamEqObject0100.
 */
package com.talvaria.mes.parameter.equipmentobject;

import com.datasweep.compatibility.client.Server;

public class MESRtParamEqObject0100Filter extends MESGeneratedRtParamEqObject0100Filter {

    private static final long serialVersionUID = 1L;

    public MESRtParamEqObject0100Filter(final Server server) {
        super(server);
    }

    public MESRtParamEqObject0100Filter() {
        super();
    }

}
