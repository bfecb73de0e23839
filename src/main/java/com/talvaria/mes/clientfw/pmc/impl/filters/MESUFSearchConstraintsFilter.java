package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraintsFilter;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFSearchConstraintsFilter;

/**
 * Filter for user filter search constraints, based on the generated part
 * {@link MESGeneratedUFSearchConstraintsFilter}.
 * 
 */
public class MESUFSearchConstraintsFilter extends MESGeneratedUFSearchConstraintsFilter implements
        IMESUFSearchConstraintsFilter
{
    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param server The server.
     */
    public MESUFSearchConstraintsFilter(Server server)
    {
        super(server);
    }

    /**
     * No-argument constructor; unlike the one above, it passes no server to the generated base.
     */
    public MESUFSearchConstraintsFilter()
    {
    }
}
