package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Factory for default cell editors.
 * <p>
 * The default factory calls the empty default constructor (no arguments) of the CellEditor class.
 *
 */
public class DefaultCellEditorFactory implements ICellEditorFactoryEx {

    /** class of the cell editor produced by this factory */
    private final Class<? extends CellEditor> cellEditorClass;

    /**
     * Constructor
     * @param editorClass see {@link #cellEditorClass}
     */
    public DefaultCellEditorFactory(Class<? extends CellEditor> editorClass) {
        this.cellEditorClass = editorClass;
    }

    public Class<? extends CellEditor> getCellEditorClass() {
        return this.cellEditorClass;
    }

    public CellEditor create() {
        try {
            // Requires an accessible no-argument constructor on the editor class. Reflection
            // failures are rethrown as MESRuntimeException.
            return cellEditorClass.newInstance();
        } catch (InstantiationException e) {
            throw new MESRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Default implementation for registration for a specific class and cell editor factory. The default
     * implementation creates an EditorContext and calls the method {@link CellEditorManager#registerEditor(Class,
     * CellEditorFactory, EditorContext)}. {@inheritDoc}
     */
    public EditorContext register(Class<?> type) {
        // The context is named after the editor class and has no user object. The same context is
        // used for both the editor and the renderer, so the renderer is found with the editor.
        final EditorContext editorContext = createEditorContextWithUserObject(null);
        CellEditorManager.registerEditor(type, this, editorContext);
        registerCellRenderer(type, editorContext);
        return editorContext;
    }

    /**
     * Creates an EditorContext object having the cell editor class's name and passed user object.
     * @param userObject see {@link EditorContext#EditorContext(String, Object)}
     * @return a newly created and initialized EditorContext instance
     */
    protected EditorContext createEditorContextWithUserObject(Object userObject) {
        // The context name is always the editor class name. Only the user object differs between
        // the registration context and per-property contexts.
        return new EditorContext(cellEditorClass.getName(), userObject);
    }

    /**
     * Registers possibly required cell renderers.
     * @param type see {@link #register(Class)}
     * @param editorContext see {@link #register(Class)}
     */
    protected void registerCellRenderer(Class<?> type, EditorContext editorContext) {
        // Subclasses may return null contexts. In that case no renderer is registered.
        if (editorContext != null) {
            registerDefaultCellRenderer(type, editorContext);
        }
    }

    /**
     * Default implementation creates an editor context with the bean property descriptor as user object.
     * {@inheritDoc}
     */
    public EditorContext createEditorContext(IMESBeanPropertyDescriptor beanPropDescr) {
        // The property descriptor becomes the user object, giving the editor access to its data
        // dictionary element.
        return createEditorContextWithUserObject(beanPropDescr);
    }

    /**
     * Default implementation which has no effect, returns <code>null</code>. {@inheritDoc}
     */
    public ConverterContext createConverterContext(IMESBeanPropertyDescriptor beanPropDescr) {
        return null;
    }

    /**
     * Default implementation which has no effect, returns <code>null</code>. {@inheritDoc}
     */
    public ComparatorContext createComparatorContext(IMESBeanPropertyDescriptor beanPropDescr) {
        return null;
    }

    /**
     * Utility class to register a simple cell renderer with the default renderer.
     * <p>
     * The default cell renderer can display cell background and other table specific attributes.
     *
     */
    private static class DefaultCellRenderer extends ContextSensitiveCellRenderer {

        /** serial version UID */
        private static final long serialVersionUID = 1L;
    }

    /** instance of default cell renderer */
    private static final TableCellRenderer DEFAULT_CELL_RENDERER = new DefaultCellRenderer();

    /**
     * Registers the default cell renderer.
     * <p>
     * After registration in the CellRendererManager, the default cell renderer is used for the class according to the
     * EditorContext.
     * @param type class of the cell to be registered
     * @param editorContext editor context used for registration
     */
    public static void registerDefaultCellRenderer(Class<?> type, EditorContext editorContext) {
        CellRendererManager.registerRenderer(type, DEFAULT_CELL_RENDERER, editorContext);
    }

}
