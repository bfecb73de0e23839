/*
 * Constant-argument error for an index value outside allowed bounds. The offending value and the
 * minimum and maximum, all of type T, go unchanged into the localized message after the bolded
 * function name. Only the index argument is marked, through the inherited extent logic.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class IndexArgumentOutOfRangeError<T> extends AbstractInvalidConstantArgumentError<T>
{
  private final T minimumIndex;
  private final T maximumIndex;
  
  public IndexArgumentOutOfRangeError( final IAnnotatedSyntaxTree functionCallSubTree, final int argIdx, final T invalidIndex, final T minIndex, final T maxIndex )
  {
    super( functionCallSubTree, argIdx, invalidIndex );
    minimumIndex = minIndex;
    maximumIndex = maxIndex;
  }
  
  public T getInvalidIndexArgument()
  {
    return getValueOfInvalidArgument();
  }
  
  public T getMinimumAllowedIndex()
  {
    return minimumIndex;
  }
  
  public T getMaximumAllowedIndex()
  {
    return maximumIndex;
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    return getLocalizedMessage( "FunctionIndexArgumentOutOfRange_ErrorMsg", getFunctionNameDisplayString(), getInvalidIndexArgument(), getMinimumAllowedIndex(), getMaximumAllowedIndex() );
  }
  
}
