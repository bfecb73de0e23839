package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;

/**
 * Error indicates that type of left and right operand are not compatible for an operator.<br>
 * The actual type of both operands is reported.
 */
public class IncompatibleOperandTypesError extends AbstractOperatorError
{
  /**
   * Both operand types are kept because the error concerns their combination; getErrorMessage
   * dereferences both, so neither may be null.
   */
  private final IExpressionTypeDescriptor leftOperandTypeDescriptor;
  private final IExpressionTypeDescriptor rightOperandTypeDescriptor;
  
  /**
   * Create operator related error.
   * 
   * @param operator
   *          operator sub tree of instance producing error
   * @param leftOpTypeDescriptor
   *          the type of the left operand (of the operator)
   * @param rightOpTypeDescriptor
   *          the type of the right operand (of the operator)
   */
  public IncompatibleOperandTypesError( final IAnnotatedSyntaxTree operator, final IExpressionTypeDescriptor leftOpTypeDescriptor, final IExpressionTypeDescriptor rightOpTypeDescriptor )
  {
    super( operator );
    leftOperandTypeDescriptor = leftOpTypeDescriptor;
    rightOperandTypeDescriptor = rightOpTypeDescriptor;
  }
  
  public IExpressionTypeDescriptor getLeftOperandTypeDescriptor()
  {
    return leftOperandTypeDescriptor;
  }
  
  public IExpressionTypeDescriptor getRightOperandTypeDescriptor()
  {
    return rightOperandTypeDescriptor;
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    // Message parameters in order: operator, left type, right type; the localized text has to use
    // the same positions.
    return getLocalizedMessage( "IncompatibleOperandTypes_ErrorMsg", getOperatorDisplayString(), getLeftOperandTypeDescriptor().getDisplayString(), getRightOperandTypeDescriptor().getDisplayString() );
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    
    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getOperator() ).append( " " );
    buffer.append( leftOperandTypeDescriptor ).append( " / " ).append( rightOperandTypeDescriptor );
    
    return buffer.toString();
  }
}
