package com.talvaria.mes.parameter.product.excptenabledef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter; the generated for methods return it as the generated base type.
 */
public class MESParamExcptEnableDef0200Filter extends MESGeneratedParamExcptEnableDef0200Filter {
    private static final long serialVersionUID = 1L;

    /**
     * Uses the base AT definition name.
     */
    public MESParamExcptEnableDef0200Filter(Server server) {
        super(server);
    }

    public MESParamExcptEnableDef0200Filter() {
        super();
    }

}
