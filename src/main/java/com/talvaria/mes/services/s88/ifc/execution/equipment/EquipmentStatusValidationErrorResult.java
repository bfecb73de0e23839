/*
 * Carries a status or condition failure for an equipment entity, optionally with an equipment
 * class. Its localized message comes from the failure type, given the class, the validated
 * equipment and the properties error message.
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
public class EquipmentStatusValidationErrorResult extends EquipmentValidationErrorResult {

    /**
     * Null when built through the two-argument constructor, and then passed as null to the failure
     * type's message.
     */
    private IMESS88EquipmentClass equipmentClass;

    public EquipmentStatusValidationErrorResult(final EqmValidationFailureType failureType, final IMESS88Equipment equipment) {
        this(failureType, equipment, null);
    }

    public EquipmentStatusValidationErrorResult(final EqmValidationFailureType failureType, final IMESS88Equipment equipment,
            final IMESS88EquipmentClass eqClass) {
        super(failureType, equipment);
        this.equipmentClass = eqClass;
    }

    @Override
    public String getI18nErrorMessage() {
        return getFailureType().getI18nErrorMessage(this.equipmentClass, getValidatedEquipment(),
                getPropertiesErrorMessage());
    }

}
