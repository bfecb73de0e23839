package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraintsFilter;
import com.talvaria.mes.clientfw.pmc.impl.filters.generated.MESGeneratedUFSortConstraintsFilter;

/**
 * Filter for user filter sort constraints, based on the generated part
 * {@link MESGeneratedUFSortConstraintsFilter}.
 * 
 */
public class MESUFSortConstraintsFilter extends MESGeneratedUFSortConstraintsFilter implements
        IMESUFSortConstraintsFilter
{
    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param server The server.
     */
    public MESUFSortConstraintsFilter(Server server)
    {
        super(server);
    }

    /**
     * No-argument constructor; unlike the one above, it passes no server to the generated base.
     */
    public MESUFSortConstraintsFilter()
    {
    }
}
