/*
 * Exposes each of the assignment's five properties as a getter and setter pair returning Response.
 * The order and parameter types are the same as in the typed assignment interface, whose setters
 * return void.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

/**
 * Generated interface for AT_X_S88StatusGraphAssignment PNuts.
 * 
 */
public interface IMESGeneratedS88StatusGraphAssignmentPNuts extends IMESATObjectPNuts {

    public Response getCurrentState();
    public Response setCurrentState(IMESS88StatusGraphState value);
    
    public Response getEquipmentClass();
    public Response setEquipmentClass(IMESS88EquipmentClass value);
    
    public Response getEquipmentEntity();
    public Response setEquipmentEntity(IMESS88Equipment value);
    
    /**
     * The expiry date takes the same Time type that the typed interface and both assignment
     * filters use.
     */
    public Response getExpiryDate();
    public Response setExpiryDate(Time value);
    
    public Response getStatusGraph();
    public Response setStatusGraph(IMESS88StatusGraph value);
    
}
