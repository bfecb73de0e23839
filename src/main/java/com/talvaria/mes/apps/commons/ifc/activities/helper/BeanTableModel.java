/*
 * Shows a list of beans in a Swing table, reading each column's value through the getter of one
 * bean property and writing edits through its setter. The constructor resolves the property
 * descriptors once. The row list can then be swapped with setObjects or changed one row at a time
 * with addItem and removeItem; each fires the matching table event so that views repaint. Columns
 * come from the descriptor array, and their labels from the display name array at the same index.
 */
package com.talvaria.mes.apps.commons.ifc.activities.helper;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of beans of one class. Each column shows one bean property: the property
 * names and the column labels are given as parallel arrays.<br>
 * 
 * The model works on the list it is given (see {@link #setObjects(List)}), so rows added, removed
 * or edited here change that list.
 * 
 * @param <T> the bean class of the rows
 */
public class BeanTableModel<T> extends AbstractTableModel
{
    /**
     * serial version id.
     */
    private static final long serialVersionUID = 1L;

    /** the column labels */
    private final String[] displayNames;

    /** the property of each column */
    private final transient PropertyDescriptor[] descriptors;

    /** the rows */
    private List<T> objects = new ArrayList<T>();

    /**
     * @param beanClass the class of the row beans
     * @param names the property names, one per column
     * @param displayNames the column labels, parallel to <code>names</code>
     */
    public BeanTableModel(Class<T> beanClass, String[] names, String[] displayNames)
    {
        this.displayNames = displayNames;
        // One descriptor per property name, so the column count is names.length; displayNames must
        // have at least that many entries, since getColumnName indexes it by the same column.
        this.descriptors = new PropertyDescriptor[names.length];
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                // Resolves the property on beanClass by the JavaBeans naming rules; a name that
                // cannot be resolved ends construction with an IllegalArgumentException naming
                // property and class, with the introspection error kept as cause.
                descriptors[i] = new PropertyDescriptor(names[i], beanClass);
            }
            catch (IntrospectionException e)
            {
                throw new IllegalArgumentException("No property " + names[i] + " in " + beanClass.getName(), e);
            }
        }
    }

    /**
     * @param objects the rows; the list is kept, not copied. <code>null</code> gives an empty table.
     */
    public void setObjects(List<T> objects)
    {
        this.objects = objects != null ? objects : new ArrayList<T>();
        fireTableDataChanged();
    }

    /**
     * Appends a row.
     */
    public void addItem(T item)
    {
        objects.add(item);
        // The new row is the last one: with two rows before the call the list now has three, and
        // rows 2 to 2 are reported as inserted.
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    /**
     * Removes the row at the given index; an index outside the rows (e.g. -1 for no selection)
     * removes nothing.
     */
    public void removeItem(int row)
    {
        if (row >= 0 && row < objects.size())
        {
            objects.remove(row);
            // Fired after removing, so listeners that ask for the row count already see the
            // shorter list.
            fireTableRowsDeleted(row, row);
        }
    }

    public int getRowCount()
    {
        return objects.size();
    }

    public int getColumnCount()
    {
        return descriptors.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return displayNames[column];
    }

    /**
     * The property type of the column; primitive types are given as their wrapper class.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        // JTable picks renderers and editors by column class and keys them by wrapper types, so
        // boolean, int, long and double are mapped; other primitive types such as float are
        // returned unchanged.
        Class<?> type = descriptors[columnIndex].getPropertyType();
        if (type == boolean.class)
            return Boolean.class;
        if (type == int.class)
            return Integer.class;
        if (type == long.class)
            return Long.class;
        if (type == double.class)
            return Double.class;
        return type;
    }

    /**
     * Cells of properties with a setter are editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return descriptors[columnIndex].getWriteMethod() != null;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        try
        {
            // Calls the property getter on the row's bean; a row outside the list fails in
            // List.get before any getter runs.
            return descriptors[columnIndex].getReadMethod().invoke(objects.get(rowIndex));
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e)
        {
            // Unwraps the exception thrown inside the getter, so that exception rather than the
            // reflection wrapper becomes the cause.
            throw new IllegalStateException(e.getCause());
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        try
        {
            // The value goes to the setter as given; Method.invoke rejects a value of the wrong
            // type with an IllegalArgumentException, which is not caught here.
            descriptors[columnIndex].getWriteMethod().invoke(objects.get(rowIndex), value);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new IllegalStateException(e.getCause());
        }
    }
}
