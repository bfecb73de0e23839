/*
 * Reports that a run of function arguments sharing one type descriptor cannot be compared. Either
 * the whole argument list or an explicit inclusive index range is marked. The message names the
 * function and the type's display string, and toString adds the range for debugging.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;

public class ArgumentsNotComparableError extends AbstractFunctionCallError
{
  private final IExpressionTypeDescriptor argumentsTypeDescriptor;
  private final int                       indexOfFirstArgument;
  private final int                       indexOfLastArgument;
  
  public ArgumentsNotComparableError( final IAnnotatedSyntaxTree functionCallSubTree,
                                      final IExpressionTypeDescriptor argTypeDescriptor )
  {
    super( functionCallSubTree );
    argumentsTypeDescriptor = argTypeDescriptor;
    indexOfFirstArgument = 1;
    // The range is 1 to the argument count, which getArgumentCount computes as the child count
    // minus 2. For example, a call node with 5 children gives arguments 1 to 3. With no arguments
    // the range is 1 to 0 and nothing is marked.
    indexOfLastArgument = getArgumentCount();
  }
  
  public ArgumentsNotComparableError( final IAnnotatedSyntaxTree functionCallSubTree,
                                      final IExpressionTypeDescriptor argTypeDescriptor,
                                      final int firstArgIdx,
                                      final int lastArgIdx )
  {
    super( functionCallSubTree );
    argumentsTypeDescriptor = argTypeDescriptor;
    indexOfFirstArgument = firstArgIdx;
    // The bounds are used as given and are inclusive. A first index above the last marks nothing.
    indexOfLastArgument = lastArgIdx;
  }
  
  public IExpressionTypeDescriptor getArgumentsTypeDescriptor()
  {
    return argumentsTypeDescriptor;
  }
  
  /** {@inheritDoc} */
  @Override
  protected void calculateExtendToMark()
  {
    includeRangeOfArgumentsInExtendToMark( indexOfFirstArgument, indexOfLastArgument );
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    return getLocalizedMessage( "FunctionArgumentsNotComparable_ErrorMsg", getFunctionNameDisplayString(), getArgumentsTypeDescriptor().getDisplayString() );
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    
    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getFunctionName() );
    buffer.append( " - " ).append( argumentsTypeDescriptor );
    buffer.append( " [" ).append( indexOfFirstArgument ).append( ", " ).append( indexOfLastArgument ).append( "]" );
    
    return buffer.toString();
  }
}
