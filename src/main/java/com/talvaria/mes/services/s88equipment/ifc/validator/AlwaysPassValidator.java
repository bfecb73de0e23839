/*
 * Validator that never reports a failure: it returns null for any request and property, which is
 * the same value ObjectValidator returns when its check passes.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

/**
 * Validator that accepts every property.
 */
public class AlwaysPassValidator implements IEquipmentPropertyValidator {

    @Override
    public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean req, IValueMinMaxBean property) {
        return null;
    }

}
