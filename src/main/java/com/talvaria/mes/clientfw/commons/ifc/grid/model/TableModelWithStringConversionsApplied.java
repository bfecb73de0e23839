/*
 * Presents a context-sensitive table model with converted cells turned into Strings: reads pass
 * through an ObjectConverter's toString, writes of Strings or null pass through fromString, and
 * such cells report String as their class and null converter and editor contexts, so the viewer
 * does not convert them again. The converter for a cell is taken from the cell editor's converter
 * when the wrapped model has no converter context for it. Otherwise it comes from
 * ObjectConverterManager for the cell class. A DefaultObjectConverter or a wrapper built with
 * applyConversions false means the cell is left unconverted. The static factory wraps a model only
 * when some non-String column has a cell with a converter or editor context.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.DefaultObjectConverter;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.TableModelWrapper;

import javax.swing.CellEditor;

/**
 * <p>
 * Table model that delegates calls to the wrapped table model {@link #getWrappedTableModel()},
 * but applies String conversions to all values of columns, for which a converter is needed
 * (defined by the column's {@link ConverterContext} or {@link EditorContext}).
 * </p>
 * 
 * @param <TableModelType> the type of the wrapped table model
 */
public class TableModelWithStringConversionsApplied<TableModelType extends ContextSensitiveTableModel>
        extends ContextSensitiveTableModelWrapper<TableModelType>
        implements TableModelWrapper {

    /**
     * Sentinel row index passed to shallConvertValueToString by getColumnClass to ask for a
     * decision for the whole column.
     */
    private static final int ALL_ROWS = -1;

    /**
     * Returns the wrapped table model {@code tableModel} itself, if no String conversions need to
     * be applied to at least one column. Otherwise it returns a new
     * {@link TableModelWithStringConversionsApplied}.
     * 
     * @param tableModel the table model to check
     * @return the given table model or a wrapper applying String conversions
     */
    public static ContextSensitiveTableModel applyConversionsIfNecessary(ContextSensitiveTableModel tableModel) {
        
        // Only non-String columns are scanned, and the first cell found with a converter or an
        // editor context ends the scan with a wrapper; a model with zero rows is always returned
        // unwrapped.
        final int rowCount = tableModel.getRowCount();
        final int columnCount = tableModel.getColumnCount();
        
        for (int columnIndex = 0; columnIndex < columnCount; ++columnIndex) {
            if (! String.class.equals(tableModel.getColumnClass(columnIndex))) {
                
                for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                    final ConverterContext converterContext = tableModel.getConverterContextAt(rowIndex, columnIndex);
                    final EditorContext editorContext = tableModel.getEditorContextAt(rowIndex, columnIndex);
                    if (converterContext != null || editorContext != null) {
                        return new TableModelWithStringConversionsApplied<ContextSensitiveTableModel>(tableModel, true);
                    }
                }
            }
        }
        
        return tableModel;
    }
    
    /**
     * When false, getObjectConverterAt finds no converter for any cell, so every method simply
     * delegates to the wrapped model.
     */
    private final boolean applyConversions;

    public TableModelWithStringConversionsApplied(TableModelType tableModel, boolean applyConversions) {
        super(tableModel);
        
        this.applyConversions = applyConversions;
    }

    @Override
    public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
        
        if (shallConvertValueToString(rowIndex, columnIndex)) {
            return String.class;
        }
        
        return getWrappedTableModel().getCellClassAt(rowIndex, columnIndex);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        
        // The column's class is decided from row 0 only, so a column whose first row is converted
        // reports String even if later rows are not; with no rows the wrapped model's class is
        // returned.
        if (shallConvertValueToString(ALL_ROWS, columnIndex)) {
            return String.class;
        }
        
        return getWrappedTableModel().getColumnClass(columnIndex);
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        Object value = getWrappedTableModel().getValueAt(rowIndex, columnIndex);
        
        final ObjectConverter objectConverter = getObjectConverterAt(rowIndex, columnIndex);
        // The context must come from the wrapped model, because this class's own
        // getConverterContextAt returns null for exactly the cells it converts.
        final ConverterContext converterContext = getWrappedTableModel().getConverterContextAt(rowIndex, columnIndex);
        if (objectConverter != null && objectConverter.supportToString(value, converterContext)) {
            value = objectConverter.toString(value, converterContext);
        }
        
        return value;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only Strings and null are parsed back; values of any other type go to the wrapped model
        // unchanged, as do Strings the converter does not support.
        if (value instanceof String || value == null) {
            
            final String stringValue = (String) value;
            
            final ObjectConverter objectConverter = getObjectConverterAt(rowIndex, columnIndex);
            final ConverterContext converterContext = getWrappedTableModel().getConverterContextAt(rowIndex, columnIndex);
            if (objectConverter != null && objectConverter.supportFromString(stringValue, converterContext)) {
                value = objectConverter.fromString(stringValue, converterContext);
            }
        }
        
        getWrappedTableModel().setValueAt(value, rowIndex, columnIndex);
    }

    @Override
    public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
        if (shallConvertValueToString(rowIndex, columnIndex)) {
            // Hiding the context for a converted cell keeps the viewer from applying a converter
            // to a value that is already a String.
            return null;
        }
        return getWrappedTableModel().getConverterContextAt(rowIndex, columnIndex);
    }

    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        if (shallConvertValueToString(rowIndex, columnIndex)) {
            return null;
        }
        return getWrappedTableModel().getEditorContextAt(rowIndex, columnIndex);
    }

    protected ObjectConverter getObjectConverterAt(int rowIndex, int columnIndex) {
        
        if (! applyConversions) {
            return null;
        }
        
        final ConverterContext converterContext = getWrappedTableModel().getConverterContextAt(rowIndex, columnIndex);
        if (converterContext == null) {
            // without a converter context we might get the converter from a cell editor to support editing
            final ObjectConverter converterFromCellEditor = getConverterFromCellEditor(rowIndex, columnIndex);
            if (converterFromCellEditor != null) {
                return converterFromCellEditor;
            }
        }
        
        // This lookup is reached both with a non-null context and, when no editor converter was
        // found, with a null context for the plain cell class.
        final ObjectConverter objectConverter = 
            ObjectConverterManager.getConverter(
                    getWrappedTableModel().getCellClassAt(rowIndex, columnIndex), converterContext);
        
        // The default converter counts as no conversion, so plain values keep their own class and
        // are not turned into Strings.
        if (objectConverter instanceof DefaultObjectConverter) {
            return null;
        }
        
        return objectConverter;
    }

    private ObjectConverter getConverterFromCellEditor(int rowIndex, int columnIndex) {

        final EditorContext editorContext = getWrappedTableModel().getEditorContextAt(rowIndex, columnIndex);
        if (editorContext != null) {
            final CellEditor cellEditor = CellEditorManager.getEditor(getWrappedTableModel().getCellClassAt(rowIndex, columnIndex), editorContext);
            // Only this editor type exposes a converter; any other editor yields null and the
            // lookup falls back to ObjectConverterManager.
            if (cellEditor instanceof ContextSensitiveCellEditor) {
                return ((ContextSensitiveCellEditor) cellEditor).getConverter();
            }
        }
        return null;
    }

    protected boolean shallConvertValueToString(int rowIndex, int columnIndex) {
        
        if (rowIndex == ALL_ROWS) {
            // A column-wide query is answered by asking about row 0, for example getColumnClass(2)
            // checks cell (0, 2).
            return 
                getRowCount() > 0 
                ? shallConvertValueToString(0, columnIndex) 
                : false;
        }
        
        final ObjectConverter objectConverter = getObjectConverterAt(rowIndex, columnIndex);
        if (objectConverter == null) {
            return false;
        }
        
        // A cell counts as converted only when a converter exists and its supportToString accepts
        // the cell's current value with the wrapped model's context.
        return objectConverter.supportToString(getValueAt(rowIndex, columnIndex), getWrappedTableModel().getConverterContextAt(rowIndex, columnIndex));
    }

}
