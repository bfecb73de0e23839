package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;

/**
 * Implementation interface for IMESS88StatusGraphDependent.
 */
public interface IMESS88StatusGraphDirectDependentImpl extends IMESS88StatusGraphDependent, IBulkSaveableMESATObject {

    /**
     * @param statusGraph the statusGraph to set
     */
    void setStatusGraph(IMESS88StatusGraph statusGraph);

}
