package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.AbstractAnnotatedSyntaxTreeRelatedError;

public abstract class AbstractSemanticRecognitionError extends AbstractAnnotatedSyntaxTreeRelatedError
{
  /**
   * Create error related to specific sub tree.
   * 
   * @param subTreeOfInvalidSubExpression
   *          sub tree of the sub expression that generated an error
   */
  public AbstractSemanticRecognitionError( final IAnnotatedSyntaxTree subTreeOfInvalidSubExpression )
  {
    super( subTreeOfInvalidSubExpression );
  }

  /**
   * Prefixes every message ID with ExpressionSemantics_, so subclasses pass only the suffix; e.g.
   * DivisionByZero_ErrorMsg resolves to ExpressionSemantics_DivisionByZero_ErrorMsg.
   */
  public static String getLocalizedMessage( final String msgIDSuffix, final Object... params )
  {
    return AbstractAnnotatedSyntaxTreeRelatedError.getLocalizedMessage( "ExpressionSemantics_" + msgIDSuffix, params );
  }
}
