package com.talvaria.mes.parameter.ipcdatetimevaluerangedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Extend this class as needed
 * For more details see {@link MESGeneratedRtParamIPCDTRangeDef0100Filter}
 */
public class MESRtParamIPCDTRangeDef0100Filter extends MESGeneratedRtParamIPCDTRangeDef0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Concrete filter over RS_RtParIPCDTRangeDef0100. All of its column conditions are inherited.
     */
    public MESRtParamIPCDTRangeDef0100Filter(Server server) {
        super(server);
    }

    public MESRtParamIPCDTRangeDef0100Filter()
    {
        super();
    }
}
