/*
 * Wraps an equipment class so that two descriptors are equal exactly when their wrapped classes
 * are equal, and shows the class identifier as its text.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Objects;

/**
 * Value type for an equipment class chosen in the universe explorer; it wraps the equipment class
 * and is shown by the class identifier.
 */
public class EquipmentClassDescriptor {
    private final IMESS88EquipmentClass equipmentClass;

    public EquipmentClassDescriptor(IMESS88EquipmentClass equipmentClass) {
        this.equipmentClass = equipmentClass;
    }

    public IMESS88EquipmentClass getEquipmentClass() {
        return equipmentClass;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(equipmentClass);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a plain descriptor;
        // two descriptors that both wrap null are equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(equipmentClass, ((EquipmentClassDescriptor) obj).equipmentClass);
    }

    @Override
    public String toString() {
        // A null class shows as an empty string instead of failing.
        return equipmentClass == null ? "" : equipmentClass.getIdentifier();
    }
}
