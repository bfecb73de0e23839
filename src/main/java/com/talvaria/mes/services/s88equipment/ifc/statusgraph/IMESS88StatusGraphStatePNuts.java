/*
 * Mirrors the methods of IMESS88StatusGraphState, each returning a Response instead of a boolean,
 * string, graph or transition list.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphStatePNuts;

public interface IMESS88StatusGraphStatePNuts extends IMESGeneratedS88StatusGraphStatePNuts {

    Response isInitialState();
    Response getStatusGraph();
    Response getDisplayString();
    @Override
    Response getIdentifier();
    Response getIncidentTransitions();
    Response getIncomingTransitions();
    Response getOutgoingTransitions();
}
