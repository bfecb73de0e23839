package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedRefPropTypeOfStatusGraph;

/**
 * A reference from a status graph to a property type that is relevant for the status graph.
 */
public interface IMESRefPropTypeOfStatusGraph extends IMESGeneratedRefPropTypeOfStatusGraph,
                                                      IMESObject,
                                                      IMESS88StatusGraphDependent,
                                                      IAssignableEquipmentObject {

}
