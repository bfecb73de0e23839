/*
 * Adds search conditions to an equipment query, including conditions that reach through related
 * property records. A key condition is passed straight to the inherited search registration.
 * Property conditions instead build a property filter and link it as a sub-filter on the
 * property's X_parentEquipment column. The capability search chains three filters: property types
 * with the capability, properties typed by one of those, and equipment that owns such a property.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyTypeFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquipmentFilter;

public class MESS88EquipmentFilter extends MESGeneratedS88EquipmentFilter implements IMESS88EquipmentFilter {

	private static final long serialVersionUID = 1L;

	public MESS88EquipmentFilter(Server server) {
		super(server);
	}

	public MESS88EquipmentFilter() {
		super();
	}

	/**
	 * Filter for the object with the passed key.
	 */
	@Override
    public void forKeyEqualTo(long key) {
        // Hands the key to the inherited addSearchBy together with two fixed short codes.
        addSearchBy((short) 2, (short) 1, key);
    }
    
    /**
     * Filter for all properties of this equipment
     * 
     * @param filter the property filter
     */
    public void forEquipmentPropertiesBelongTo(IMESEquipmentPropertyFilter filter) {
        // Matches equipment whose key appears in the X_parentEquipment column of the rows the
        // sub-filter selects, so each condition on the property filter narrows the equipment
        // indirectly. The cast requires the passed implementation to also be a Filter.
        forForeignKeyInSubFilter("X_parentEquipment", (Filter) filter);
    }

    /**
     * Filter for all equipments, 
     * which has at least one property with its property type capability equals the passed capability.
     * 
     * @param capability
     */
    public void forHasPropertyCapabilityValidationEqualTo(CapabilityValidationEnum capability) {
        try {
            // Builds the chain from the inside out, using the capability's long value as the
            // property-type condition.
            IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
            IMESEquipmentPropertyTypeFilter ptFilter = service.createEquipmentPropertyTypeFilter();
            ptFilter.forCapabilityEqualTo(capability.longValue());
            IMESEquipmentPropertyFilter propertyFilter = service.createEquipmentPropertyFilter();
            propertyFilter.forPropertyTypeIn(ptFilter);
            forEquipmentPropertiesBelongTo(propertyFilter);
        } catch (DatasweepException exception) {
            // The checked DatasweepException from the filter calls is rethrown unchecked, so
            // callers need no throws clause.
            throw new MESRuntimeException("Unexpected exception", exception);
        }
    }

}
