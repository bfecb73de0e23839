package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.IExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator.OTIUtil;

/**
 * Error indicates that operand type of one of the two operands is invalid for an operator.<br>
 * The actual type of the operand is reported too.
 */
public class IncompatibleOperandTypeForOperatorError extends AbstractOperatorError
{
  /**
   * Either LEFT or RIGHT; its index selects the operator child to mark, and its camel-case name
   * selects the message ID.
   */
  private final OTIUtil.Operand           operandPosition;
  private final IExpressionTypeDescriptor actualTypeDescriptor;
  
  /**
   * Create operator related error.
   * 
   * @param operator
   *          operator sub tree of instance producing error
   * @param operand
   *          the position of the operand that has an invalid type (either LEFT or RIGHT)
   * @param actualOperandTypeDescriptor
   *          the type descriptor of the actual type of the operand
   */
  public IncompatibleOperandTypeForOperatorError( final IAnnotatedSyntaxTree operator, final OTIUtil.Operand operand, final IExpressionTypeDescriptor actualOperandTypeDescriptor )
  {
    super( operator );
      operandPosition = operand;
    actualTypeDescriptor = actualOperandTypeDescriptor;
  }
  
  public OTIUtil.Operand getOperandPosition()
  {
    return operandPosition;
  }
  
  public IExpressionTypeDescriptor getActualTypeDescriptor()
  {
    return actualTypeDescriptor;
  }
  
  /** {@inheritDoc} */
  @Override
  protected void calculateExtendToMark()
  {
    final IAnnotatedSyntaxTree operatorSubTree = getInvalidSubTree();
    
    includeTokenInExtentToMark( operatorSubTree.getToken() );
    // Marks the operator token plus only the offending operand, picked by the child index of its
    // position.
    includeSubTreeInExtentToMark( operatorSubTree.getChild( operandPosition.getIndex() ) );
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    // The message ID is built from the operand position, so each position needs its own resource
    // entry; parameters are the operator, then the actual type.
    return getLocalizedMessage( "IncompatibleOperandType" + operandPosition.nameCamelCase() + "_ErrorMsg", getOperatorDisplayString(), getActualTypeDescriptor().getDisplayString() );
  }
  
  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();
    
    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getOperator() ).append( " " );
    // Uses the descriptor's toString here, unlike getErrorMessage, which uses its display string.
    buffer.append( actualTypeDescriptor );
    buffer.append( " (" ).append( operandPosition ).append( ")" );
    
    return buffer.toString();
  }
}
