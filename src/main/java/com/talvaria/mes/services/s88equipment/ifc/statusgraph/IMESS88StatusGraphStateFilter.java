package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphStateFilter;

/**
 * An wrapper around the Datasweep Filter class. See CollectionFilter class for details how to use
 * it.
 */
public interface IMESS88StatusGraphStateFilter extends IMESGeneratedS88StatusGraphStateFilter {
    
    /**
     * Adds a clause to the filter, that the state shall belong to the given graph.
     * 
     * @param statusGraph
     *            The graph that shall equal for any related state
     * @return this is returned so that the calls can be chained.
     */
    public IMESS88StatusGraphStateFilter forStatusGraphEqualTo(IMESS88StatusGraph statusGraph) throws DatasweepException;
    
    /**
     * Adds a clause to the filter, that the state shall <b>not</b> belong to the given graph.
     * 
     * @param statusGraph
     *            The graph to check for <b>not equal</b>
     * @return this is returned so that the calls can be chained.
     */
    public IMESS88StatusGraphStateFilter forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraph) throws DatasweepException;
    
    /**
     * Order by identifier. 
     * 
     * @return this is returned so that the calls can be chained.
     */
    public IMESS88StatusGraphStateFilter addOrderByIdentifierAscending();
    
}
