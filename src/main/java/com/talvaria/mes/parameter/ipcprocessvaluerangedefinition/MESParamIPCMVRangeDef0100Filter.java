package com.talvaria.mes.parameter.ipcprocessvaluerangedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This is the concrete filter for RS_ParamIPCMVRangeDef0100. The typed condition methods return
 * it as the generated base class.
 */
public class MESParamIPCMVRangeDef0100Filter extends
		MESGeneratedParamIPCMVRangeDef0100Filter
{

    private static final long serialVersionUID = 1L;

    public MESParamIPCMVRangeDef0100Filter(Server server) {
        super(server);
    }
  
    public MESParamIPCMVRangeDef0100Filter()
    {
        super();
    }


}
