/*
 * Carries a status or condition failure for an equipment entity, optionally paired with an
 * equipment class. The failure type builds the localized message from that class, the validated
 * equipment and the properties error message; unlike the class-status variant, the class has no
 * getter here.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

/**
 * Validation result. 
 * Used as return value in case of getting the crud or actual status *or* usage/unit condition fails
 * of an entity.
 */
public class EquipmentEntityStatusValidationErrorResult extends EquipmentValidationErrorResult {

    /**
     * Stays null with the two-argument constructor, which delegates with a null class.
     */
    private IMESS88EquipmentClass equipmentClass;

    public EquipmentEntityStatusValidationErrorResult(final EqmValidationFailureType failureType, final IMESS88Equipment equipment) {
        this(failureType, equipment, null);
    }  
    
    public EquipmentEntityStatusValidationErrorResult(final EqmValidationFailureType failureType, final IMESS88Equipment equipment, final IMESS88EquipmentClass eqClass) {
        super(failureType, equipment);
        this.equipmentClass = eqClass;
    }

    @Override
    public String getI18nErrorMessage() {
        return getFailureType().getI18nErrorMessage(this.equipmentClass, getValidatedEquipment(), getPropertiesErrorMessage());
    }

}
