/*
 * Concrete filter that callers obtain from MESGeneratedParamExceptionDef0300.createFilter; both
 * constructors only forward to the generated filter's constructors.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import com.datasweep.compatibility.client.Server;

public class MESParamExceptionDef0300Filter extends MESGeneratedParamExceptionDef0300Filter
{
    private static final long serialVersionUID = 1L;

    public MESParamExceptionDef0300Filter(Server server)
    {
        super(server);
    }

    public MESParamExceptionDef0300Filter()
    {
        super();
    }

}
