/*
 * Flags a bean property as missing when its value is null or a Long zero, and reports it through a
 * localized mandatory-field message that names the field.
 */
package com.talvaria.mes.apps.order.ifc.validator;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.validation.Validator;

import java.util.Objects;

public class LongNotNullValidator extends Validator {

    public LongNotNullValidator(Object beanInstance, String propertyName, String warnMsg, String errMsg) {
        super(beanInstance, propertyName, warnMsg, errMsg);
    }

    @Override
    protected int _validate(Object value) {
        // null and zero both count as missing; 2 is the error result, 0 is valid
        boolean valBool = (value == null || Objects.equals(0L, value));
        return valBool ? 2 : 0;
    }

    @Override
    protected String getValidationMessage(String fieldName) {
        return I18nMessageUtility.getLocalizedMessage("PlantOperationsUIMessage", "MANDATORY_ERROR", new Object[] { fieldName });
    }
};
