/*
 * Infers the result of a current-time function. The result is always a non-nullable Time, and no
 * arguments are inspected or checked.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferenceSupport;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.IExpressionFunctionTypeInferencer;

public class FunctionTypeInferencerNow implements IExpressionFunctionTypeInferencer {
  @Override
  public IExpressionTypeDescriptor inferResultTypeForFunctionCall(IExpressionFunctionTypeInferenceSupport typeInferenceSupport) {
    // Non-nullable because the current time is always produced.
    return typeInferenceSupport.createTypeDescriptor(Time.class, false);
  }
}
