/*
 * Mirrors the three extra methods of IMESS88StatusGraphStateFilter. The typed versions return the
 * filter for chaining, and the graph clauses throw DatasweepException; these return a Response and
 * declare no exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphStateFilterPNuts;

public interface IMESS88StatusGraphStateFilterPNuts extends IMESGeneratedS88StatusGraphStateFilterPNuts {
    Response addOrderByIdentifierAscending();
    Response forStatusGraphEqualTo(IMESS88StatusGraph statusGraph);
    Response forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraph);
}
