/*
 * Concrete runtime filter whose constructors only pass through, so queries target
 * "RS_RtParSetNumProperty0200" and the results come back as MESRtParamSetNumProperty0200 objects.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for runtime numeric properties as process parameter
 *
 *
 */
public class MESRtParamSetNumProperty0200Filter extends MESGeneratedRtParamSetNumProperty0200Filter
{
    //~ Static fields/initializers ===================================================================

    private static final long serialVersionUID = 1L;

    //~ Constructors =================================================================================

    public MESRtParamSetNumProperty0200Filter(Server server)
    {
        super(server);
    }

    public MESRtParamSetNumProperty0200Filter()
    {
        super();
    }
}
