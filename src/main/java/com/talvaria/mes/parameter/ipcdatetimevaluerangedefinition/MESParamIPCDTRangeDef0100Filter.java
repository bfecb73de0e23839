package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Extend this class as needed
 * For more details see {@link MESGeneratedParamIPCDTRangeDef0100Filter}
 */
public class MESParamIPCDTRangeDef0100Filter extends MESGeneratedParamIPCDTRangeDef0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Concrete class; the for... methods in the generated parent return it as the parent type.
     */
    public MESParamIPCDTRangeDef0100Filter(Server server) {
        super(server);
    }

    public MESParamIPCDTRangeDef0100Filter()
    {
        super();
    }
}
