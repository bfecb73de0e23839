/*
 * A concrete filter for RS_ParamLong0100 rows; both constructors only pass through, and the
 * no-argument form uses the context server.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import com.datasweep.compatibility.client.Server;

public class MESParamLong0100Filter extends MESGeneratedParamLong0100Filter {

    private static final long serialVersionUID = 1L;

    public MESParamLong0100Filter(Server server) {
        super(server);
    }

    public MESParamLong0100Filter(){
        super();
    }
}
