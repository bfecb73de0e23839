package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTriggerFilterPNuts;

/**
 * PNuts interface for IMESS88StatusGraphTriggerFilter
 * 
 *
 */
@SuppressWarnings({"JavaDoc", "JavaDocs"})
public interface IMESS88StatusGraphTriggerFilterPNuts extends IMESGeneratedS88StatusGraphTriggerFilterPNuts
{

    /**
     * this condition means: the filtered status triggers are ordered by identifier ascending.
     * @return Response containing IMESS88StatusGraphTriggerFilter
     */
    public Response addOrderByIdentifierAscending();

    /**
     * this condition means: the statusGraph of the filtered status trigger must be equal to the passed statusGraph.
     * @param statusGraph  that must be the statusGraph of the status trigger
     * @return Response containing IMESS88StatusGraphTriggerFilter
     */
    public Response forStatusGraphEqualTo(IMESS88StatusGraph statusGraph);

    /**
     * this condition means: the statusGraph of the filtered status trigger must be not equal to the passed statusGraph.
     * @param statusGraph  that must not be the statusGraph of the status trigger
     * @return Response containing IMESS88StatusGraphTriggerFilter
     */
    public Response forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraph);
}
