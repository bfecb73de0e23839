/*
 * Checks a scale test weight and returns a list of message keys, one for each rule it breaks; an
 * empty list means every check passed. All checks run even after earlier ones fail, so one weight
 * can produce several keys. Null fields are skipped by the sign, scale, unit and weight-type
 * checks and are reported only through the completeness check. The helper checks are protected, so
 * subclasses can change completeness, scale or unit rules without rewriting the sequence.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractScaleTestWeightValidator implements IScaleTestWeightValidator {

    @Override
    public List<String> validateScaleTestWeight(IScaleTestWeight scaleTestWeight) {
        List<String> controlMessages = new ArrayList<>();

        // An incomplete weight still goes through the later checks, and each of them tolerates the
        // null fields that made it incomplete.
        if (!isComplete(scaleTestWeight)) {
            controlMessages.add("ScaleTestWeight-Incomplete_ErrorMsg");
        }

        MeasuredValue expectedValue = scaleTestWeight.getExpectedValue();
        // signum() <= 0 rejects zero as well as negative values, so an expected value of 0 adds
        // this key just as -5 does.
        if (expectedValue != null && expectedValue.signum() <= 0) {
            controlMessages.add("ScaleTestWeight-ExpectedValueNegativeOrZero_ErrorMsg");
        }

        MeasuredValue lowerTolerance = scaleTestWeight.getLowerTolerance();
        // Both tolerances must be strictly positive as well; a lower tolerance of 0 is rejected
        // here.
        if (lowerTolerance != null && lowerTolerance.signum() <= 0) {
            controlMessages.add("ScaleTestWeight-LowerToleranceNegativeOrZero_ErrorMsg");
        }

        MeasuredValue upperTolerance = scaleTestWeight.getUpperTolerance();
        if (upperTolerance != null && upperTolerance.signum() <= 0) {
            controlMessages.add("ScaleTestWeight-UpperToleranceNegativeOrZero_ErrorMsg");
        }

        // Nulls are ignored when comparing scales. For example, scales 2, 2 and 3 add this key,
        // while scales 2 and 2 with a null upper tolerance pass.
        if (!haveSameScale(expectedValue, lowerTolerance, upperTolerance)) {
            controlMessages.add("ScaleTestWeight-DifferentScales_ErrorMsg");
        }

        // Each non-null value must carry exactly the weight's own unit. If the weight has no unit,
        // any value that has a unit fails, while values without a unit pass.
        if (!haveSameUoM(scaleTestWeight.getUnitOfMeasure(), expectedValue, lowerTolerance, upperTolerance)) {
            controlMessages.add("ScaleTestWeight-DifferentUnitOfMeasures_ErrorMsg");
        }

        UnitOfMeasure unitOfMeasure = scaleTestWeight.getUnitOfMeasure();
        // The type must equal "Weight" exactly, case included. A null unit skips this check
        // because completeness already reports it.
        if (unitOfMeasure != null && !"Weight".equals(unitOfMeasure.getType())) {
            controlMessages.add("ScaleTestWeight-UoMNotWeighable_ErrorMsg");
        }

        return controlMessages;
    }

    protected boolean isComplete(IScaleTestWeight scaleTestWeight) {
        // StringUtils.isBlank treats null, "" and whitespace-only strings alike, so a position of
        // "  " counts as missing.
        boolean isComplete =
            scaleTestWeight.getSequence() != null &&
            !StringUtils.isBlank(scaleTestWeight.getPosition()) &&
            scaleTestWeight.getExpectedValue() != null &&
            scaleTestWeight.getLowerTolerance() != null &&
            scaleTestWeight.getUpperTolerance() != null &&
            scaleTestWeight.getUnitOfMeasure() != null;
        return isComplete;
    }

    protected boolean haveSameScale(MeasuredValue ... measuredValues) {
        // Stays null until the first non-null value sets the reference scale. With no non-null
        // values, the loop never compares anything and the method returns true.
        Integer scale = null;
        for (MeasuredValue measuredValue : measuredValues) {
            if (measuredValue != null) {
                int currentScale = measuredValue.getScale();
                if (scale == null) {
                    scale = currentScale;
                } else {
                    // scale is an Integer and currentScale an int, so this comparison unboxes
                    // scale and compares the numbers, not object references.
                    if (scale != currentScale) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    protected boolean haveSameUoM(IUnitOfMeasure requiredUoM, MeasuredValue ... measuredValues) {
        for (MeasuredValue measuredValue : measuredValues) {
            if (measuredValue != null) {
                // Objects.equals allows a null required unit. Equality here depends on the unit
                // objects' own equals method.
                if (!Objects.equals(requiredUoM, measuredValue.getUnitOfMeasure())) {
                    return false;
                }
            }
        }
        return true;
    }

}
