package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTransitionFilter;

/**
 * An wrapper around the Datasweep Filter class. See CollectionFilter class for details how to use
 * it.
 */
public interface IMESS88StatusGraphTransitionFilter extends IMESGeneratedS88StatusGraphTransitionFilter {
    /**
     * Adds a clause to the filter, that the transition shall belong to the given graph.
     * 
     * @param statusGraph
     *            The graph that shall equal for any related transition
     * @return this is returned so that the calls can be chained.
     */
    public IMESS88StatusGraphTransitionFilter forStatusGraphEqualTo(IMESS88StatusGraph statusGraph)
        throws DatasweepException;
    
    /**
     * Adds a clause to the filter, that the transition shall <b>not</b> belong to the given graph.
     * 
     * @param statusGraph
     *            The graph to check for <b>not equal</b>
     * @return this is returned so that the calls can be chained.
     */
    public IMESS88StatusGraphTransitionFilter forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraph)
        throws DatasweepException;
}
