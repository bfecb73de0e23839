/*
 * Adds no members; everything it offers is inherited from the generated filter interface it
 * extends.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedRefPropTypeOfStatusGraphFilterPNuts;

public interface IMESRefPropTypeOfStatusGraphFilterPNuts extends IMESGeneratedRefPropTypeOfStatusGraphFilterPNuts {

}
