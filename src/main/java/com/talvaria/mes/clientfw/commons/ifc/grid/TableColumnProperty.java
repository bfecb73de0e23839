/*
 * Exposes one column of a Swing TableModel as a single JIDE Property whose value, type, contexts,
 * editability and editor style follow a row chosen by setRowIndex. Each row change re-reads the
 * row's metadata from the model, using per-cell answers when the model is a
 * ContextSensitiveTableModel or EditorStyleTableModel and the configured values otherwise. It
 * registers itself as a TableModelListener only while some listener wants "value" changes, and it
 * refreshes when an event touches its cell. Calling destruct detaches it and drops the model
 * reference, after which it counts as destructed.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleTableModel;
import com.jidesoft.grid.Property;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESEditorStyleSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.util.Objects;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TableColumnProperty extends Property implements IDestructible, TableModelListener {

    private static final long serialVersionUID = 6038468328399822865L;
    private final int columnIndex;
    /**
     * The configured contexts and style are kept apart from the live ones so that per-row
     * overrides never erase them and can be restored for models without per-cell information.
     */
    private ConverterContext configuredConverterContext;
    private EditorContext configuredEditorContext;
    private int configuredEditorStyle = IMESEditorStyleSupport.EDITOR_STYLE_NORMAL;
    /**
     * Any negative index means no current row; the initial MIN_VALUE puts the property in that
     * state until setRowIndex is called.
     */
    private int rowIndex = Integer.MIN_VALUE;
    private Object currentValue;
    private boolean isObservingTableModelChanges = false;
    private TableModel tableModel;

    public TableColumnProperty(String propertyName, TableModel underlyingTableModel, int columnIdx) {
        super(propertyName, underlyingTableModel.getColumnName(columnIdx), underlyingTableModel.getColumnClass(columnIdx));
        this.tableModel = underlyingTableModel;
        this.columnIndex = columnIdx;
    }

    /**
     * Copies every descriptive attribute of the model's Property at the column; because the copy
     * goes through the overridden setters, the copied contexts and style also become the
     * configured fallbacks.
     */
    public TableColumnProperty(BasicTableModel<?> underlyingTableModel, int columnIdx) {
        this.tableModel = underlyingTableModel;
        this.columnIndex = columnIdx;
        configureWithProperty(underlyingTableModel.getPropertyAt(columnIndex));
    }

    public final void configureWithProperty(Property property) {
        setName(property.getName());
        setDescription(property.getDescription());
        setType(property.getType());
        setCategory(property.getCategory());
        setDisplayName(property.getDisplayName());
        setFocusDisplayName(property.getFocusDisplayName());
        setConverterContext(property.getConverterContext());
        setEditorContext(property.getEditorContext());
        setEditorStyle(property.getEditorStyle());
    }

    @Override
    public final void setConverterContext(ConverterContext converterContext) {
        configuredConverterContext = converterContext;
        setConverterContextInternal(converterContext);
    }

    private void setConverterContextInternal(ConverterContext converterContext) {
        super.setConverterContext(converterContext);
    }

    @Override
    public final void setEditorContext(EditorContext editorContext) {
        configuredEditorContext = editorContext;
        setEditorContextInternal(editorContext);
    }

    private void setEditorContextInternal(EditorContext editorContext) {
        super.setEditorContext(editorContext);
    }

    @Override
    public final void setEditorStyle(int editorStyle) {
        configuredEditorStyle = editorStyle;
        setEditorStyleInternal(editorStyle);
    }

    private void setEditorStyleInternal(int editorStyle) {
        super.setEditorStyle(editorStyle);
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
        configurePropertyForCurrentRow();
    }

    /**
     * Picks the per-row source for type and contexts. For example, a row index of 2 on a
     * ContextSensitiveTableModel takes getCellClassAt(2, columnIndex), while -1 resets to String
     * with null contexts; updateState must follow so the value matches the new type.
     */
    private void configurePropertyForCurrentRow() {
        if (this.rowIndex >= 0) {
            if (this.tableModel instanceof ContextSensitiveTableModel) {
                ContextSensitiveTableModel tableModel = (ContextSensitiveTableModel) this.tableModel;
                setType(tableModel.getCellClassAt(rowIndex, columnIndex));
                setConverterContextInternal(tableModel.getConverterContextAt(rowIndex, columnIndex));
                setEditorContextInternal(tableModel.getEditorContextAt(rowIndex, columnIndex));
            } else {
                setType(this.tableModel.getColumnClass(columnIndex));
                setConverterContextInternal(configuredConverterContext);
                setEditorContextInternal(configuredEditorContext);
            }
        } else {
            setType(String.class);
            setConverterContextInternal(null);
            setEditorContextInternal(null);
        }
        updateState();
    }

    /**
     * Reloads the cell value, editability and editor style for the current row; without a row the
     * property becomes read-only with a null value, and a "value" event is sent only if the value
     * differs.
     */
    private void updateState() {
        Object oldValue = currentValue;
        if (rowIndex >= 0) {
            currentValue = tableModel.getValueAt(rowIndex, columnIndex);
            setEditable(tableModel.isCellEditable(rowIndex, columnIndex));
            if (tableModel instanceof EditorStyleTableModel) {
                setEditorStyleInternal(((EditorStyleTableModel) tableModel).getEditorStyleAt(rowIndex, columnIndex));
            } else {
                setEditorStyleInternal(configuredEditorStyle);
            }
        } else {
            currentValue = null;
            setEditable(false);
            setEditorStyleInternal(IMESEditorStyleSupport.EDITOR_STYLE_READ_ONLY);
        }
        firePropertyChange("value", oldValue, currentValue);
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setValue(Object value) {
        // A row must be selected first, since writes go straight to the model cell; the state is
        // re-read afterwards so the model's possibly converted value is what listeners see.
        if (rowIndex < 0) {
            throw new IllegalStateException("No current row index set");
        }
        tableModel.setValueAt(value, rowIndex, columnIndex);
        updateState();
    }

    public Object getValue() {
        return currentValue;
    }

    @Override
    protected synchronized void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Events with equal old and new values, including null to null, are dropped, so repeated
        // refreshes of an unchanged cell stay silent.
        if (!Objects.equals(oldValue, newValue)) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        startObservingTableModelChangesIfNecessary();
    }

    @Override
    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        super.addPropertyChangeListener(propertyName, listener);
        startObservingTableModelChangesIfNecessary();
    }

    private void startObservingTableModelChangesIfNecessary() {
        // Registration happens once, guarded by the flag, so adding several value listeners does
        // not register this object twice on the model.
        if (!isObservingTableModelChanges && hasPropertyChangeListenerForValueProperty()) {
            tableModel.addTableModelListener(this);
            isObservingTableModelChanges = true;
        }
    }

    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        stopObservingTableModelChangesIfNecessary();
    }

    private void stopObservingTableModelChangesIfNecessary() {
        if (isObservingTableModelChanges && !hasPropertyChangeListenerForValueProperty()) {
            stopObservingTableModelChanges();
        }
    }

    /**
     * A plain listener receives every property, so it counts as a value listener; a named proxy
     * counts only when bound to "value".
     */
    private boolean hasPropertyChangeListenerForValueProperty() {
        for (PropertyChangeListener listener : getPropertyChangeListeners()) {
            if (!(listener instanceof PropertyChangeListenerProxy)) {
                return true;
            }
            if (((PropertyChangeListenerProxy) listener).getPropertyName().equals("value")) {
                return true;
            }
        }
        return false;
    }

    private void stopObservingTableModelChanges() {
        if (isObservingTableModelChanges) {
            tableModel.removeTableModelListener(this);
            isObservingTableModelChanges = false;
            // The cached value is cleared because, without model events, it could go stale until
            // the next setRowIndex or setValue.
            currentValue = null;
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        if (this.rowIndex < 0) {
            return;
        }
        // Only events whose row range includes the current row matter; for an UPDATE on rows 3 to
        // 7 at column 2, a property at row 5 in column 4 ignores it, while ALL_COLUMNS or an
        // insert or delete in that range triggers a refresh.
        if ((e.getFirstRow() <= this.rowIndex) && (this.rowIndex <= e.getLastRow())) {
            if (e.getType() == TableModelEvent.UPDATE) {
                int column = e.getColumn();
                if ((column != this.columnIndex) && column != TableModelEvent.ALL_COLUMNS) {
                    return;
                }
            }
            updateState();
        }
    }

    @Override
    public void destruct() {
        // The null model reference doubles as the destructed marker, so a second call does
        // nothing.
        if (!wasDestructed()) {
            stopObservingTableModelChanges();
            this.tableModel = null;
        }
    }

    public boolean wasDestructed() {
        return this.tableModel == null;
    }
}
