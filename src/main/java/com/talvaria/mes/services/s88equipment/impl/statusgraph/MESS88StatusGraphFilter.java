package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphFilter;

/**
 * Filter for accessing status graph business objects.
 */
public class MESS88StatusGraphFilter extends MESGeneratedS88StatusGraphFilter implements IMESS88StatusGraphFilter 
{
	/** serial UID */
    private static final long serialVersionUID = 1;

    /**
     * Constructor for filter.
     * @param server 
     *           server to use
     */
    public MESS88StatusGraphFilter(Server server) {
        // The server is handed unchanged to the generated filter base.
        super(server);
    }


    /**
     * Constructor for filter.
     */
    public MESS88StatusGraphFilter() {
        super();
    }


    /**
     * Creates a filter for the business object.
     *
     * @return filter for business object
     */
    public static IMESS88StatusGraphFilter createFilter() {
        // The returned filter is built with the no-argument constructor, so no server is given
        // here.
        return new MESS88StatusGraphFilter();
    }
}
