/*
 * A concrete filter over the RS_ParamBooleanValue0100 table that can be instantiated, because its
 * generated parent is abstract; it adds only constructors.
 */
package com.talvaria.mes.commons.parameter.booleanvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Wrapper Class for additional Functionalities
 */
public class MESParamBooleanValue0100Filter extends MESGeneratedParamBooleanValue0100Filter {

    private static final long serialVersionUID = 1L;

    public MESParamBooleanValue0100Filter(Server server) {
        super(server);
    }

    /**
     * Implicitly calls the parent's no-argument constructor, which takes its server from
     * PCContext.
     */
    public MESParamBooleanValue0100Filter() {
    }

}
