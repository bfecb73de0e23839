package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;

public class UnexpectedResultTypeError extends AbstractSemanticRecognitionError
{
  private final IExpressionTypeDescriptor actualResultType;
  private final IExpressionTypeDescriptor expectedResultType;
  
  /**
   * Create error.
   * 
   * @param expression
   *          input expression in which actual result type is determined from
   * @param theExpectedResultType
   *          the expected result type
   */
  public UnexpectedResultTypeError( final IAnnotatedSyntaxTree expression, final IExpressionTypeDescriptor theExpectedResultType )
  {
    super( expression );
    // The actual type is read from the tree's descriptor at construction; a descriptor assigned to
    // the tree later is not reflected here.
    actualResultType = expression.getTypeDescriptor();
    expectedResultType = theExpectedResultType;
  }
  
  /**
   * Create error.
   * 
   * @param theActualResultType
   *          the actual type that expression has
   * @param theExpectedResultType
   *          the expected result type
   */
  public UnexpectedResultTypeError( final IExpressionTypeDescriptor theActualResultType, final IExpressionTypeDescriptor theExpectedResultType )
  {
    // This form has no sub tree; use it when only the two types are known.
    super( null );
    actualResultType = theActualResultType;
    expectedResultType = theExpectedResultType;
  }
  
  public IExpressionTypeDescriptor getActualResultType()
  {
    return actualResultType;
  }
  
  public IExpressionTypeDescriptor getExpectedResultType()
  {
    return expectedResultType;
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    // only an actual type not assignable to the expected type has a localized message
    if( !getExpectedResultType().getType().isAssignableFrom( getActualResultType().getType() ) )
    {
      return getLocalizedMessage( "UnexpectedResultType_ErrorMsg", getActualResultType().getDisplayString(), getExpectedResultType().getDisplayString() );
    }
    
    // An actual type assignable to the expected one, e.g. Integer where Number is expected, yields
    // the raw toString text prefixed with UNLOCALIZED:.
    return "UNLOCALIZED: " + toString();
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    
    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( "actual: " ).append( getActualResultType() );
    buffer.append( " / expected:" ).append( getExpectedResultType() );
    
    return buffer.toString();
  }
}
