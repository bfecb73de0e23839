package com.talvaria.mes.commons.parameter.keyvalueboolean;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_RtParKeyValBoolean0100. It does not extend
 * MESParamKeyValBoolean0100Filter, and its results are built as MESRtParamKeyValBoolean0100.
 */
public class MESRtParamKeyValBoolean0100Filter extends MESGeneratedRtParamKeyValBoolean0100Filter

    {

    private static final long serialVersionUID = 1L;

    public MESRtParamKeyValBoolean0100Filter(Server server)
        {    
        super(server);
        }

    public MESRtParamKeyValBoolean0100Filter()
        {      
        super();
        }

}
//******************************************************************************
// end of file
//******************************************************************************
