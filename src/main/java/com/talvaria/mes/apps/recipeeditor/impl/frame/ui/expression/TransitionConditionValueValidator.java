/*
 * Checks an edited transition's attributes against its graph model before the popup dialog accepts
 * them. isValid asks the graph model of the transition's parent element whether the transition may
 * change to the new attributes. If the change is refused, it shows the model's localized reason on
 * the focused graph and returns false.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

public class TransitionConditionValueValidator implements PopupPanelDialog.IValueValidator {

  private final TransitionInRecipeStructure transitionInRecipeStructure;

  public TransitionConditionValueValidator(final TransitionInRecipeStructure transition) {

    this.transitionInRecipeStructure = transition;
  }

  @Override
  public boolean isValid(final Object value) {
    // A non-null value of any other type makes this cast throw ClassCastException.
    final ExpressionWithDescriptionAndIdentifier attributes = (ExpressionWithDescriptionAndIdentifier) value;
    // A null value skips the graph check and counts as valid.
    if (attributes != null) {
      final ISFCTransition transition = transitionInRecipeStructure.getTransition();
      final ICellChangeChecker.ICheckResult checkResult = transitionInRecipeStructure.getParentElement()
          .getGraphModel().isCellChangeAllowed(transition, attributes);
      if (! checkResult.isChangeAllowed()) {
        final String message = checkResult.getLocalizedErrorMessage();

        // The message appears on the graph that the work area focus manager reports as focused.
        WorkAreaFocusManager.getInstance()
            .getFocusedGraph()
            .showEditNotAllowedMessage(transition, message);
        return false;
      }
    }

    return true;
  }
}
