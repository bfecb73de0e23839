/*
 * Concrete runtime filter that adds only a server-taking and a default constructor to
 * MESGeneratedRtParamPlainInstr0100Filter.
 */
package com.talvaria.mes.commons.parameter.plaininstruction;

import com.datasweep.compatibility.client.Server;

public class MESRtParamPlainInstr0100Filter extends MESGeneratedRtParamPlainInstr0100Filter {

    private static final long serialVersionUID = 1L;

    public MESRtParamPlainInstr0100Filter(Server server) {
        super(server);
    }

    public MESRtParamPlainInstr0100Filter() {
        super();
    }

}
