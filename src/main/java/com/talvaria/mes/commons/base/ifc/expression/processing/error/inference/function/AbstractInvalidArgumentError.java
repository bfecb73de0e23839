/*
 * Base for function call errors that concern one argument. It stores that argument's index, marks
 * only its sub tree and appends the index to the debug text.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

public abstract class AbstractInvalidArgumentError extends AbstractFunctionCallError
{
  private final int indexOfArgument;
  
  public AbstractInvalidArgumentError( final IAnnotatedSyntaxTree functionCallSubTree, final int argIdx )
  {
    super( functionCallSubTree );
    indexOfArgument = argIdx;
  }
  
  protected final int getIndexOfInvalidArgument()
  {
    return indexOfArgument;
  }
  
  /** {@inheritDoc} */
  @Override
  protected void calculateExtendToMark()
  {
    // The index is 1-based. Below 1, getArgumentSubTree throws IndexOutOfBoundsException while the
    // extent is computed. Above the argument count, the sub tree looked up is null.
    includeArgumentInExtendToMark( indexOfArgument );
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
