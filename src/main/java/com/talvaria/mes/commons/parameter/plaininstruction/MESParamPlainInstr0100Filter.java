package com.talvaria.mes.commons.parameter.plaininstruction;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter; the parent's text criteria return it typed as the generated base.
 */
public class MESParamPlainInstr0100Filter extends MESGeneratedParamPlainInstr0100Filter {

    private static final long serialVersionUID = 1L;

    public MESParamPlainInstr0100Filter(Server server) {
        super(server);
    }

    public MESParamPlainInstr0100Filter() {
        super();
    }

}
