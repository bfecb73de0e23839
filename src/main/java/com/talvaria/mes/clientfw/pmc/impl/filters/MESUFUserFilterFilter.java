package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilterFilter;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFUserFilterFilter;

/**
 * Filter for user filters, based on the generated part
 * {@link MESGeneratedUFUserFilterFilter}.
 * 
 */
public class MESUFUserFilterFilter extends MESGeneratedUFUserFilterFilter implements
    IMESUFUserFilterFilter
{
    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param server The server.
     */
    public MESUFUserFilterFilter(Server server)
    {
        super(server);
    }

    /**
     * No-argument constructor; unlike the one above, it passes no server to the generated base.
     */
    public MESUFUserFilterFilter()
    {
    }
}
