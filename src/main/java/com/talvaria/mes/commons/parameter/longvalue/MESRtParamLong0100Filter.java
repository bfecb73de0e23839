/*
 * A concrete filter over RS_RtParLong0100 rows; both constructors pass through to the generated
 * run-time filter, which supplies that name.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import com.datasweep.compatibility.client.Server;

public class MESRtParamLong0100Filter extends MESGeneratedRtParamLong0100Filter {

    private static final long serialVersionUID = 1L;

    public MESRtParamLong0100Filter(Server server) {
        super(server);
    }

    public MESRtParamLong0100Filter(){
        super();
    }
}
