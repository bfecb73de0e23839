package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleSupport;
import com.jidesoft.grid.JideCellEditor;
import com.jidesoft.validation.ValidationResult;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Wrapper for bound {@link MESGridTable}-cells which delegates many actions to the wrapped cell editor.
 * <p>
 * The wrapped {@link TableCellEditor} is taken from the {@link EditorDescriptor} provided as the
 * {@link EditorContext#getUserObject() user object} of the {@link EditorContext}.
 * <p>
 * While editing, this editor listens as {@link CellEditorListener} to the wrapped table cell editor. When
 * {@link CellEditorListener#editingStopped(ChangeEvent)} or {@link CellEditorListener#editingCanceled(ChangeEvent)}
 * occurs, editing of this instance is stopped resp. cancelled as well. This enables e.g. the tracking if editing has
 * been confirmed or cancelled in the wrapped {@link TableCellEditor}.
 * <p>
 * Subclasses decide via {@link #wrapTableCellEditorComponent(Component, JTable, Object, boolean, int, int)} how the
 * component of the wrapped editor is embedded.
 */
public abstract class TableCellEditorWrapper extends ContextSensitiveCellEditor {

    private static final long serialVersionUID = -4811936005635348470L;

    private final transient TableCellEditor wrappedTableCellEditor;

    private final transient CellEditorListener wrappedCellEditorListener;

    private boolean hasValueBeenEditedInWrappedTableCellEditor;

    /**
     * The wrapped editor comes from the EditorDescriptor in the context's user object, and the
     * cast fails if the context carries anything else. The listener exists only when a wrapped
     * editor does.
     */
    public TableCellEditorWrapper(EditorContext context) {
        this.wrappedTableCellEditor = createWrappedTableCellEditor(context);
        this.wrappedCellEditorListener = wrappedTableCellEditor != null ?
                new CellEditorListener() {
                    @Override
                    public void editingStopped(ChangeEvent e) {
                        editingStoppedInWrappedCellEditor(e);
                    }

                    @Override
                    public void editingCanceled(ChangeEvent e) {
                        editingCanceledInWrappedCellEditor(e);
                    }
                } :
                null;
    }

    private TableCellEditor createWrappedTableCellEditor(EditorContext context) {
        return (TableCellEditor) ((EditorDescriptor) context.getUserObject()).getCellEditor();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // The wrapped component is fetched and embedded first; only then is the flag reset and the
        // listener attached for this edit.
        final Component component = wrapTableCellEditorComponent(
                getTableCellEditorComponentToWrap(table, value, isSelected, row, column),
                table,
                value,
                isSelected,
                row,
                column);

        // Each new edit starts as not edited in the wrapped editor.
        hasValueBeenEditedInWrappedTableCellEditor = false;
        if (wrappedTableCellEditor != null) {
            // This listener is removed again by the wrapped editor's stop or cancel callback, or
            // by editingFinished.
            wrappedTableCellEditor.addCellEditorListener(wrappedCellEditorListener);
        }
        return component;
    }

    /**
     * Default implementation returns null, if no {@link #wrappedTableCellEditor} is set.<br>
     * Else it takes over the converter settings to the wrapped table cell editor, if possible, and retrieves the
     * table cell editor component of the wrapped table cell editor.
     * 
     * @param table
     *            {@link JTable}
     * @param value
     *            edited value
     * @param isSelected
     *            true if the cell is selected
     * @param row
     *            row index of the cell
     * @param column
     *            column index of the cell
     * 
     * @return the retrieved table cell editor component from {@link #wrappedTableCellEditor}
     */
    protected Component getTableCellEditorComponentToWrap(JTable table, Object value,
            boolean isSelected, int row, int column) {
        if (wrappedTableCellEditor == null) {
            return null;
        }

        // Converter settings are copied before the component is requested, so the wrapped editor
        // converts values the same way this editor does.
        if (wrappedTableCellEditor instanceof ContextSensitiveCellEditor) {
            final ContextSensitiveCellEditor contextSensitiveEditor = (ContextSensitiveCellEditor) wrappedTableCellEditor;
            contextSensitiveEditor.setUseConverterContext(isUseConverterContext());
            contextSensitiveEditor.setConverterContext(getConverterContext());
            contextSensitiveEditor.setConverter(getConverter());
            contextSensitiveEditor.setType(getType());
        }

        return wrappedTableCellEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    /**
     * Wraps the table cell editor component derived from
     * {@link #getTableCellEditorComponentToWrap(JTable, Object, boolean, int, int)}.
     * 
     * @param editorComponentToWrap
     *            the component of the wrapped table cell editor, may be null
     * @param table
     *            {@link JTable}
     * @param value
     *            edited value
     * @param isSelected
     *            true if the cell is selected
     * @param row
     *            row index of the cell
     * @param column
     *            column index of the cell
     * 
     * @return table cell editor component which includes the wrapped table cell editor component
     */
    protected abstract Component wrapTableCellEditorComponent(
            Component editorComponentToWrap,
            JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column);

    /**
     * Stops listening to the wrapped editor and calls {@link #stopCellEditing(boolean)} with true.
     * 
     * @param e
     *            fired {@link ChangeEvent}
     */
    protected void editingStoppedInWrappedCellEditor(ChangeEvent e) {
        // This is reached only through the listener, which exists only when a wrapped editor is
        // set, so the editor is non-null here.
        wrappedTableCellEditor.removeCellEditorListener(wrappedCellEditorListener);
        stopCellEditing(true);
    }

    /**
     * Stops listening to the wrapped editor and calls {@link #cancelCellEditing(boolean)} with true.
     * 
     * @param e
     *            fired {@link ChangeEvent}
     */
    protected void editingCanceledInWrappedCellEditor(ChangeEvent e) {
        wrappedTableCellEditor.removeCellEditorListener(wrappedCellEditorListener);
        cancelCellEditing(true);
    }

    /**
     * @return true if the value has already been edited on an instance of a wrapped table cell editor
     */
    public boolean hasValueBeenEditedInWrappedEditor() {
        return hasValueBeenEditedInWrappedTableCellEditor;
    }

    @Override
    public Object getCellEditorValue() {
        // Without a wrapped editor the value is always null.
        return wrappedTableCellEditor != null ? wrappedTableCellEditor.getCellEditorValue() : null;
    }

    @Override
    public boolean stopCellEditing() {
        // Stops coming from the table count as edits in the wrapped editor; the pop-up path in
        // subclasses passes false instead.
        return stopCellEditing(true);
    }

    protected boolean stopCellEditing(boolean fromWrappedEditor) {
        // The flag is set before super.stopCellEditing and stays set even if the stop is refused;
        // validate reads it.
        hasValueBeenEditedInWrappedTableCellEditor = fromWrappedEditor;
        boolean stopped = super.stopCellEditing();
        if (stopped) {
            editingFinished();
        }
        return stopped;
    }

    @Override
    public void cancelCellEditing() {
        cancelCellEditing(true);
    }

    protected void cancelCellEditing(boolean fromWrappedEditor) {
        hasValueBeenEditedInWrappedTableCellEditor = fromWrappedEditor;
        // A cancel always finishes, whatever the flag.
        super.cancelCellEditing();
        editingFinished();
    }

    protected void editingFinished() {
        if (wrappedTableCellEditor != null) {
            // This also runs after the stop or cancel callbacks have already removed the listener,
            // so the removal must tolerate an absent listener.
            wrappedTableCellEditor.removeCellEditorListener(wrappedCellEditorListener);
        }
    }

    @Override
    public MESEditValidationResult validate(Object oldValue, Object newValue) {
        // This editor's own validation runs first, and a null result counts as valid.
        ValidationResult vr = super.validate(oldValue, newValue);
        if ((vr != null) && (!vr.isValid())) {
            return MESEditValidationResult.create(vr);
        }

        // The wrapped editor validates only values that came from it. Values confirmed in a pop-up
        // (flag false) pass as OKAY.
        if (hasValueBeenEditedInWrappedEditor() && (wrappedTableCellEditor instanceof JideCellEditor)) {
            return MESEditValidationResult.create(((JideCellEditor) wrappedTableCellEditor).validate(oldValue, newValue));
        } else {
            return MESEditValidationResult.OKAY;
        }
    }

    @Override
    public boolean isEditorStyleSupported(int editorStyle) {
        // Style support follows the wrapped editor when it implements EditorStyleSupport.
        if (wrappedTableCellEditor instanceof EditorStyleSupport) {
            return ((EditorStyleSupport) wrappedTableCellEditor).isEditorStyleSupported(editorStyle);
        } else {
            return super.isEditorStyleSupported(editorStyle);
        }
    }

    @Override
    public void setEditorStyle(int editorStyle) {
        // The style is kept here too, so getEditorStyle on this wrapper matches the wrapped
        // editor.
        super.setEditorStyle(editorStyle);
        if (wrappedTableCellEditor instanceof EditorStyleSupport) {
            ((EditorStyleSupport) wrappedTableCellEditor).setEditorStyle(editorStyle);
        }
    }

}
