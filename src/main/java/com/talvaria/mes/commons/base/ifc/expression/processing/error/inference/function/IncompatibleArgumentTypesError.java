package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

/**
 * Error related to two arguments (or block of arguments) that are not compatible.
 */
public class IncompatibleArgumentTypesError extends AbstractFunctionCallError
{
  private final int indexOfFirstArgument;
  private final int indexOfLastArgument;

  /**
   * Create error related to invalid combination of two or more arguments.
   * 
   * @param functionCallSubTree
   *          function call sub tree
   * @param firstArgIdx
   *          index of first argument
   * @param lastArgIdx
   *          index of last argument
   * @throws IllegalArgumentException
   *           if <code>firstArgIdx</code> equals <code>lastArgIdx</code> (as there must always be two or more arguments related)
   */
  public IncompatibleArgumentTypesError( final IAnnotatedSyntaxTree functionCallSubTree, final int firstArgIdx, final int lastArgIdx )
  {
    super( functionCallSubTree );
    indexOfFirstArgument = firstArgIdx;
    indexOfLastArgument = lastArgIdx;
    // Only equal indices are rejected, e.g. 2 and 2; 2 and 4 pass and mark arguments 2 to 4
    // inclusive.
    if( firstArgIdx == lastArgIdx )
    {
      throw new IllegalArgumentException( "at least two arguments required" );
    }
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
    // The message names only the function; the index range appears only in toString.
    return getLocalizedMessage( "FunctionIncompatibleArgumentTypes_ErrorMsg", getFunctionNameDisplayString() );
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();

    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getFunctionName() );
    buffer.append( " - [" ).append( indexOfFirstArgument ).append( ", " ).append( indexOfLastArgument ).append( "]" );

    return buffer.toString();
  }
}
