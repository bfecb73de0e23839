/*
 * Reports that a coalesce call has arguments after the one from which further arguments are
 * obsolete. The error marks those trailing arguments and picks a singular or plural message.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.error;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function.AbstractFunctionCallError;

public class CoalesceObsoleteArguments extends AbstractFunctionCallError {
  /**
   * Argument indices run from this value up to getArgumentCount inclusive.
   */
  private final int indexOfFirstObsoleteArgument;

  public CoalesceObsoleteArguments(IAnnotatedSyntaxTree functionCallSubTree, int idxFirstObsoleteArg) {
    super(functionCallSubTree);
    this.indexOfFirstObsoleteArgument = idxFirstObsoleteArg;
  }

  @Override
  protected void calculateExtendToMark() {
    int argumentCount = getArgumentCount();
    // Example: with 4 arguments and first obsolete 3, arguments 3 and 4 are marked.
    for (int argIdx = indexOfFirstObsoleteArgument; argIdx <= argumentCount; argIdx++) {
      includeArgumentInExtendToMark(argIdx);
    }
  }

  @Override
  public String getErrorMessage() {
    // Singular only when the last argument alone is obsolete. With first obsolete 4 of 4 the
    // singular key is used; 3 of 4 uses the plural key.
    if (indexOfFirstObsoleteArgument == getArgumentCount()) {
      return getLocalizedMessage("CoalesceObsoleteArg_ErrorMsg", getFunctionNameDisplayString());
    } else {
      return getLocalizedMessage("CoalesceObsoleteArgs_ErrorMsg", getFunctionNameDisplayString());
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces text such as "CoalesceObsoleteArguments: name - first obsolete 3".
    sb.append(this.getClass().getSimpleName()).append(": ");
    sb.append(getFunctionName());
    sb.append(" - first obsolete ").append(indexOfFirstObsoleteArgument);
    return sb.toString();
  }
}
