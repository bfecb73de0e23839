package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialogResult;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWrapperWithPopup;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This cell editor is responsible for expression editing for all kinds of parameters.
 * 
 */
abstract class AbstractExpressionCellEditor<
  ExpressionType extends ExpressionWithDescription,
  ExpressionCellEditorContextType extends MESEditorContext>
extends TableCellEditorWrapperWithPopup
{
  /**
   * The expression (from the recipe-relevant-model). That is the relevant source of truth
   */
  private ExpressionType expression;

  /**
   * The renderer for the label of the {@link ExpressionWithDescription#getDescription()}. A
   * {@link DefaultTableCellRenderer} is nice enough for that.
   */
  protected final DefaultTableCellRenderer cellRendererForExpression = new DefaultTableCellRenderer();

  protected AbstractExpressionCellEditor(ExpressionCellEditorContextType theEditorContext)
  {
    super(theEditorContext);
  }

  protected final ExpressionType getExpression()
  {
    return expression;
  }

  protected final void setExpression(ExpressionType theExpression)
  {
    expression = theExpression;
  }

  @Override
  public ExpressionCellEditorContextType getEditorContext()
  {
    // The erased cast only checks against MESEditorContext. The concrete type is kept by the
    // constructor argument and by the assertion in setEditorContext.
    return (ExpressionCellEditorContextType) super.getEditorContext();
  }

  @Override
  public void setEditorContext(EditorContext theEditorContext)
  {
    // The assertion runs before super stores the context, so a context of the wrong type is
    // rejected and never stored.
    assertExpressionCellEditorContextType(theEditorContext);
    super.setEditorContext(theEditorContext);
  }

  /**
   * Defensive assertion for the type of {@link EditorContext}-object
   * 
   * @param theEditorContext
   */
  protected abstract void assertExpressionCellEditorContextType(EditorContext theEditorContext);

  @Override
  public final boolean isEditorStyleSupported(int style)
  {
    // While an expression is edited, only styles 0, 2 and 3 are accepted. Every other style is
    // refused without asking super.
    if (isEditingExpression())
    {
      // The button and no button is supported.
      return style == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL || style == IMESEditorStyleSupport.EDITOR_STYLE_EDITABLE || style == IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY;
    }
    return super.isEditorStyleSupported(style);
  }

  /**
   * Creates the "fx" button that opens the expression editor.
   */
  protected final AbstractButton createPopupButton()
  {
    JButton button = createFxButton();
    button.setName("expressionEditorButton");
    return button;
  }

  static JButton createFxButton()
  {
    final JButton button = new JButton("fx");
    button.setMargin(new Insets(1, 2, -1, 1));
    return button;
  }

  protected final PopupPanel createPopupPanel()
  {
    // The popup is editable in every style except read-only. For example, style 0 or 3 opens an
    // editable expression editor.
    return createExpressionEditorPopupPanel(getEditorStyle() != IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY, getExpressionContext());
  }

  /**
   * @return the expression context from {@link #getEditorContext()}.
   */
  protected abstract IRDExpressionContext getExpressionContext();

  /**
   * Create the concrete expression editor {@link PopupPanel} with the specified (boolean) flag.
   * 
   * @param isEditable Editor shall be editable.
   * @param theExpressionContext Information about the value scope for the expression.
   * @return The dedicated PopupPanel.
   */
  protected abstract PopupPanel createExpressionEditorPopupPanel(boolean isEditable,
                                                                 IRDExpressionContext theExpressionContext);

  protected final PopupPanelDialogResult showDialog(PopupPanelDialog theDialog, Component theParent)
  {
    // Customizing must happen before showing, because showDialog blocks until the dialog returns
    // its result.
    customizeDialogWithPopup(theDialog, theParent);
    return SingletonProviderRecipeDesigner.getDialogSupport().showDialog(theDialog,
                                                                         RDEditorInstance.getEditorInstance(theDialog).getSettings(),
                                                                         "expressionEditorDialog");
  }

  @Override
  public final Object getCellEditorValue()
  {
    // The expression set by the popup wins only while the wrapped editor is untouched. Once the
    // user types in the wrapped editor, that value is returned instead.
    if (isEditingExpression() && !hasValueBeenEditedInWrappedEditor())
    {
      return getExpression();
    }
    else
    {
      return super.getCellEditorValue();
    }
  }

  protected abstract boolean isEditingExpression();

  protected final Object getValueToEditInPopupPanel()
  {
    return getExpression();
  }

  /**
   * This implementation performs a downcast and assigns the value accordingly.
   */
  protected final void valueEditedInPopupPanel(Object theEditedValue)
  {
    // With erasure, this cast checks only against ExpressionWithDescription. Any other value
    // throws ClassCastException here.
    setExpression((ExpressionType) theEditedValue);
  }
}
