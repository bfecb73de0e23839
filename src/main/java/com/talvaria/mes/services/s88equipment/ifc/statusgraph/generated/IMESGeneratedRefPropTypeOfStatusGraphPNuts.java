/*
 * Exposes the link's two references, its equipment property type and its S88 status graph, as
 * getter and setter pairs. Each returns a Response and matches the typed object's accessors by
 * name.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

/**
 * Generated interface for AT_X_RefPropTypeOfStatusGraph PNuts.
 * 
 */
public interface IMESGeneratedRefPropTypeOfStatusGraphPNuts extends IMESATObjectPNuts {

    public Response getEquipmentPropertyType();
    /**
     * Setters here return a Response, whereas the typed interface's setters are void.
     */
    public Response setEquipmentPropertyType(IMESEquipmentPropertyType value);
    
    public Response getS88StatusGraph();
    public Response setS88StatusGraph(IMESS88StatusGraph value);
    
}
