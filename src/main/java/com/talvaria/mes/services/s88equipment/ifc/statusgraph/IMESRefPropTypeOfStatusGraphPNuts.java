/*
 * Adds no members and takes its whole contract from the generated interface it extends.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedRefPropTypeOfStatusGraphPNuts;

public interface IMESRefPropTypeOfStatusGraphPNuts extends IMESGeneratedRefPropTypeOfStatusGraphPNuts {

}
