package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.ContextSensitiveCellEditorFactory;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.IRDExpressionContext;
import com.talvaria.mes.apps.recipeeditor.impl.expression.context.RDExpressionContextForParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterAttribute;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.AbstractRDExpressionEditor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;

import java.awt.Color;
import java.awt.Component;

import javax.swing.CellEditor;
import javax.swing.JTable;

/**
 * Uses a cell renderer {@link ExpressionCellRenderer} when not editing; and a dialog {@link InputExpressionEditorPopupPanel} when editing.
 * <p>
 * In case of the {@link MESEditorContext}-based-API (see {@link #getExpressionCellEditorContext(ProcessParameterAttribute, EditorContext)} ),
 * this manages the editor descriptors in a {@link ParameterAttributeEditorDescriptor}
 */
public class ExpressionCellEditor
        extends AbstractExpressionCellEditor<ExpressionWithDescription, ExpressionCellEditorContext> {

    private static final long serialVersionUID = 5235625511302911431L;

    /**
     * One shared factory serves both the class-level registration and every per-attribute-type
     * registration.
     */
    private static final EquipmentExpressionCellEditorFactory EXPRESSION_CELL_EDITOR_FACTORY = new EquipmentExpressionCellEditorFactory();

    static {
        // This runs once, on class initialization, and binds ExpressionWithDescription values to
        // the shared expression context.
        MESCellEditorManager.registerEditor(ExpressionWithDescription.class, EXPRESSION_CELL_EDITOR_FACTORY,
                ExpressionCellEditorContext.EXPRESSION_CELL_EDITOR_CONTEXT);
    }

    /**
     * Constructor.
     *
     * @param theEditorContext
     */
    private ExpressionCellEditor(ExpressionCellEditorContext theEditorContext) {
        super(theEditorContext);
    }

    @Override
    protected Component getTableCellEditorComponentToWrap(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        // For an expression value, the cell shows the rendered display text on white instead of a
        // value editor. The expression is stored so isEditingExpression sees it.
        if (value instanceof ExpressionWithDescription) {
            ExpressionWithDescription expression = (ExpressionWithDescription) value;
            setExpression(expression);
            Component rendererComponent = cellRendererForExpression.getTableCellRendererComponent(table, getExpression().getDisplayTextForGrid(),
                    false /* ignored */, false /* ignored */, row, column);
            rendererComponent.setBackground(Color.WHITE);
            return rendererComponent;
        } else {
            // The stored expression is cleared so that one from a previous cell cannot make
            // isEditingExpression true here.
            setExpression(null);
            return super.getTableCellEditorComponentToWrap(table, value, isSelected, row, column);
        }
    }

    @Override
    protected boolean isEditingExpression() {
        // True if the current cell value is an expression, or if the attribute already holds one.
        return getExpression() != null || getEditorContext().getParameterAttribute().hasExpression();
    }

    @Override
    protected IRDExpressionContext getExpressionContext() {
        ProcessParameterAttribute parameterAttribute = getEditorContext().getParameterAttribute();
        // Each call builds a new context bound to the attribute of the current editor context.
        return new RDExpressionContextForParameterAttribute(parameterAttribute);
    }

    @Override
    protected PopupPanel createExpressionEditorPopupPanel(final boolean theEditable, final IRDExpressionContext theExpressionContext) {
        return new InputExpressionEditorPopupPanel(theEditable, theExpressionContext);
    }

    protected PopupPanelDialog createPopupPanelDialog(final Component theParent, final PopupPanel thePopupPanel) {
        // The dialog is built by the shared expression editor helper, so this editor and the
        // equipment rule dialogs share one dialog setup.
        PopupPanelDialog theDialog = AbstractRDExpressionEditor.createExpressionEditorPopupPanelDialog(theParent, thePopupPanel);

        // Make the editor instance of the parent component available to the components in the popup
        MESAbstractEditorInstance.getEditorInstance(theParent).storeEditorInstanceInComponent(theDialog.getRootPane());
        return theDialog;
    }

    /**
     * Gets an {@link MESEditorContext} descriptor of the expression based editor for the given parameter attribute.
     * <p>
     * The editor and renderer are registered for the attribute type in the {@link MESCellEditorManager} and {@link MESCellRendererManager}.
     *
     * @param theAttribute
     *            {@link ProcessParameterAttribute}
     * @param theValueEditorContext
     *            Is used to create the editor descriptor for value cells.
     * @return the {@link ExpressionCellEditorContext} for that attribute.
     */
    public static MESEditorContext getExpressionCellEditorContext(ProcessParameterAttribute theAttribute,  final EditorContext theValueEditorContext) {
        // Every call registers again for the attribute type, using the same shared factory and
        // renderer instances under the shared expression context.
        MESCellEditorManager.registerEditor(theAttribute.getAttributeType(), EXPRESSION_CELL_EDITOR_FACTORY, ExpressionCellEditorContext.EXPRESSION_CELL_EDITOR_CONTEXT);
        // Also register the ExpressionCellRenderer for the attribute type
        MESCellRendererManager.registerRenderer(theAttribute.getAttributeType(), ExpressionCellRenderer.INSTANCE, ExpressionCellEditorContext.EXPRESSION_CELL_EDITOR_CONTEXT);
        // The returned context is useful only together with the registrations above. The
        // constructor itself does not check them.
        return new ExpressionCellEditorContext(theAttribute, theValueEditorContext);
    }

    @Override
    protected void assertExpressionCellEditorContextType(final EditorContext theEditorContext) {
        // This delegates to the factory, so the accepted context type is defined in one place.
        EXPRESSION_CELL_EDITOR_FACTORY.assertExpressionCellEditorContextType(theEditorContext);
    }

    /**
     * Factory for this class.
     */
    static class EquipmentExpressionCellEditorFactory implements ContextSensitiveCellEditorFactory, IMESCellEditorFactory {

        @Override
        public CellEditor create(final EditorContext theContext) {
            // Only an ExpressionCellEditorContext is accepted. Anything else, null included,
            // throws IllegalArgumentException before an editor is built.
            assertExpressionCellEditorContextType(theContext);
            if (!(theContext instanceof ExpressionCellEditorContext)) {
                throw new IllegalArgumentException("bad context");
            }
            return new ExpressionCellEditor((ExpressionCellEditorContext) theContext);
        }

        @Override
        public CellEditor create() {
            // The no-argument form always throws, because the editor needs the parameter attribute
            // carried by a context.
            throw new MESRuntimeException("context needed");
        }

        public void assertExpressionCellEditorContextType(final EditorContext theEditorContext) {
            if (!(theEditorContext instanceof ExpressionCellEditorContext)) {
                throw new IllegalArgumentException("bad context");
            }
        }

    }

}
