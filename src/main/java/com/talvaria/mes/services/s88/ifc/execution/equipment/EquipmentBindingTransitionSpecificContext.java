package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * This context is required if a transition is executed specifically caused by a binding/unbinding.
 * It holds either the {@link IMESS88Equipment} together with the {@link IMESRtPhase}
 * or an {@link IMESS88EquBindingContext}.
 */
public class EquipmentBindingTransitionSpecificContext {
    /**
     * Exactly one source is filled: either equipment and phase, or the binding context. The other
     * fields stay null.
     */
    private final IMESRtPhase rtPhase;
    private final IMESS88Equipment equipment;
    private final IMESS88EquBindingContext equBindingContext;
    
    /**
     * Use this constructor with the equipment as parameter if no binding context is available.
     */
    public EquipmentBindingTransitionSpecificContext(final IMESS88Equipment theEquipment, final IMESRtPhase theRtPhase) {
        this.equipment = theEquipment;
        this.rtPhase = theRtPhase;
        this.equBindingContext = null;
    }
    
    /**
     * Use this constructor with the binding context as parameter; it must be persistent and not modified.
     */
    public EquipmentBindingTransitionSpecificContext(final IMESS88EquBindingContext bindingContext) {
        this.equipment = null;
        this.rtPhase = null;
        this.equBindingContext = bindingContext;
        // A null binding context fails here with a NullPointerException. The fields are assigned
        // before this check, but a rejected instance is never returned.
        if (!bindingContext.isNew()) {
            if (!bindingContext.isChanged()) {
                return;
            }
        }
        throw new IllegalArgumentException("BindingContext must be persistent and not modified.");
    }

    public IMESS88Equipment getEquipment() {
        // When built from a binding context, the equipment comes from that context on every call.
        if (this.equipment == null && this.equBindingContext != null) {
            return equBindingContext.getS88Equipment();
        }
        return this.equipment;
    }

    /**
     * This is always null when built from a binding context, because that constructor sets no
     * phase.
     */
    public IMESRtPhase getRtPhase() {
        return this.rtPhase;
    }

    public IMESS88EquBindingContext getEquBindingContext() {
        return equBindingContext;
    }
}
