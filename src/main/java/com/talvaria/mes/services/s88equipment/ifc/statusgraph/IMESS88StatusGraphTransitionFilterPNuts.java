/*
 * Mirrors the two graph clauses of IMESS88StatusGraphTransitionFilter; where the typed methods
 * return the filter for chaining and throw DatasweepException, these return a Response and declare
 * no exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTransitionFilterPNuts;

public interface IMESS88StatusGraphTransitionFilterPNuts extends IMESGeneratedS88StatusGraphTransitionFilterPNuts {
    Response forStatusGraphEqualTo(IMESS88StatusGraph statusGraph);
    Response forStatusGraphNotEqualTo(IMESS88StatusGraph statusGraph);
}
