/*
 * Reports a null check whose argument cannot be null. The error is fixed to argument 1 and shows a
 * localized message with the function name.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractInvalidArgumentError;

public class IsNullArgumentNotNullable extends AbstractInvalidArgumentError {
  public IsNullArgumentNotNullable(IAnnotatedSyntaxTree functionCallSubTree) {
    super(functionCallSubTree, 1);
  }

  @Override
  public String getErrorMessage() {
    return getLocalizedMessage("IsNullArgNotNullable_ErrorMsg", getFunctionNameDisplayString());
  }
}
