package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.function;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.inference.AbstractSemanticRecognitionError;

/**
 * Abstract base class for all type inference errors related to function invocation expressions.
 */
public abstract class AbstractFunctionCallError extends AbstractSemanticRecognitionError
{
  /**
   * Create function call related error.
   * 
   * @param functionCallSubTree
   *          function call sub tree
   */
  public AbstractFunctionCallError( final IAnnotatedSyntaxTree functionCallSubTree )
  {
    super( functionCallSubTree );
  }
  
  public IAnnotatedSyntaxTree getFunctionCallSubTree()
  {
    return getInvalidSubTree();
  }
  
  public String getFunctionName()
  {
    // The function name is the text of the call node itself.
    return getFunctionCallSubTree().getText();
  }
  
  public String getFunctionNameDisplayString()
  {
    return markBold( getFunctionName() );
  }
  
  public int getArgumentCount()
  {
    return getArgumentCount( getFunctionCallSubTree() );
  }
  
  public IAnnotatedSyntaxTree getArgumentSubTree( final int argIdx )
  {
    return getArgumentSubTree( getFunctionCallSubTree(), argIdx );
  }
  
  protected void includeAllArgumentsInExtendToMark()
  {
    // Arguments are numbered from 1, so this covers 1 to the count inclusive; with no arguments
    // nothing is marked.
    includeRangeOfArgumentsInExtendToMark( 1, getArgumentCount() );
  }
  
  protected void includeRangeOfArgumentsInExtendToMark( final int firstArgIdx, final int lastArgIdx )
  {
    for( int i = firstArgIdx; i <= lastArgIdx; i++ )
    {
      includeArgumentInExtendToMark( i );
    }
  }
  
  protected void includeArgumentInExtendToMark( final int argIdx )
  {
    // An index below 1 throws IndexOutOfBoundsException; an index past the last argument passes
    // null on.
    includeSubTreeInExtentToMark( getArgumentSubTree( argIdx ) );
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    
    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getFunctionName() );
    
    return buffer.toString();
  }
  
  /**
   * Get count of arguments of the function call expression.
   * 
   * @param functionCallSubTree
   *          the function call tree to read number of arguments from
   * @return count of arguments for the function call
   */
  public static int getArgumentCount( final IAnnotatedSyntaxTree functionCallSubTree )
  {
    // A call node has two children besides its arguments, so e.g. 5 children mean 3 arguments and
    // 2 children mean none.
    return functionCallSubTree.getChildCount() - 2;
  }
  
  /**
   * Get argument of the function.
   * 
   * @param functionCallSubTree
   *          the function call tree to read an argument from
   * @param argIdx
   *          argument index to get (1 based index)
   * @return null if argument index out of range, otherwise argument sub tree
   * @throws IndexOutOfBoundsException
   *           if <code>argIdx</code> &lt; 1
   */
  public static IAnnotatedSyntaxTree getArgumentSubTree( final IAnnotatedSyntaxTree functionCallSubTree, final int argIdx )
  {
    if( argIdx < 1 )
    {
      throw new IndexOutOfBoundsException();
    }
    if( argIdx > getArgumentCount( functionCallSubTree ) )
    {
      return null;
    }
    
    // the 1 based argument index is used as child index directly
    return functionCallSubTree.getChild( argIdx );
  }
  
}
