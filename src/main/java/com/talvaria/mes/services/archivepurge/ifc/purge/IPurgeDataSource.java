package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.archivepurge.ifc.purge.graph.PurgeGraph;

/**
 * Names the root object of a purge by identifier and choice-list type, and builds the PurgeGraph
 * of objects to purge for it.
 */
public interface IPurgeDataSource {

    /**
     * Return the root object identifier.
     * 
     * @return the identifier
     */
    public String getRootObjectIdentifier();

    /**
     * return the root object type.
     * 
     * @return IMESChoiceElement.
     */
    public IMESChoiceElement getRootObjectType();

    /**
     * Call for collect of all objects of a purge graph
     * 
     * @return the PurgeGraph
     */
    public PurgeGraph collect();
}
