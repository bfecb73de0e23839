/*
 * Adds no members; its entire contract is inherited from the generated assignment filter
 * interface.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphAssignmentFilterPNuts;

public interface IMESS88StatusGraphAssignmentFilterPNuts extends IMESGeneratedS88StatusGraphAssignmentFilterPNuts {

}
