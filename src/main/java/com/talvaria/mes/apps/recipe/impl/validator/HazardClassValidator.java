/*
 * Accepts every value through the Validator base class: the constructor passes its arguments up
 * unchanged, and the message for a name is the name itself.
 */
package com.talvaria.mes.apps.recipe.impl.validator;

import com.talvaria.validation.Validator;

public class HazardClassValidator extends Validator {
    // validator that always returns status ok
    public HazardClassValidator(Object bean, String validationConfig, String warnMsg, String errorMsg) {
        super(bean, validationConfig, warnMsg, errorMsg);
    }

    @Override
    protected int _validate(Object value) {
        return 0;
    }

    @Override
    protected String getValidationMessage(String name) {
        return name;
    }
}
