/*
 * Mirrors the methods of IMESS88StatusGraphAssignment with the same names and parameters, but
 * every method here returns a Response instead of the typed value, including setEquipmentEntity,
 * which is void there.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphAssignmentPNuts;

public interface IMESS88StatusGraphAssignmentPNuts extends IMESGeneratedS88StatusGraphAssignmentPNuts {

    /**
     * Checks whether the status machine assignment is expired or not.
     */
    Response isCurrentStateExpired();

    /**
     * Checks whether the status machine assignment is expired or not.
     * 
     */
    Response isCurrentStateExpired(Time currentTime);
    
    @Override
    Response getExpiryDate();
    
    @Override
    Response getEquipmentEntity();
    
    @Override
    Response getEquipmentClass();
    
    Response getActualEntity();
    
    @Override
    Response getStatusGraph();
    
    @Override
    Response getCurrentState();
    
    Response getDisplayStringForCard();
    
    Response setEquipmentEntity(IS88EquipmentEntityBase equipmentObj);
}
