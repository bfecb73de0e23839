package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTriggerPNuts;

/**
 * IMESS88StatusGraphTrigger describes the trigger implementation of graph and denotes a finite
 * amount of states and the transitions between them. A transition is a directed
 * connection between two states, i.e. a transition starts and ends in a specific
 * state.
 * <p>
 * A graph ({@link IMESS88StatusGraph}) can have multiple triggers
 * but a trigger belongs to exactly one graph.
 */
@SuppressWarnings({"JavaDoc", "JavaDocs"})
public interface IMESS88StatusGraphTriggerPNuts extends IMESGeneratedS88StatusGraphTriggerPNuts
{

    /**
     * Retrieves the status graph which is referenced by this trigger.
     * @return Response containing IMESS88StatusGraph
     */
    public Response getStatusGraph();


    /**
     * Retrieves the display string of this trigger
     * @return Response containing String
     */
    public Response getDisplayString();

    /**
     * Retrieves the list of transitions of this trigger
     * @return Response containing List<IMESS88StatusGraphTransition>
     */
    public Response getTransitions();
}
