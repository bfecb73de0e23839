/*
 * Error tied to an annotated sub tree through its base class, with a message looked up by the
 * inherited localization helper under the translation-too-long key; it keeps no state of its own.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.generation;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.AbstractAnnotatedSyntaxTreeRelatedError;

public class TranslatedExpressionTooLongError extends AbstractAnnotatedSyntaxTreeRelatedError
{
  public TranslatedExpressionTooLongError( final IAnnotatedSyntaxTree subTreeOfInvalidSubExpression )
  {
    super( subTreeOfInvalidSubExpression );
  }
  
  /** {@inheritDoc} */
  @Override
  public String getErrorMessage()
  {
    return getLocalizedMessage( "ExpressionTranslation_TranslationTooLong_ErrorMsg" );
  }
  
}
