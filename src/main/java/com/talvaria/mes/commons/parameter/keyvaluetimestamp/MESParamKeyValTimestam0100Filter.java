package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter type that the generated condition methods cast to and return.
 */
public class MESParamKeyValTimestam0100Filter extends MESGeneratedParamKeyValTimestam0100Filter
{
    private static final long serialVersionUID = 1L;
    
    public MESParamKeyValTimestam0100Filter(Server server)
    {
        super(server);
    }

    public MESParamKeyValTimestam0100Filter()
    {
        super();
    }
}
