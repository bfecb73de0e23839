/*
 * Adds no members; its whole contract comes from the generated status graph filter interface.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphFilterPNuts;

public interface IMESS88StatusGraphFilterPNuts extends IMESGeneratedS88StatusGraphFilterPNuts {

}
