/*
 * Concrete form of the generated runtime filter, which can be instantiated directly; all of its
 * query behaviour comes from that parent.
 */
package com.talvaria.mes.commons.parameter.keyvaluetimestamp;

import com.datasweep.compatibility.client.Server;

public class MESRtParamKeyValTimestam0100Filter extends MESGeneratedRtParamKeyValTimestam0100Filter
{
    private static final long serialVersionUID = 1L;

    public MESRtParamKeyValTimestam0100Filter(Server server)
    {
        super(server);
    }

    public MESRtParamKeyValTimestam0100Filter()
    {
        super();
    }
}
