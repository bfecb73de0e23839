/*
 * A concrete filter over RS_RtParBooleanValue0100 that can be instantiated; through its parent,
 * getFilteredObjects wraps result rows as MESRtParamBooleanValue0100.
 */
package com.talvaria.mes.commons.parameter.booleanvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Wrapper Class for additional Functionalities
 */
public class MESRtParamBooleanValue0100Filter extends MESGeneratedRtParamBooleanValue0100Filter {

    private static final long serialVersionUID = 1L;

    public MESRtParamBooleanValue0100Filter(Server server) {
        super(server);
    }

    /**
     * Relies on the parent's no-argument constructor, which binds the filter to the runtime table
     * using the server from PCContext.
     */
    public MESRtParamBooleanValue0100Filter() {
    }

}
