/*
 * Flags a function argument, identified by its 1-based index, that is not constant. It extends the
 * function call base directly and keeps its own index field, yet marks and prints that index as
 * the single-argument base does. The localized message carries only the bolded function name.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public class ArgumentNotConstantError extends AbstractFunctionCallError
{
  private final int indexOfArgument;
  
  public ArgumentNotConstantError( final IAnnotatedSyntaxTree functionCallSubTree, final int argIdx )
  {
    super( functionCallSubTree );
    indexOfArgument = argIdx;
  }
  
  /** {@inheritDoc} */
  @Override
  protected void calculateExtendToMark()
  {
    // For an index beyond the argument count, the looked-up sub tree is null.
    includeArgumentInExtendToMark( indexOfArgument );
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    return getLocalizedMessage( "FunctionArgumentNotConstant_ErrorMsg", getFunctionNameDisplayString() );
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
