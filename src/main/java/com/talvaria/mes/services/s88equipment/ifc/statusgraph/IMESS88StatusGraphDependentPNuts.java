/*
 * Mirrors both methods of IMESS88StatusGraphDependent, each returning a Response in place of the
 * identifier string or the graph.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESS88StatusGraphDependentPNuts extends IMESATObjectPNuts {
    Response getStatusGraph();
    Response getIdentifier();
}
