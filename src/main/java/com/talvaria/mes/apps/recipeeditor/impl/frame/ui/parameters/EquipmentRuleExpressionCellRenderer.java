/*
 * Renders table cells holding an ExpressionWithDescriptionAndIdentifier as "=" plus the expression
 * text, next to an fx button. Every other value goes to the cell renderer of the equipment rule
 * editor descriptor found in the editor context. One shared instance registers itself with
 * MESCellRendererManager when the class loads. The grid sets the editor context, converter context
 * and type on that instance, and they are only read when delegating. So the editor context must be
 * set before a non-expression value is rendered.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ConverterContextSupport;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorContextSupport;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.ExpressionWithDescriptionAndIdentifier;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.EditorComponentPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class EquipmentRuleExpressionCellRenderer extends EditorComponentPanel implements TableCellRenderer, EditorContextSupport, ConverterContextSupport {
    private static final long serialVersionUID = -1L;

    /**
     * Declared before the static block, so the instance already exists when the block registers
     * it; swapping the two would register null.
     */
    static final EquipmentRuleExpressionCellRenderer INSTANCE = new EquipmentRuleExpressionCellRenderer();

    /**
     * DefaultTableCellRenderer returns itself, so one label object is reused for every expression
     * cell.
     */
    private final DefaultTableCellRenderer rendererForExpressionText = new DefaultTableCellRenderer();
    private EquipmentRuleExpressionCellEditorContext editorContext;
    /**
     * Kept only so it can be passed on to a delegate renderer that supports converter contexts;
     * the type field below serves the same purpose.
     */
    private ConverterContext converterContext;
    private Class<?> type;

    static {
        MESCellRendererManager.registerRenderer(ExpressionWithDescriptionAndIdentifier.class, INSTANCE);
    }

    public EquipmentRuleExpressionCellRenderer() {
        setName("expressionRendererPanel");
        setLayout(new BorderLayout());
        JButton editorButton = ExpressionCellEditor.createFxButton();
        editorButton.setName("expressionRendererButton");
        // The button sits on the trailing side of the BorderLayout; the text component is placed
        // in CENTER at render time.
        add(editorButton, BorderLayout.AFTER_LINE_ENDS);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof ExpressionWithDescriptionAndIdentifier) {
            String expressionText = getRuleExpressionDisplayTextForGrid((ExpressionWithDescriptionAndIdentifier) value);
            // Adding the same label to CENTER again moves it instead of adding a second child, so
            // the panel keeps one button and one label.
            add(rendererForExpressionText.getTableCellRendererComponent(table, expressionText, isSelected, hasFocus, row, column), BorderLayout.CENTER);
            return this;
        } else {
            // Any value that is not the expression type reaches this branch, null included, and it
            // needs a non-null editor context.
            TableCellRenderer rendererForParameterType = getEditorContext().getEquipmentRuleEditorDescriptor().getCellRenderer();
            if (rendererForParameterType instanceof ConverterContextSupport) {
                ((ConverterContextSupport) rendererForParameterType).setConverterContext(getConverterContext());
                ((ConverterContextSupport) rendererForParameterType).setType(getType());
            }
            // The delegate's component is returned directly, without the fx button.
            return rendererForParameterType.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    static String getRuleExpressionDisplayTextForGrid(ExpressionWithDescriptionAndIdentifier ruleExpression) {
        // Example: an expression "a+b" gives "=a+b". Without an expression the text is null, which
        // DefaultTableCellRenderer shows as an empty cell.
        return ruleExpression.hasExpression() ? "=" + ruleExpression.getExpression() : null;
    }

    @Override
    public void setEditorContext(EditorContext editorContext) {
        // Null clears the context, and any context type other than
        // EquipmentRuleExpressionCellEditorContext is rejected with IllegalArgumentException.
        if (editorContext == null) {
            this.editorContext = null;
            return;
        }
        if (!(editorContext instanceof EquipmentRuleExpressionCellEditorContext)) {
            throw new IllegalArgumentException("bad context");
        }
        this.editorContext = (EquipmentRuleExpressionCellEditorContext) editorContext;
    }

    @Override
    public EquipmentRuleExpressionCellEditorContext getEditorContext() {
        return editorContext;
    }

    @Override
    public void setConverterContext(ConverterContext converterContext) {
        this.converterContext = converterContext;
    }

    @Override
    public ConverterContext getConverterContext() {
        return converterContext;
    }


    @Override
    public void setType(Class<?> type) {
        this.type = type;
    }

    @Override
    public Class<?> getType() {
        return type;
    }

}
