/*
 * Concrete filter built on MESGeneratedRtParamExceptionDef0300Filter; both constructors only
 * forward, with or without an explicit server, and add no conditions of their own.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import com.datasweep.compatibility.client.Server;

public class MESRtParamExceptionDef0300Filter extends MESGeneratedRtParamExceptionDef0300Filter
{
    private static final long serialVersionUID = 1L;

    public MESRtParamExceptionDef0300Filter(Server server)
    {
        super(server);
    }

    public MESRtParamExceptionDef0300Filter()
    {
        super();
    }

}
