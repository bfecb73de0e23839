/*
 * Concrete filter over the live AT definition; it adds nothing, and both constructors pass
 * through, the no-argument one taking its server from PCContext.
 */
package com.talvaria.mes.parameter.setnumericproperty;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for numeric properties as process parameter.
 *
 *
 */
public class MESParamSetNumProperty0200Filter extends MESGeneratedParamSetNumProperty0200Filter
{
    //~ Static fields/initializers ===================================================================

    private static final long serialVersionUID = 1L;

    //~ Constructors =================================================================================

    public MESParamSetNumProperty0200Filter(Server server)
    {
        super(server);
    }

    public MESParamSetNumProperty0200Filter()
    {
        super();
    }
}
