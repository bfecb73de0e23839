/*
 * Infers a Long result for converting a number with a rounding mode named in argument 2. The base
 * class checks the numeric argument and sets the base nullability. The rounding mode must be a
 * constant among the names held by ExpressionRoundingModeHelper. If it is not, an error may be
 * reported and the result becomes nullable. The helper also maps those names to RoundingMode
 * values and lists them for messages.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.InvalidRoundingModeArgumentError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

public class FunctionTypeInferencerConvertToLong extends AbstractFunctionTypeInferencerConvertFromNumber {
  @Override
  public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport functionTypeInferenceSupport) {
    // Runs the numeric check on argument 1 and returns a Long descriptor carrying argument 1's
    // nullability.
    final IExpressionTypeDescriptor argumentTypeDescriptor = super.inferResultTypeForFunctionCall(functionTypeInferenceSupport);

    functionTypeInferenceSupport.checkArgumentHasType(2, String.class);

    final boolean roundingModeIsValid = isValidConstantRoundingMode(functionTypeInferenceSupport, 2);
    // Example: a non-nullable number with constant "HALF_UP" gives a non-nullable Long.
    // "HALF_EVEN" reports an error, and a non-constant mode reports nothing; both make the result
    // nullable.
    boolean nullable = argumentTypeDescriptor.isNullable() || !roundingModeIsValid;
    return functionTypeInferenceSupport.createTypeDescriptor(getResultType(), nullable);
  }

  /**
   * Returns true only for a constant string found in the helper's map. The error is reported only
   * for a constant that is not a known name.
   */
  private boolean isValidConstantRoundingMode(IExpressionFunctionTypeInferenceSupport functionTypeInferenceSupport, int argIdx) {
    final String roundingModeAsStr = functionTypeInferenceSupport.getConstantArgumentValue(argIdx, String.class);

    if (roundingModeAsStr != null) {
      // A rounding mode is passed as a String constant.
      if (!ExpressionRoundingModeHelper.isAvailableRoundingMode(roundingModeAsStr)) {
        // Invalid rounding mode.
        final String availableRMs = ExpressionRoundingModeHelper.getAvailableRoundingModes();
        // The error lists the accepted names so the message can offer them.
        functionTypeInferenceSupport
            .reportError(new InvalidRoundingModeArgumentError(functionTypeInferenceSupport.getFunctionCallTree(), argIdx, roundingModeAsStr, availableRMs));
        return false;
      } else {
        // Valid rounding mode constant.
        return true;
      }
    } else {
      // No constant rounding mode, so it cannot be checked here.
      return false;
    }
  }

  @Override
  protected Class getResultType() {
    return Long.class;
  }

  /**
   * Holds the accepted rounding mode names, keyed by enum constant name, for validation and
   * conversion.
   */
  public static class ExpressionRoundingModeHelper {
    /**
     * Exactly three entries: HALF_UP, CEILING and FLOOR.
     */
    private static final Map<String, RoundingMode> STRING_TO_ROUNDING_MODE = new ArrayMap<String, RoundingMode>();

    static {
      // currently we allow only HALF_UP, CEILING and FLOOR
      STRING_TO_ROUNDING_MODE.put(RoundingMode.HALF_UP.name(), RoundingMode.HALF_UP);
      STRING_TO_ROUNDING_MODE.put(RoundingMode.CEILING.name(), RoundingMode.CEILING);
      STRING_TO_ROUNDING_MODE.put(RoundingMode.FLOOR.name(), RoundingMode.FLOOR);
    }

    public static RoundingMode convertFromString(String roundingModeAsString) {
      // Per the Map contract, a name that is not accepted gives null.
      return STRING_TO_ROUNDING_MODE.get(roundingModeAsString);
    }

    public static boolean isAvailableRoundingMode(String roundingModeAsString) {
      return STRING_TO_ROUNDING_MODE.containsKey(roundingModeAsString);
    }

    public static String getAvailableRoundingModes() {
      // The key set is copied into a list for the formatting utility.
      return StringUtilsEx.buildCommaSeparatedListForUI(new ArrayList<String>(STRING_TO_ROUNDING_MODE.keySet()));
    }
  }
}
