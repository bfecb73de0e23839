/*
 * Checks the unit-conversion parameters stored on a Part: source UoM, target UoM, factor and
 * offset. When none of the four is set, any value passes with 0. Otherwise a null value gives 1.
 * For a property containing "UoM" with both units set, the result is 2 when the two units already
 * convert to the same unit. Every other case gives 0.
 */
package com.talvaria.mes.apps.recipe.impl.validator;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.client.UoMConversion;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.validation.Validator;

public class UoMConvertionParameterValidator extends Validator {
    private Part part = null;

    public UoMConvertionParameterValidator(Object bean,
                                           String validationConfig,
                                           String warnMsg,
                                           String errorMsg) {
        super(bean, validationConfig, warnMsg, errorMsg);
        // A non-null bean that is not a Part throws ClassCastException here. Each later check
        // reads this cached part.
        part = (Part) bean;
    }


    @Override
    protected int _validate(Object value) {

        UnitOfMeasure convSourceUoM = MESNamedUDAPart.getConvSourceUoM(part);
        UnitOfMeasure convTargetUoM = MESNamedUDAPart.getConvTargetUoM(part);
        MeasuredValue convFactor = MESNamedUDAPart.getConvFactor(part);
        MeasuredValue convOffset = MESNamedUDAPart.getConvOffset(part);

        // no conversion parameters at all: nothing to check
        if (convSourceUoM == null
                && convTargetUoM == null
                && convFactor == null
                && convOffset == null) {
            return 0;
        }

        // This is reached only when at least one parameter is set, so a missing value then counts
        // as code 1.
        if (value == null) {
            return 1;
        }

        if (isUoMProperty()) {
            if (areBothUoMsDefined(convSourceUoM, convTargetUoM)) {
                // This runs only after both UoMs are known non-null, because
                // overwritesStandardConversion dereferences them.
                if (overwritesStandardConversion()) {
                    return 2;
                }
            }
        }

        return 0;
    }

    private boolean areBothUoMsDefined(final UnitOfMeasure sourceUoM, final UnitOfMeasure targetUoM) {
        return sourceUoM != null && targetUoM != null;
    }

    private boolean isUoMProperty() {
        return property.contains("UoM");
    }

    /**
     * True when both UoMs already convert to the same target unit. Called only after both UoMs are
     * known to be set; a UoM without a UoMConversion gives false.
     */
    private boolean overwritesStandardConversion() {

        UnitOfMeasure convSourceUoM = MESNamedUDAPart.getConvSourceUoM(part);
        UnitOfMeasure convTargetUoM = MESNamedUDAPart.getConvTargetUoM(part);

        UoMConversion sourceConversion = convSourceUoM.getUoMConversion();
        UoMConversion targetConversion = convTargetUoM.getUoMConversion();

        if (sourceConversion == null || targetConversion == null) {
            return false;
        }

        // Example: source grams converting to kilograms and target tonnes converting to kilograms
        // share kilograms, so this gives true.
        if (sourceConversion.getTargetUnitOfMeasure().equals(targetConversion.getTargetUnitOfMeasure())) {
            return true;
        }

        return false;
    }


    /**
     * Returns the given name unchanged, with no wording added.
     */
    @Override
    protected String getValidationMessage(String name) {
        return name;
    }
}
