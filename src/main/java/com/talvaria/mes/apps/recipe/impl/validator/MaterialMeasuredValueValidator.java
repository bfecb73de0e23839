/*
 * Adds no behaviour to MeasuredValueValidator: the constructor hands bean, configuration and both
 * messages straight to the superclass, which does all the checking.
 */
package com.talvaria.mes.apps.recipe.impl.validator;

import com.talvaria.mes.clientfw.commons.ifc.validator.MeasuredValueValidator;

public class MaterialMeasuredValueValidator extends MeasuredValueValidator {
    public MaterialMeasuredValueValidator(Object bean,
                                          String validationConfig,
                                          String warnMsg,
                                          String errorMsg) {
        super(bean, validationConfig, warnMsg, errorMsg);
    }
}
