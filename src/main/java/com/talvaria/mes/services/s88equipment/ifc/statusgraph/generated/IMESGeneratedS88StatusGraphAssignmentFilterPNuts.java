/*
 * Mirrors the typed assignment filter member for member, with Response return values and no
 * checked exceptions. It covers the same five properties: four references with equal and not-equal
 * tests, and the expiry date with those plus an ordered pair.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

/**
 * Generated interface for AT_X_S88StatusGraphAssignment-objects PNuts filter.
 *
 */
public interface IMESGeneratedS88StatusGraphAssignmentFilterPNuts extends IMESATObjectFilterPNuts {

    public Response getFilteredObjects();

    public Response forCurrentStateEqualTo(IMESS88StatusGraphState value);
    public Response forCurrentStateNotEqualTo(IMESS88StatusGraphState value);
    
    public Response forEquipmentClassEqualTo(IMESS88EquipmentClass value);
    public Response forEquipmentClassNotEqualTo(IMESS88EquipmentClass value);
    
    public Response forEquipmentEntityEqualTo(IMESS88Equipment value);
    public Response forEquipmentEntityNotEqualTo(IMESS88Equipment value);
    
    public Response forExpiryDateEqualTo(Time value);
    public Response forExpiryDateNotEqualTo(Time value);
    /**
     * As in the typed filter, an expiry date equal to the argument falls under
     * GreaterThanOrEqualTo, not LessThan. Two calls with the same Time are therefore named to
     * split assignments into disjoint groups.
     */
    public Response forExpiryDateLessThan(Time value);
    public Response forExpiryDateGreaterThanOrEqualTo(Time value);
    
    public Response forStatusGraphEqualTo(IMESS88StatusGraph value);
    public Response forStatusGraphNotEqualTo(IMESS88StatusGraph value);
    
}
