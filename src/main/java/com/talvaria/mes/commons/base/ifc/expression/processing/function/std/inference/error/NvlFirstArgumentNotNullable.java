/*
 * Reports a null-default function whose first argument cannot be null. The error always targets
 * argument 1 and localizes its message with the function's display name.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidArgumentError;

public class NvlFirstArgumentNotNullable extends AbstractInvalidArgumentError {
  public NvlFirstArgumentNotNullable(IAnnotatedSyntaxTree functionCallSubTree) {
    super(functionCallSubTree, 1);
  }

  @Override
  public String getErrorMessage() {
    return getLocalizedMessage("NvlFirstArgNotNullable_ErrorMsg", getFunctionNameDisplayString());
  }
}
