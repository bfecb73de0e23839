/*
 * Renders table cells holding an ExpressionWithDescription as their grid display text, next to an
 * fx button. Other values are delegated to the cell renderer of the parameter attribute descriptor
 * in the ExpressionCellEditorContext. A single shared instance is registered with
 * MESCellRendererManager at class load, and ExpressionCellEditor registers it again for each
 * attribute type. The converter context and type set by the grid are kept only so they can be
 * passed to that delegate renderer.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ConverterContextSupport;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorContextSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.EditorComponentPanel;
import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Cell Renderer for {@link ExpressionWithDescription}.
 * <p>
 * Renders the expression text next to an fx button; other values are rendered by the cell renderer
 * of the parameter attribute's editor descriptor.
 */
public class ExpressionCellRenderer
        extends EditorComponentPanel
        implements TableCellRenderer, EditorContextSupport, ConverterContextSupport {

    private static final long serialVersionUID = -1178092380242400224L;

    /**
     * Singleton instance.
     */
    static final ExpressionCellRenderer INSTANCE = new ExpressionCellRenderer();

    /**
     * Shared label for expression text. DefaultTableCellRenderer returns itself, so each call
     * reuses it.
     */
    private final DefaultTableCellRenderer rendererForExpressionText = new DefaultTableCellRenderer();
    /** Could be set to null by {@link #setEditorContext(EditorContext)} */
    private ExpressionCellEditorContext editorContext;
    private ConverterContext converterContext;
    private Class<?> type;

    /**
     * Register for class {@link ExpressionWithDescription} first. Further registrations are made per attribute type
     * in {@link ExpressionCellEditor#getExpressionCellEditorContext}.
     */
    static {
        MESCellRendererManager.registerRenderer(ExpressionWithDescription.class, INSTANCE);
    }


    /**
     * Constructor.
     */
    public ExpressionCellRenderer() {
        setName("expressionRendererPanel");
        setLayout(new BorderLayout());
        JButton editorButton = ExpressionCellEditor.createFxButton();
        editorButton.setName("expressionRendererButton");
        // The button takes the trailing side; CENTER is filled on each render call.
        add(editorButton, BorderLayout.AFTER_LINE_ENDS);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        if (value instanceof ExpressionWithDescription) {
            // The text comes from the expression's own getDisplayTextForGrid, with no prefix added
            // here.
            String expressionText = ((ExpressionWithDescription) value).getDisplayTextForGrid();
            // Adding the same label to CENTER again moves it within the panel, so repeated renders
            // never stack labels.
            add(rendererForExpressionText.getTableCellRendererComponent(table, expressionText, isSelected, hasFocus, row, column), BorderLayout.CENTER);
            return this;
        } else {
            // Null and every non-expression value come here. The editor context must have been
            // set, and its descriptor supplies the renderer for the attribute's plain value.
            TableCellRenderer rendererForParameterType = getEditorContext().getParameterAttributeDescriptor().getCellRenderer();
            if (rendererForParameterType instanceof ConverterContextSupport) {
                // Forward the converter context and type; some renderers need them
                ((ConverterContextSupport) rendererForParameterType).setConverterContext(getConverterContext());
                ((ConverterContextSupport) rendererForParameterType).setType(getType());
            }
            // The delegate's component is returned directly, without the fx button.
            return rendererForParameterType.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    @Override
    public void setEditorContext(EditorContext theContext) {
        if (theContext == null) {
            this.editorContext = null;
            return;
        }
        // Only ExpressionCellEditorContext is accepted; a different context type raises
        // IllegalArgumentException, while null clears the field.
        if (!(theContext instanceof ExpressionCellEditorContext)) {
            throw new IllegalArgumentException("bad context");
        }
        this.editorContext = (ExpressionCellEditorContext) theContext;
    }

    @Override
    public ExpressionCellEditorContext getEditorContext() {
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
