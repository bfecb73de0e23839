/*
 * Function call error for one argument, given by its 1-based index, that is not a literal. Only
 * that argument's sub tree is marked. The message names the function but not the argument
 * position, which appears only in toString.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class ArgumentNoLiteralError extends AbstractFunctionCallError
{
  private final int indexOfArgument;
  
  public ArgumentNoLiteralError( final IAnnotatedSyntaxTree functionCallSubTree, final int argIdx )
  {
    super( functionCallSubTree );
    indexOfArgument = argIdx;
  }
  
  /** {@inheritDoc} */
  @Override
  protected void calculateExtendToMark()
  {
    // An index below 1 makes getArgumentSubTree throw IndexOutOfBoundsException at this point.
    includeArgumentInExtendToMark( indexOfArgument );
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    return getLocalizedMessage( "FunctionArgumentNoLiteral_ErrorMsg", getFunctionNameDisplayString() );
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    
    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getFunctionName() );
    buffer.append( " [" ).append( indexOfArgument ).append( "]" );
    
    return buffer.toString();
  }
}
