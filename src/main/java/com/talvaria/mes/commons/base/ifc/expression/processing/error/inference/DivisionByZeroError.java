/*
 * Operator error for division by zero. The marked extent covers the operator token and the whole
 * right operand sub tree. The localized message names the operator through the inherited bold
 * display string.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.operator.OTIUtil;

public class DivisionByZeroError extends AbstractOperatorError
{
  /**
   * Create operator related error.
   * 
   * @param operator
   *          operator sub tree of instance producing error
   */
  public DivisionByZeroError( final IAnnotatedSyntaxTree operator )
  {
    super( operator );
  }

  /** {@inheritDoc} */
  @Override
  protected void calculateExtendToMark()
  {
    final IAnnotatedSyntaxTree operatorSubTree = getInvalidSubTree();

    includeTokenInExtentToMark( operatorSubTree.getToken() );
    // The left operand is never added, so only the operator token and the right side are
    // highlighted.
    includeSubTreeInExtentToMark( OTIUtil.Operand.RIGHT.getSubTree( operatorSubTree ) );
  }

  @Override
  public String getErrorMessage()
  {
    return getLocalizedMessage( "DivisionByZero_ErrorMsg", getOperatorDisplayString() );
  }
}
