/*
 * Checks that an equipment property references exactly the object the request asks for, comparing
 * the two property values with equals and returning a result object only when they differ.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

/**
 * 
 * Implementation of object equality validator.<br>
 * 
 */
public class ObjectValidator implements IEquipmentPropertyValidator<Keyed> {

    @Override
    public EquipmentPropertyValidationResult validateWithResult(final IValueMinMaxBean<Keyed> req, final IValueMinMaxBean<Keyed> actVal) {
        final Keyed expected = req.getPropertyValue();
        final Keyed actual = actVal.getPropertyValue();

        // A request with no expected object accepts anything; otherwise any unequal actual value,
        // including null, fails. A null return means the check passed.
        if (expected != null && !expected.equals(actual)) {
            // actVal must also be an IMESEquipmentProperty, or this cast throws
            // ClassCastException.
            EquipmentPropertyValidationResult validate = new EquipmentPropertyValidationResult<>(req, (IMESEquipmentProperty) actVal);
            return validate;
        } else {
            return null;
        }
    }

}
