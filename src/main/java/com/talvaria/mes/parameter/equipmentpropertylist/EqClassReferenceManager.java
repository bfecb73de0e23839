package com.talvaria.mes.parameter.equipmentpropertylist;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.PhaseParameterAttributeReferenceRegistry;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

/**
 * dedicated IReferenceManager instance to identify instances of IMESS88EquipmentClass (for property class) in recipe
 * phase parameter attribute 'referencedMESATObjectSpecification'
 *
 * uses the identifier of the equipment class as the 'unique identifier'
 */
class EqClassReferenceManager
        implements PhaseParameterAttributeReferenceRegistry.IReferenceManager<IMESS88EquipmentClass> {
    private static final EqClassReferenceManager INSTANCE = new EqClassReferenceManager();

    /**
     * The empty body is deliberate. Calling this loads and initializes the class, which runs the
     * static block below and registers INSTANCE.
     */
    public static void register() {
        // just to ensure that this class is loaded
    }

    static {
        // Static initializers run in textual order. INSTANCE must be assigned above this block, or
        // null would be registered.
        PhaseParameterAttributeReferenceRegistry.INSTANCE
                .registerReferenceManager("X_S88EquipmentClass", INSTANCE);
    }

    private EqClassReferenceManager() {
        super();
    }

    @Override
    public String getUniqueIdentifier(final IMESS88EquipmentClass referencedObject) {
        // The equipment class identifier is the unique identifier stored in the phase parameter
        // attribute.
        return referencedObject.getIdentifier();
    }

    @Override
    public IMESS88EquipmentClass getObjectByUniqueIdentifier(final String uniqueIdentifier) {
        return ServiceFactory.getService(IS88EquipmentService.class)
                .loadEquipmentClassByIdentifier(uniqueIdentifier);
    }

    /**
     * Returns null when no equipment class is found for the identifier; otherwise returns its
     * underlying row.
     */
    public Keyed getKeyedByUniqueIdentifier(final String uniqueIdentifier) {
        final IMESS88EquipmentClass object = getObjectByUniqueIdentifier(uniqueIdentifier);
        return object == null ? null : (Keyed) object.getATRow();
    }
}
