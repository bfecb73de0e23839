package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForTransitionConditionChecking;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.SFCTransitionAttributes;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.DefaultSFCVertexValueProvider;

import java.awt.Component;

import org.apache.commons.lang3.StringUtils;

/**
 * Modal popup dialog to edit condition, name and description of a SFC transition.
 */
public class TransitionConditionEditor extends AbstractRDExpressionEditor{

  private static final long serialVersionUID = 1L;

  /**
   * Resolved once when the class loads, so the localized prefix follows the locale active at that
   * time and needs the i18n support to be available by then.
   */
  public static final String DEFAULT_TRANSITION_PREFIX =
      getMessage("TransitionPrefix_Label");

  private TransitionInRecipeStructure transitionInRecipeStructure;

  public TransitionConditionEditor(final Component parent,
                                    final SFCTransitionAttributes initialAttributes,
                                    final boolean editable,
                                    final IRDExpressionContext expressionContext,
                                    final RDEditorInstance editorInstance,
                                    final TransitionInRecipeStructure transitionInStructure) {


    super(parent, initialAttributes, editable, expressionContext, editorInstance);

    this.transitionInRecipeStructure = transitionInStructure;

  }

  @Override
  protected AbstractRDExpressionEditorPopupPanel createPopupPanel(boolean editable,
      IRDExpressionContext expressionContext) {
    // Uses transitionInRecipeStructure, which is assigned only after the super constructor
    // returns. If the base constructor calls this method, the field is still null.
    return new TransitionConditionEditorPopupPanel(editable, transitionInRecipeStructure.isIdentifierFrozen(),
        expressionContext);
  }

  @Override
  protected void customizeDialogWithPopup(PopupPanelDialog dialog, AbstractRDExpressionEditorPopupPanel popupPanel) {
    super.customizeDialogWithPopup(dialog, popupPanel);

    // Read-only dialogs get no validator, so their values are never checked against the graph.
    if (isEditable()) {
      installValidatorForTransitionIdentifier(dialog);
    }
  }

  /**
   * Installs a validator that checks whether the changed transition may be applied to the graph.
   */
  private void installValidatorForTransitionIdentifier(PopupPanelDialog dialog) {
    dialog.setValueValidator(new TransitionConditionValueValidator(transitionInRecipeStructure));
  }

  @Override
  protected SFCTransitionAttributes showEditor() {
    // The popup panel produces SFCTransitionAttributes, so this cast holds as long as the base
    // editor returns the panel's result or null.
    return (SFCTransitionAttributes) super.showEditor();
  }

  @Override
  public void destruct() {
    super.destruct();

    // clean up references
    this.transitionInRecipeStructure = null;
  }

////////////////////////////////////////////////////////////////////////////////////////////////////
// PRIVATE METHODS


  private static String getMessage(final String msgID) {
    return SingletonProviderRecipeDesigner.getI18nSupport().getLocalizedMessage("ui_RecipeDesigner", msgID);
  }



////////////////////////////////////////////////////////////////////////////////////////////////////
// STATIC FACTORY METHODS

  /**
   * Shows the condition editor dialog with the focus on the expression field.
   *
   * @param transitionInStructure transition that is edited
   * @param owner                 the <code>Component</code> from which the parent window is computed
   * @param editor                the editor instance
   */
  public static void editCondition(final TransitionInRecipeStructure transitionInStructure,
                                   final Component owner,
                                   final RDEditorInstance editor) {
    editCondition(transitionInStructure, AbstractRDExpressionEditorPopupPanel.FocusField.EXPRESSION, owner, editor);
  }

  /**
   * Shows the condition editor dialog.
   * <p>
   * Shows the dialog only if transition conditions are editable.
   * <p>
   * If the user changed the data and the attributes are editable, the condition, name and description are
   * updated on the provided transition.
   * <p>
   * Sets focus onto the given <code>focusField</code>.
   *
   * @param transitionInStructure transition that is edited
   * @param owner                 the <code>Component</code> from which the parent window is computed
   * @param focusField            the field to put focus onto when the editor is shown
   * @param editorInstance        the editor instance
   */
  public static void editCondition(final TransitionInRecipeStructure transitionInStructure,
                                   final AbstractRDExpressionEditorPopupPanel.FocusField focusField,
                                   final Component owner,
                                   final RDEditorInstance editorInstance) {

    final boolean areTransitionConditionsEditable = HierarchyLevelAndStructureTypeTraits
        .areTransitionConditionsEditable(transitionInStructure.getRecipeStructureModel().getStructureType(),
            transitionInStructure.getLevel());
    // Nothing is shown for structure types and levels that do not allow editing transition
    // conditions.
    if (!areTransitionConditionsEditable) {
      return;
    }

    SFCTransitionAttributes initialTransitionAttributes = getInitialTransitionAttributes(transitionInStructure);

    final boolean isEditable = transitionInStructure.areAttributesEditable();

    IRDExpressionContext expressionContext = new RDExpressionContextForTransitionConditionChecking(
        transitionInStructure);

    TransitionConditionEditor editor = new TransitionConditionEditor(owner,
        initialTransitionAttributes, isEditable, expressionContext, editorInstance, transitionInStructure);

    editor.setInitialFocusField(focusField);

    // A null result leaves the transition untouched.
    SFCTransitionAttributes attributes = editor.showEditor();

    if (attributes != null) {
      // The changed attributes are written back only when they differ from the prepared initial
      // attributes and the transition is editable. A read-only dialog never modifies the
      // transition.
      if (! attributes.equals(initialTransitionAttributes) && isEditable) {
        transitionInStructure.setAttributes(attributes);
      }
    }

    // Destructed only after the write-back, because setAttributes above still uses the edited
    // result.
    editor.destruct();

  }

  /**
   * Gets a {@link SFCTransitionAttributes} for the transitionInStructure that should be used in the Expression Editor.
   * <p>
   * If the transition is locked, the attributes of the transitionInStructure are simply returned.
   * <p>
   * Otherwise a copy of the attributes is returned; if no name is present for the transition, a new unique name
   * is created.
   * <p>
   * @param transitionInStructure the transition that is edited
   * @return the attributes that should be used by the Expression Editor
   */
  private static SFCTransitionAttributes getInitialTransitionAttributes(
      final TransitionInRecipeStructure transitionInStructure) {

    SFCTransitionAttributes attributes = transitionInStructure.getAttributes();

    // A locked transition passes its stored attributes object unchanged. An unlocked transition
    // gets a new instance, which may carry a generated name.
    if (!transitionInStructure.isLocked()) {
      String name = transitionInStructure.getName();
      if (StringUtils.isBlank(name)) {
        final String prefix = DEFAULT_TRANSITION_PREFIX;

        // Builds a name from the localized prefix that is unique among the transitions of the
        // parent graph model.
        name  = DefaultSFCVertexValueProvider.createUniqueNameForNewSFCTransition(
          transitionInStructure.getParentElement().getGraphModel(),
          prefix,
          20);
      }
      // Only the name can differ from the stored attributes. Expression, description, lock flags
      // and resolved-reference flag are carried over.
      attributes = new SFCTransitionAttributes(name, attributes.getExpression(), attributes.getDescription(),
        attributes.isLocked(), attributes.getLockFrozenLevelAndDepth(), attributes.hasResolvedReference());
    }
    return attributes;
  }
}
