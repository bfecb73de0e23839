/*
 * Carries a status or condition failure for a template entity instead of an equipment entity,
 * optionally with an equipment class. The template entity goes to the base class, and the failure
 * type builds the localized message from the class, the validated entity returned by the base
 * class and the properties error message.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

/**
 * Validation result.
 * Used as return value in case of getting the crud or actual status *or* usage/unit condition fails
 * of an entity.
 */
public class EquipmentTemplateEntityStatusValidationErrorResult extends EquipmentValidationErrorResult {

    /**
     * Null when the two-argument constructor is used.
     */
    private IMESS88EquipmentClass equipmentClass;

    public EquipmentTemplateEntityStatusValidationErrorResult(
            final EqmValidationFailureType failureType,
            final IS88TemplateEntity templateEntity) {
        this(failureType, templateEntity, null);
    }

    public EquipmentTemplateEntityStatusValidationErrorResult(
            final EqmValidationFailureType failureType,
            final IS88TemplateEntity templateEntity,
            final IMESS88EquipmentClass eqClass) {
        super(failureType, templateEntity);
        this.equipmentClass = eqClass;
    }

    @Override
    public String getI18nErrorMessage() {
        return getFailureType().getI18nErrorMessage(this.equipmentClass, getValidatedEquipment(),
                getPropertiesErrorMessage());
    }

}
