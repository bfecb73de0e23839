package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTriggerFilter;

/**
 * This interface is used to create queries regarding some search criteria in order
 * to retrieve <code>IMESS88StatusGraphTrigger</code> instances
 *
 */
public interface IMESS88StatusGraphTriggerFilter
                                  extends IMESGeneratedS88StatusGraphTriggerFilter
{
    /**
     * this condition means: the statusGraph of the filtered status trigger must be equal to the passed statusGraph.
     * @param statusGraph  that must be the statusGraph of the filtered status trigger
     * @throws DatasweepException if the filter is compiled already
     * @return the filter on which the condition ist set
     */
    public IMESS88StatusGraphTriggerFilter forStatusGraphEqualTo(final IMESS88StatusGraph statusGraph) throws DatasweepException;


    /**
     * this condition means: the statusGraph of the filtered status trigger must be not equal to the passed statusGraph.
     * @param statusGraph  that must not be the statusGraph of the filtered status trigger
     * @throws DatasweepException if the filter is compiled already
     * @return the filter on which the condition ist set
     */
    public IMESS88StatusGraphTriggerFilter forStatusGraphNotEqualTo(final IMESS88StatusGraph statusGraph) throws DatasweepException;

    /**
     * this condition means: the filtered status triggers are ordered by identifier ascending.
     * @return the filter on which the condition ist set
     */
    public IMESS88StatusGraphTriggerFilter addOrderByIdentifierAscending() ;
}
