/*
 * Infers the result type of functions that convert one numeric argument, with the concrete result
 * class supplied by a subclass through getResultType. Argument 1 is checked against a fixed list
 * of number classes. An unsupported known type is reported as an error, but inference still
 * continues. The result keeps the nullability of argument 1, so a non-nullable number yields a
 * non-nullable result.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.UnsupportedArgumentTypeError;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFunctionTypeInferencerConvertFromNumber implements IExpressionFunctionTypeInferencer {
  /**
   * Accepted classes for argument 1. Lookup is by Class equality, so each primitive class sits
   * beside its wrapper (int.class and Integer.class are different objects).
   */
  private static final List<Class<?>> SUPPORTED_TYPES = new ArrayList<Class<?>>();
  /**
   * Class list handed to the error object instead of the full accepted list.
   */
  private static final List<Class<?>> SUPPORTED_TYPES_FOR_ERROR = new ArrayList<Class<?>>();

  static {
    SUPPORTED_TYPES.add(Integer.class);
    SUPPORTED_TYPES.add(int.class);
    SUPPORTED_TYPES.add(Long.class);
    SUPPORTED_TYPES.add(long.class);
    SUPPORTED_TYPES.add(Float.class);
    SUPPORTED_TYPES.add(float.class);
    SUPPORTED_TYPES.add(Double.class);
    SUPPORTED_TYPES.add(double.class);
    SUPPORTED_TYPES.add(BigDecimal.class);

    // SUPPORTED_TYPES_FOR_ERROR should not be a superset.
    SUPPORTED_TYPES_FOR_ERROR.add(Long.class);
    SUPPORTED_TYPES_FOR_ERROR.add(Float.class);
    SUPPORTED_TYPES_FOR_ERROR.add(BigDecimal.class);
  }

  protected IExpressionTypeDescriptor checkAndGetNumberArgumentType(IExpressionFunctionTypeInferenceSupport functionTypeInferenceSupport) {
    final IExpressionTypeDescriptor argumentType = functionTypeInferenceSupport.getArgumentType(1);
    // Unknown types pass without an error. A known String, for example, is not in the list and
    // triggers the report.
    if (argumentType.isKnown() && !SUPPORTED_TYPES.contains(argumentType.getType())) {
      functionTypeInferenceSupport.reportError(new UnsupportedArgumentTypeError(
          functionTypeInferenceSupport.getFunctionCallTree(), 1, 1, argumentType, SUPPORTED_TYPES_FOR_ERROR));
    }
    // The descriptor is returned even after an error, so callers still build a result type.
    return argumentType;
  }

  @Override
  public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport functionTypeInferenceSupport) {
    final IExpressionTypeDescriptor argumentOneTypeDesc = checkAndGetNumberArgumentType(functionTypeInferenceSupport);
    // The result class comes from the subclass, and the nullability comes from argument 1.
    return functionTypeInferenceSupport.createTypeDescriptor(getResultType(), argumentOneTypeDesc.isNullable());
  }

  /**
   * Supplies the class of the converted value that inferResultTypeForFunctionCall wraps in the
   * descriptor.
   */
  protected abstract Class getResultType();
}
