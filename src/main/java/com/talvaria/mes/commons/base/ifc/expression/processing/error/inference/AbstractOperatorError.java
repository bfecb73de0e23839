/*
 * Base for errors raised on an operator node. The sub tree passed to the constructor is taken as
 * the operator: its text names the operator in toString, and its standard token type supplies the
 * display string used in messages.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.inference;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;

import org.apache.commons.text.StringEscapeUtils;

public abstract class AbstractOperatorError extends AbstractSemanticRecognitionError
{
  /**
   * Create error related to specific operator.
   * 
   * @param operator
   *          operator sub tree
   */
  public AbstractOperatorError( final IAnnotatedSyntaxTree operator )
  {
    super( operator );
  }

  public IAnnotatedSyntaxTree getOperatorSubTree()
  {
    return getInvalidSubTree();
  }

  public String getOperator()
  {
    return getOperatorSubTree().getText();
  }

  public String getOperatorDisplayString()
  {
    // The display string is escaped with escapeHtml4 before markBold wraps it, so an operator such
    // as < appears in the result as &lt;.
    return markBold( StringEscapeUtils.escapeHtml4( getOperatorSubTree().getStandardTokenType().getDisplayString() ) );
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    final StringBuilder buffer = new StringBuilder();

    buffer.append( getClass().getSimpleName() ).append( ": " );
    buffer.append( getOperator() );

    return buffer.toString();
  }
}
