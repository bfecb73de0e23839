package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.StyleModel;
import com.jidesoft.grid.TableSelectionEvent;
import com.jidesoft.grid.TableSelectionListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps one selection flag per row, one cell style per displayed column and one descriptor per
 * displayed column. When a select column exists it is displayed column 0, and every data column is
 * shifted right by one.
 */
public abstract class AbstractGridTableModel extends AbstractTableModel implements ContextSensitiveTableModel, StyleModel, ISelectableGridTableModel {
    
    private static final long serialVersionUID = 9199814878878088303L;
    private static final Log LOGGER = LogFactory.getLog(AbstractGridTableModel.class);
    
    /**
     * Holds the cell styles.
     */
    private final List<MESCellStyle> colCellStyles = new Vector<>();
    /**
     * Holds the cell selection listener.
     */
    private final List<TableSelectionListener> selectionListeners = new ArrayList<>();
    /**
     * Column Headers.
     */
    protected final List<String> columnTitles = new Vector<>();
    /**
     * MES specific property descriptors behind the column index. The index references the displayed column index.
     * <p>If the table has a select column, this index contains an element more. Because it is the base for {@link ContextSensitiveTableModel},
     * so it considers the additional element.
     * @see #getMESPropertyDescriptor(int)
     */
    protected List<IMESExtendedPropertyDescriptor> mesPropertyDescriptors;
    /**
     * If the table has a select column.
     */
    protected boolean hasSelectColumn;
    /**
     * Flag indicating whether a touch screen is used.
     */
    protected boolean onTouchScreen;
    /**
     * Index of the object selection column.
     */
    private static final int OBJECT_SELECTION_COLUMN_INDEX = 0;
    /**
     * Array of the selected rows
     */
    protected List<Boolean> selectedRows;
    /**
     * Indicates that a change is already in process to avoid wrong circular invocations.
     */
    private boolean semaphore;
    /**
     * The background color for rows selected via multi selection.
     */
    private Color multiSelectionBackground;

    /**
     * Empty constructor for derived classes with library invocation.
     */
    public AbstractGridTableModel () {
    }

    /**
     * Initialize the class with normal client view class invocation.
     * @param withSelectColumn If grid has a selection column or not.
     * @param withTouchScreen  Flag indicating whether a touch screen is used or not.
     * @param nrRows           Number of rows within the grid's objects list.
     */
    public AbstractGridTableModel(final boolean withSelectColumn, final boolean withTouchScreen, final int nrRows) {
        super();
        onTouchScreen = withTouchScreen;
        // The field initializers have already run, so the selection event fired here reaches an
        // empty listener list.
        initSelectionMode(withSelectColumn, nrRows);
    }
    
    /**
     * Initializes the selection mode.
     * @param withSelectColumn True if the model has a select column.
     * @param nrRows           Number of rows for initializing the selected rows.
     */
    protected final void initSelectionMode(final boolean withSelectColumn, final int nrRows) {
        // setup selection.
        hasSelectColumn = withSelectColumn;
        // setup default selection size.
        if (withSelectColumn) {
            // One false flag per row, so flag indices match row indices; addObject, removeObject
            // and clear keep the two in step.
            selectedRows = new Vector<>(nrRows);
            for (int i = 0;i < nrRows; i++) {
                selectedRows.add(i, false);
            }
            // Covers rows 0 to nrRows - 1; with nrRows 0 the range becomes 0 to -1.
            fireSelectionChanged(OBJECT_SELECTION_COLUMN_INDEX, nrRows - 1);
        } else {
            // A null list marks a model without a select column; the selection methods check for
            // it and do nothing or return false.
            selectedRows = null;
        }
    }
    
    protected final void init(final boolean withSelectColumn, final int nrColumns) {
        
        if (withSelectColumn) {
            // The select column gets a blank title and a centered style first, so colCellStyles
            // indices equal displayed column indices.
            columnTitles.add("   ");
            MESCellStyle style = new MESCellStyle();
            style.setHorizontalAlignment(SwingConstants.CENTER);
            style.setVerticalAlignment(SwingConstants.CENTER);
            colCellStyles.add(style);
        }

        for (int i = 0; i < nrColumns; i++) {
            MESCellStyle style = new MESCellStyle();
            int horizontalAlignment = getHorizontalAlignment(i);
            // A negative alignment from the subclass falls back to the type-based default of
            // getDefaultHorizontalAlignment.
            if (horizontalAlignment < 0) {
                horizontalAlignment = getDefaultHorizontalAlignment(getColumnClass(i));
            }
            style.setHorizontalAlignment(horizontalAlignment);
            style.setVerticalAlignment(SwingConstants.CENTER);
            colCellStyles.add(style);
        }
        
        
    }

    /**
     * Adds a new object at the given index. If the index is -1, the object will be added
     * to the end of the list.
     * Needs to be called by child class - if it overrides it - before the child adds a row to make a safe range check on index.
     * @param index where to add, or -1 if at the end.
     */
    public void addObject(int index) {
        
        int rowIndex;
        if (selectedRows != null) {
            // -1 appends: with 3 rows the new flag lands at index 3. Otherwise inserting shifts
            // later flags, so they stay with their rows.
            if (index == -1) {
                selectedRows.add(false);
                rowIndex = selectedRows.size() - 1;
            } else {
                // Vector.add throws for an index beyond the size, which is the range check a
                // subclass gets by calling this before changing its own rows.
                selectedRows.add(index, false);
                rowIndex = index;
            }
            fireSelectionChanged(rowIndex);
        } 
    }

    /**
     * Removes the object at the given index.
     * Needs to be called by child class - if it overrides it - before the child removes a row to make a safe range check on index.
     * @param index of an object to remove.
     */
    public void removeObject(int index) {
        // Index -1 is ignored; any other out-of-range index makes Vector.remove throw before the
        // subclass removes its row.
        if (selectedRows != null && index != -1) {
            selectedRows.remove(index);
            fireSelectionChanged(index);
        }
    }
    
    /**
     * Removes all objects.
     */
    public void clear() {
        if (selectedRows != null) {
            selectedRows.clear();
            // Row index -1 in the event stands for "all rows" after a clear.
            fireSelectionChanged(-1);
        }
    }
    
    /**
     * Returns the horizontal alignment of a column; a negative value selects the default alignment of the column class.
     * @param columnIndex The column index (without select column) for which the alignment is wanted.
     * @return the alignment within its cells.
     */
    protected abstract int getHorizontalAlignment(final int columnIndex);
    

    /**
     * Overriden by subclass to define whether an object selection column is to be shown.
     * 
     * @return true if an object selection column is to be displayed
     */
    protected boolean hasSelectColumn() {
        return hasSelectColumn;
    }

    /**
     * Let's a class to find out whether column at given index is special select column.
     * @param columnIndex of column to find out whether it is a select or object custom column.
     * @return true if the column at the given index is a selection column.
     */
    protected boolean isSelectColumn(int columnIndex) {
        return hasSelectColumn && columnIndex == OBJECT_SELECTION_COLUMN_INDEX;
    }

    /**
     * Initializes the 'mesPropertyDescriptors' attribute.
     * @return The initialized list of MES extended property descriptors.
     */
    protected List<IMESExtendedPropertyDescriptor> initMESPropertyDescriptors() {
        final List<IMESExtendedPropertyDescriptor> propDesc = new Vector<IMESExtendedPropertyDescriptor>();
        if (hasSelectColumn()) {
             // Null placeholder for the select column, so list indices equal displayed column
             // indices and getColumnCount includes that column.
             propDesc.add(null);
        }
        return propDesc;
    }

    /**
     * Getter for a {@link IMESExtendedPropertyDescriptor} for a column index.
     * @param columnIndex The index for which a descriptor is wanted.
     * @return for the given index; otherwise <code>null</code>.
     */
    protected IMESExtendedPropertyDescriptor getMESPropertyDescriptor(final int columnIndex) {
        int theColumnIndex = columnIndex;
        if (hasSelectColumn) {
            // The caller passes an index without the select column: data column 0 maps to list
            // index 1.
            theColumnIndex++;
        }
        return mesPropertyDescriptors.get(theColumnIndex);
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the select column is editable; data cells are read only.
        return isSelectColumn(columnIndex);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // Counts the select column placeholder too; mesPropertyDescriptors must be set before the
        // grid asks for columns.
        return mesPropertyDescriptors.size();
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // On a touch screen, edits coming through the select column cell are ignored. The value
        // must be a Boolean; null fails on unboxing.
        if (isSelectColumn(columnIndex) && !onTouchScreen) {
            setRowSelected(rowIndex, (boolean) value, false);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        return columnTitles.get(column);
    }
    
    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getCellClassAt(int, int)
     */
    @Override
    public Class<?> getCellClassAt(int rowIndex, int columnIndex) {
        return getColumnClass(columnIndex);
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.StyleModel#getCellStyleAt(int, int)
     */
    @Override
    public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
        MESCellStyle style;
        
        // The column style is shared by all rows, and its alignment is refreshed on every call.
        // With a select column, data alignment is looked up one index lower.
        style = colCellStyles.get(columnIndex);
        if (hasSelectColumn()) {
            if (!isSelectColumn(columnIndex)) {
                style.setHorizontalAlignment(getHorizontalAlignment(columnIndex - 1));
            }
        } else {
            style.setHorizontalAlignment(getHorizontalAlignment(columnIndex));
        }
        
        // return the style, in case multi selection is turned on the style is modified.
        if (multiSelectionBackground != null && isRowSelected(rowIndex)) {
            // Copy before tinting, so the shared column style is not colored for unselected rows.
            style = new MESCellStyle(style);
            style.setBackground(multiSelectionBackground);
        }
            
        return style;
    }

    @Override
    public boolean isCellStyleOn() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getConverterContextAt(int, int)
     */
    @Override
    public ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
        // Uses the displayed index directly; the select column hits the null placeholder and gets
        // no converter context.
        IMESExtendedPropertyDescriptor descriptor = mesPropertyDescriptors.get(columnIndex);
        if (descriptor == null) {
            return null;
        } else {
            return descriptor.getConverterContext();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.ContextSensitiveTableModel#getEditorContextAt(int, int)
     */
    @Override
    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        IMESExtendedPropertyDescriptor descriptor = mesPropertyDescriptors.get(columnIndex);
        if (descriptor == null) {
            return null;
        } else {
            return descriptor.getEditorContext();
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.ISelectableGridTableModel#setRowSelected(int, boolean, boolean)
     */
    @Override
    public synchronized void setRowSelected(final int rowIndex, final boolean selected, final boolean refreshRow) {
        if (selectedRows == null) {
            return; // The table model has no selection modus.
        }
        // Out-of-range rows are ignored silently. getRowCount of the subclass must match the size
        // of selectedRows, or get below can still throw.
        if (rowIndex < 0 || getRowCount() <= rowIndex) {
            return;
        }
        final Boolean b = selectedRows.get(rowIndex);
        this.selectedRows.set(rowIndex, selected);
        // Listeners hear only real changes; setting a row to its current state fires nothing.
        if (!Objects.equals(b, selected)) {
            fireSelectionChanged(rowIndex);
        }
        // The flag blocks a nested row refresh when a table listener calls back here with
        // refreshRow true during fireTableRowsUpdated.
        if (refreshRow && !semaphore) {
            semaphore = true;
            fireTableRowsUpdated(rowIndex, rowIndex);
            semaphore = false;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.ISelectableGridTableModel#isRowSelected(int)
     */
    @Override
    public boolean isRowSelected(final int rowIndex) {
        if (selectedRows == null) {
            return false; // The table model has no selection modus.
        }
        if (rowIndex < 0 || getRowCount() <= rowIndex) {
            return false;
        }
        return selectedRows.get(rowIndex);
    }

    /**
     * Set multi selection background
     * @param selectionBackground backgound color to use when selected
     */
    public void setMultiSelectionBackground(Color selectionBackground) {
        this.multiSelectionBackground = selectionBackground;
    }

    /**
     * Returns the horizontal alignment depending on the property class.
     * @param propClass The data type.
     * @return The {@link SwingConstants#CENTER}, {@link SwingConstants#RIGHT} or  {@link SwingConstants#LEFT}.
     */
    public static int getDefaultHorizontalAlignment(final Class propClass) {
        return getDefaultHorizontalAlignment(propClass, false);
    }

    /**
     * Returns the horizontal alignment depending on the property class and if there are finite choice values.
     * @param propClass      The data type.
     * @param areChoiceValues If this is intended for a choice value presentation.
     * @return The {@link SwingConstants#CENTER}, {@link SwingConstants#RIGHT} or  {@link SwingConstants#LEFT}.
     */
    public static int getDefaultHorizontalAlignment(Class propClass, boolean areChoiceValues) {
        final int alignment;
        // Order matters: choice values are always left aligned whatever their type. Date here is
        // java.sql.Date, as imported.
        if (areChoiceValues) {
            alignment = SwingConstants.LEFT;
        } else if (MesClassUtility.doesExtend(propClass, String.class)) {
            alignment = SwingConstants.LEFT;
        } else if (MesClassUtility.doesExtend(propClass, new Class[] {boolean.class, Boolean.class})) {
            alignment = SwingConstants.CENTER;
        } else if (MesClassUtility.doesExtend(propClass, new Class[] {Date.class, Time.class})) {
            alignment = SwingConstants.RIGHT;
        } else if (MesClassUtility.doesExtend(propClass, new Class[] {Integer.class, int.class, Long.class, long.class, Float.class, float.class, Double.class, double.class, IMeasuredValue.class, UnitOfMeasure.class})) {
            alignment = SwingConstants.RIGHT;
        } else {
            // Unknown types fall back to left alignment and are logged only at trace level.
            alignment = SwingConstants.LEFT;
            LOGGER.trace("getAlignment: Property type '" + propClass + "' not supported' for Grid.");
        }
        return alignment;
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.SelectableTableModel#addTableModelSelectionListener(com.jidesoft.grid.TableSelectionListener)
     */
    @Override
    public void addTableModelSelectionListener(TableSelectionListener selectionListener) {
        // A listener is registered at most once, so it gets each event once.
        if (!selectionListeners.contains(selectionListener)) {
            selectionListeners.add(selectionListener);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jidesoft.grid.SelectableTableModel#removeTableModelSelectionListener(com.jidesoft.grid.TableSelectionListener)
     */
    @Override
    public void removeTableModelSelectionListener(TableSelectionListener selectionListener) {
        if (selectionListeners.contains(selectionListener)) {
            selectionListeners.remove(selectionListener);
        }
    }
    
    /**
     * Fires an selection change for a row.
     * @param rowIndex index of row
     */
    private void fireSelectionChanged(int rowIndex) {
        fireSelectionChanged(rowIndex, rowIndex);
    }
    
    /**
     * Fires an selection change.
     * @param firstIndex Index of the first row
     * @param lastIndex  Index of the last row
     */
    private void fireSelectionChanged(int firstIndex, int lastIndex) {
        // The event always names column 0, even when the model has no select column.
        TableSelectionEvent e = new TableSelectionEvent(this, firstIndex, lastIndex, OBJECT_SELECTION_COLUMN_INDEX, OBJECT_SELECTION_COLUMN_INDEX, false);
        // Listeners must not add or remove listeners inside valueChanged: the loop walks the live
        // ArrayList, and its iterator would throw ConcurrentModificationException.
        for (TableSelectionListener listener : selectionListeners) {
            listener.valueChanged(e);
        }
    }

}
