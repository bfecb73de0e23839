/*
 * Infers the result type of a conversion whose argument 1 is an MESDuration or MeasuredValue and
 * whose argument 2 is a unit string. The result is always BigDecimal. Nullability is narrowed only
 * for a duration converted with a constant, allowed time unit; every other path leaves it
 * nullable. checkConstantArgumentIsUoM also validates constant unit symbols for measured values
 * and reports unknown ones.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.InvalidUnitOfMeasureArgumentError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeUnitUtility;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public final class FunctionTypeInferencerConvertTo implements IExpressionFunctionTypeInferencer {
  /**
   * Order matters: index 0 (MESDuration) and index 1 (MeasuredValue) are passed to unit errors
   * below.
   */
  private static final List<Class<? extends Object>> SUPPORTED_TYPES = Arrays
      .asList(new Class<?>[] { MESDuration.class, MeasuredValue.class });

  @Override
  public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport functionTypeInferenceSupport) {
    final IExpressionTypeDescriptor argumentType = functionTypeInferenceSupport.checkArgumentHasType(1, SUPPORTED_TYPES);
    final IExpressionTypeDescriptor umArgType = functionTypeInferenceSupport.checkArgumentHasType(2, String.class);

    // Starts nullable and is narrowed only on the fully checked duration path.
    boolean nullable = true;

    // No narrowing is possible when argument 1 has an unknown type or the unit argument may be
    // null.
    if (argumentType.isKnown() && !umArgType.isNullable()) {
      if (argumentType.getType() == MESDuration.class) {
        String umArg = functionTypeInferenceSupport.getConstantArgumentValue(2, String.class);
        // A non-constant unit cannot be checked here, so the result stays nullable with no error.
        if (umArg != null) {
          TimeUnit timeUnit = MESTimeUnitUtility.getUnit(umArg);
          if (MESTimeUnitUtility.ALLOWED_TIME_UNITS.contains(timeUnit)) {
            // A valid time unit makes the result exactly as nullable as the duration argument.
            nullable = argumentType.isNullable();
          } else {
            // Is not a UoM at all or not a time UoM.
            functionTypeInferenceSupport.reportError(new InvalidUnitOfMeasureArgumentError(
                functionTypeInferenceSupport.getFunctionCallTree(), 2, SUPPORTED_TYPES.get(0), umArg));
          }
        }
      } else {
        // Measured value results stay nullable whatever the argument's nullability.
        nullable = true;
        checkConstantArgumentIsUoM(functionTypeInferenceSupport, 2);
      }
    }
    return functionTypeInferenceSupport.createTypeDescriptor(BigDecimal.class, nullable);
  }

  /**
   * Returns true only for a constant unit that is empty or a known symbol. A non-constant unit
   * returns false without an error, and an unknown constant returns false and reports an error.
   */
  static boolean checkConstantArgumentIsUoM(IExpressionFunctionTypeInferenceSupport functionTypeInferenceSupport, int argIdxToCheck) {
    boolean uomIsValid;
    final String umArg = functionTypeInferenceSupport.getConstantArgumentValue(argIdxToCheck, String.class);
    if (umArg != null) {
      // An empty UoM is accepted without lookup
      boolean uomIsKnown = true;
      if (!StringUtils.isEmpty(umArg)) {
        uomIsKnown = null != MeasuredValueUtilities.getKnownUomBySymbol(umArg);
      }
      if (!uomIsKnown) {
        functionTypeInferenceSupport.reportError(new InvalidUnitOfMeasureArgumentError(
            functionTypeInferenceSupport.getFunctionCallTree(), argIdxToCheck, SUPPORTED_TYPES.get(1), umArg));
      }
      uomIsValid = uomIsKnown;
    } else {
      // No constant value, so the UoM cannot be checked here
      uomIsValid = false;
    }
    // Example: a constant "xyz" not found by symbol lookup reports an error and returns false.
    return uomIsValid;
  }
}
