/*
 * Lets the user edit the expression stored on one attribute of a process parameter in a popup
 * expression editor. The static editExpression method reads the current expression and the
 * editable flag from the parameter, shows the editor, and writes a new expression back only when
 * editing was allowed and the result differs. It then destructs the editor, so each call uses a
 * fresh instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditorPopupPanel;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;

import java.awt.Component;

public class InputExpressionEditor
  extends AbstractRDExpressionEditor {
  private static final long serialVersionUID = 1L;

  // constructor ------------------------------------------------------------------------

  public InputExpressionEditor( Component theOwner, ExpressionWithDescription initValue, boolean isEditable,
                                IRDExpressionContext exprContext, RDEditorInstance editorInstance ) {
    super( theOwner, initValue, isEditable, exprContext, editorInstance );
  }

  // methods ----------------------------------------------------------------------------

  @Override
  protected AbstractRDExpressionEditorPopupPanel createPopupPanel( boolean isEditable, IRDExpressionContext expressionContext ) {
    // Supplies the popup panel for the inherited editor, passing on the same editable flag and
    // expression context it was built with.
    return new InputExpressionEditorPopupPanel( isEditable, expressionContext );
  }

  /**
   * Returns true only when a new expression was written to the parameter, so callers can tell
   * whether anything changed.
   */
  public static boolean editExpression( ProcessParameterAttribute parameterAttribute, AbstractRDExpressionEditorPopupPanel.FocusField focusField, Component owner, RDEditorInstance editor ) {
    IProcessParameter parameter = parameterAttribute.getParameter();
    // The same flag sets whether the editor is editable and whether its result may be saved.
    boolean areNonLockPropertiesEditable = parameter.areNonLockPropertiesEditable();
    String attributeName = parameterAttribute.getAttributeName();
    ExpressionWithDescription expressionForAttribute = parameter.getExpressionForAttribute( attributeName );
    // The context is built from the attribute, not from the bare parameter.
    RDExpressionContextForParameterAttribute expressionContext = new RDExpressionContextForParameterAttribute( parameterAttribute );
    InputExpressionEditor expressionEditor = new InputExpressionEditor( owner, expressionForAttribute, areNonLockPropertiesEditable,
                                                                        expressionContext, editor );
    // Must be set before showEditor, because that call opens the editor.
    expressionEditor.setInitialFocusField( focusField );

    boolean changed = false;
    ExpressionWithDescription description = expressionEditor.showEditor();
    // A null result, or any result while the parameter is not editable, leaves changed false and
    // the parameter untouched.
    if( areNonLockPropertiesEditable && ( description != null ) ) {
      // Equality is checked against the original expression, so confirming an unchanged expression
      // causes no write and returns false.
      changed = !description.equals( expressionForAttribute );
      if( changed ) {
        parameter.setExpression( attributeName, description );
      }
    }

    // Runs on every path, including when nothing changed.
    expressionEditor.destruct();
    return changed;
  }

}
