package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This is the concrete filter for RS_RtParIPCMVRangeDef0100. getFilteredObjects builds
 * MESRtParamIPCMVRangeDef0100 objects.
 */
public class MESRtParamIPCMVRangeDef0100Filter extends
        MESGeneratedRtParamIPCMVRangeDef0100Filter
{

    private static final long serialVersionUID = 1L;

    public MESRtParamIPCMVRangeDef0100Filter(Server server) {
        super(server);
    }

    public MESRtParamIPCMVRangeDef0100Filter()
    {
        super();
    }

}
