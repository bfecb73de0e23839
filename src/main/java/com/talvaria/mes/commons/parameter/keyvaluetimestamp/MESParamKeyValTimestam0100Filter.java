package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter type; the generated condition methods return it as the base type.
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
