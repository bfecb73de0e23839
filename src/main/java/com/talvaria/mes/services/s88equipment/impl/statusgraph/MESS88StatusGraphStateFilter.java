package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphStateFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphStateFilter;

/**
 * Filter for accessing status graph state business objects.
 */
public class MESS88StatusGraphStateFilter extends MESGeneratedS88StatusGraphStateFilter
    implements IMESS88StatusGraphStateFilter
{
    /** serial UID */
    private static final long serialVersionUID = 1;


    /**
     * Constructor for filter.
     * @param server 
     *           server to use
     */
    public MESS88StatusGraphStateFilter(Server server) {
        super(server);
    }


    /**
     * Constructor for filter.
     */
    public MESS88StatusGraphStateFilter() {
        super();
    }


    /**
     * Creates a filter for the business object.
     *
     * @return filter for business object
     */
    public static IMESS88StatusGraphStateFilter createFilter() {
        // The returned filter is built with the no-argument constructor, so no server is given
        // here.
        return new MESS88StatusGraphStateFilter();
    }

    /** {@inheritDoc} */
    @Override
    public IMESS88StatusGraphStateFilter forStatusGraphEqualTo(IMESS88StatusGraph statusGraph)
        throws DatasweepException
    {
        // The generated base does the work. This override narrows the return type to the
        // interface.
        return super.forStatusGraphEqualTo(statusGraph);
    }
    
    /** {@inheritDoc} */
    @Override
    public IMESS88StatusGraphStateFilter forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraph)
        throws DatasweepException
    {
        // The generated base does the work. This override narrows the return type to the
        // interface.
        return super.forStatusGraphNotEqualTo(statusGraph);
    }

    /** {@inheritDoc} */
    @Override
    public IMESS88StatusGraphStateFilter addOrderByIdentifierAscending()
    {       
        // 1 selects ascending order
        addOrderATColumnBy("X_identifier", (short) 1);
        // Returns this filter so that calls can be chained.
        return this;
    }
}
