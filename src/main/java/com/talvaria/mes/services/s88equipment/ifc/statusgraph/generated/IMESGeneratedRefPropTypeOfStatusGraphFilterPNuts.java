/*
 * Mirrors the typed link filter member for member, except that every method returns a Response and
 * none declares a checked exception. Callers therefore get a Response in place of the typed filter
 * or list.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

/**
 * Generated interface for AT_X_RefPropTypeOfStatusGraph-objects PNuts filter.
 *
 */
public interface IMESGeneratedRefPropTypeOfStatusGraphFilterPNuts extends IMESATObjectFilterPNuts {

    public Response getFilteredObjects();

    /**
     * The two references support only equal and not-equal tests, with no ordered or text-matching
     * forms.
     */
    public Response forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType value);
    public Response forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType value);
    
    public Response forS88StatusGraphEqualTo(IMESS88StatusGraph value);
    public Response forS88StatusGraphNotEqualTo(IMESS88StatusGraph value);
    
}
