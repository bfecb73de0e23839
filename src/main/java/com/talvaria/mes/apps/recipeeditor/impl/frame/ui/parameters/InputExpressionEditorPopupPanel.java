/*
 * Popup panel for the input expression editor; it only forwards the editable flag and context to
 * the base panel, together with its fixed help-link suffix constant.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditorPopupPanel;

public class InputExpressionEditorPopupPanel
  extends AbstractRDExpressionEditorPopupPanel {

  private static final long serialVersionUID = 4491284404127723643L;

  // Constants

  private static final String HELP_LINK_ID_SUFFIX = ""; //$NON-NLS-1$

  // Constructors

  public InputExpressionEditorPopupPanel( boolean isEditable, IRDExpressionContext context ) {
    super( isEditable, context, HELP_LINK_ID_SUFFIX );
  }
}
