package com.talvaria.mes.clientfw.commons.ifc.grid.model;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.introspector.Introspector;
import com.jidesoft.introspector.IntrospectorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Adds some functionality to basic table model.
 * 
 * @param <T> The type of objects that the table model should be able to store.
 * The concrete type used should also provide equals();
 */
@SuppressWarnings("deprecation")
public class BasicTableModelEx<T> extends BasicTableModel<T>
	implements SortableTableModel.ColumnComparatorContextProvider
{
	/**
	 * A comfortable constant for indicating that some index was not found.
	 */
	public static final int NO_IDX = -1;
	
	/**
	 * Standard serial version UID constant. 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new, empty instance.
	 */
	public BasicTableModelEx() 
	{
		// Creates a model with no rows and no introspector.
		super();
	}

	/**
	 * Forwards to #BasicTableModel#BasicTableModel(List, Class, IntrospectorContext).
	 * 
	 * @param inArrayList
	 *            bean list
	 * @param elementClz
	 *            element class
	 * @param context
	 *            IntrospectorContext
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public BasicTableModelEx(List<T> inArrayList, Class<?> elementClz, IntrospectorContext context) 
	{
		// The raw Class cast lets a Class<?> be passed where the superclass expects a Class typed
		// to T.
		super(inArrayList, (Class) elementClz, context);
	}

	/**
	 * Forwards to #BasicTableModel#BasicTableModel(List, Class, String[]).
	 * 
	 * @param inArrayList
	 *            bean list
	 * @param elementClz
	 *            element class
	 * @param propertyNames
	 *            an array of property names
	 * @throws IntrospectionException
     *             if any error happens
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public BasicTableModelEx(List<T> inArrayList, Class<?> elementClz, String[] propertyNames) throws IntrospectionException 
	{
		super(inArrayList, (Class) elementClz, propertyNames);
	}

	/**
	 * Forwards to #BasicTableModel#BasicTableModel(List, Class)
	 * 
	 * @param inArrayList
	 *            bean list
	 * @param elementClz
	 *            element class
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public BasicTableModelEx(List<T> inArrayList, Class<?> elementClz) 
	{
		super(inArrayList, (Class) elementClz);
	}

	/**
	 * Forwards to #BasicTableModel#BasicTableModel(List, Introspector).
	 * 
	 * @param inArrayList
	 *            bean list
	 * @param introspector
	 *            the introspector
	 */
	public BasicTableModelEx(List<T> inArrayList, Introspector introspector) 
	{
		super(inArrayList, introspector);
	}

	/**
	 * Forwards to #BasicTableModel#BasicTableModel(List, Introspector) with an empty list.
	 * 
	 * @param introspector
	 *            the introspector
	 */
	@SuppressWarnings("unchecked")
	public BasicTableModelEx(Introspector introspector) 
	{
		// Starts with an empty, modifiable list, so rows can be added later.
		super(new ArrayList<T>(), introspector);
	}
	
	/**
     * Creates an instance that introspects the given properties of the bean class.
     * 
     * @param beanClass  The bean class.
     * @param properties The properties names.
     */
    public BasicTableModelEx(Class<T> beanClass,
    	String[] properties)
    {
    	// The introspector is built only for the listed property names, which define the columns.
    	this(MESExtendedBeanIntrospectionSupport.initIntrospection(beanClass, Arrays.asList(properties)));
    }
    
    /**
	 * @return <tt>true</tt> if there are no lines in the table.
	 */
	public boolean isEmpty() 
	{
		return (getRowCount() == 0);
	}
	
	/**
	 * @return The line data as a list of objects.
	 */
	public List<T> getObjects() 
	{
		// Returns a new list that is a snapshot, so later changes to the model are not reflected
		// in it and changes to the list do not reach the model.
		List<T> result = new ArrayList<>(getRowCount());
		for (int i = 0; i < getRowCount(); i++)
		{
			result.add(getObject(i));
		}
		return result;
	}
	
	/**
	 * Sets the line data of this table model.
     * Just calls clear(); and addObjects(objects) internally.
	 * 
	 * @param objects The table line data.
	 */
	public void setObjects(List<? extends T> objects) 
	{
		// Clearing first ensures the model afterwards holds exactly the given objects, in their
		// order, with nothing left from before.
		clear();
		addObjects(objects);
	}
	
	/**
	 * Adds some object if this table model does not contain it yet.
	 *  
	 * @param object The object to add.
	 * @return <tt>true</tt> if the object was really added.
	 */
	public boolean addObjectIfAbsent(T object)
	{
		// The lookup and the add are two separate steps, so duplicates are prevented only by T's
		// equals().
		if (!containsObject(object))
		{
			addObject(object);
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the table contains some object.
	 * 
	 * @param object The object to look for.
	 * @return <tt>true</tt> if the object was found.
	 */
	public boolean containsObject(T object)
	{
		return indexOfObject(object) != NO_IDX;
	}
	
	/**
	 * Get the row index of some object in this table.
	 * 
	 * @param object The object to look for.
	 * @return The found index or {@link #NO_IDX} if the object could not be found.
	 */
	public int indexOfObject(T object)
	{
		// Linear scan: a row is matched by equals(), not identity, and the first matching row
		// wins. Objects.equals lets a null argument match a null row.
		for (int i = 0; i < getRowCount(); i++)
		{
			if (Objects.equals(object, getObject(i)))
			{
				return i;
			}
		}
		return NO_IDX;
	}
	
	/**
	 * Removes all currently registered table model listeners.
	 */
	public void removeTableModelListeners() 
	{
		// getTableModelListeners() returns an array, so removing listeners inside the loop does
		// not disturb the iteration.
		for (TableModelListener listener : getTableModelListeners()) 
		{
			removeTableModelListener(listener);
		}
	}
	
	/**
	 * Gets the column comparator context for the given column index.
	 * 
	 * The context is retrieved from the {@link IMESExtendedPropertyDescriptor} instance of the column,
	 * if the column property is one; otherwise <tt>null</tt> is returned.
	 */
	@Override
	public ComparatorContext getColumnComparatorContext(SortableTableModel tableModel, int columnIndex)
	{
		// Columns whose property is not an IMESExtendedPropertyDescriptor supply no comparator
		// context and yield null.
		Property property = getPropertyAt(columnIndex);
		
		if (property instanceof IMESExtendedPropertyDescriptor)
		{
			return ((IMESExtendedPropertyDescriptor)property).getComparatorContext();
		}
		return null;
	}
	
	/**
	 * @note Forwards to the respective static function using this table model.
	 * 
	 * @see #getColumnIndexOfProperty
	 */
	public int getColumnIndexOfProperty(String property) 
	{
		// Only a direct property name is matched; nested property paths never match.
		return getColumnIndexOfProperty(this, property);
	}
	
	/**
	 * Gets the index of the column with the given property in the given table model.
	 * 
	 * @note No property path, direct property name expected. No support for nested properties!
	 * 
	 * @param tableModel
	 * The table model to query.
	 * @param property
	 * The property to look for. 
	 * @return 
	 * The first index of a column that contains the property if any or -1 if nothing was found.
	 */
	public static int getColumnIndexOfProperty(BasicTableModel tableModel, String property) 
	{
		for (int i = 0; i < tableModel.getColumnCount(); i++)
		{
			// Only the first column with that name is found.
			if (ObjectUtilsEx.areEqual(property, tableModel.getPropertyAt(i).getName()))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Gets the index of the column with the given property in an outer table model
	 * that wraps an inner table model that contains the column/property.
	 * 
	 * @see #getColumnIndexOfProperty(BasicTableModel, String)
	 * @see TableModelWrapperUtils#getActualTableModel(TableModel, Class)
	 * 
	 * @param outerTableModel 
	 * The outer table model to query.
	 * @param property 
	 * The property to look for.
	 * @return 
	 * The column index of the property converted from inner table model coordinates into 
	 * outer table model coordinates if applicable.
	 */
	public static int getColumnIndexOfProperty(TableModel outerTableModel, String property) 
	{
		// query the inner table model then map the column index back to the outer table model if needed
		BasicTableModel innerTableModel = (BasicTableModel) TableModelWrapperUtils.getActualTableModel(outerTableModel, BasicTableModel.class);
		// Null when no BasicTableModel is found anywhere in the wrapper chain; the result is then
		// -1.
		if (innerTableModel != null)
		{
			int innerColumnIndex = getColumnIndexOfProperty(innerTableModel, property);
			// Converts the inner column index to the outer model's coordinates, which can differ
			// when wrappers hide or reorder columns.
			return TableModelWrapperUtils.getColumnAt(outerTableModel, innerTableModel, innerColumnIndex);
		}
		return -1;
	}
	
	/**
	 * Gets the property descriptor for some property in an outer table model which may be wrapped
	 * around an instance of {@link BasicTableModelEx}.
	 * 
	 * @note the outer table model looked at must have {@link BasicTableModelEx} as the inner model.
	 * Otherwise, this method will cause an exception.
	 * @param outerTableModel
	 * The outer table model to query.
	 * @param property
	 * The property to look for.
	 * @return
	 * The extended property descriptor or <tt>null</tt> if nothing could be found.
	 */
	public static IMESExtendedPropertyDescriptor getProperty(TableModel outerTableModel, String property)
	{
		// Precondition: a BasicTableModelEx must be in the wrapper chain, and each of its column
		// properties must be an IMESExtendedPropertyDescriptor, because getExtendedPropertyAt
		// casts every one it reaches.
		BasicTableModelEx innerTableModel = (BasicTableModelEx) TableModelWrapperUtils.getActualTableModel(outerTableModel, BasicTableModelEx.class);
		for (int i = 0; i < innerTableModel.getColumnCount(); i++)
		{
			IMESExtendedPropertyDescriptor cur = innerTableModel.getExtendedPropertyAt(i);
			if (ObjectUtilsEx.areEqual(property, cur.getName()))
			{
				return cur;
			}
		}
		return null;
	}
	
	/**
	 * Get the object in a certain table model row.
	 * Use the actual table model to prevent down-casting in most calling contexts.
	 * 
	 * @param table The table containing the given in-table row.
	 * @param rowIndexInTable The row index in the given table model.
	 * @return The object found inside the row with the given index.
	 */
	public static Object getObjectInTableRow(JTable table, int rowIndexInTable)
	{
		// NO_IDX (-1), which JTable also returns from getSelectedRow() when nothing is selected,
		// maps to null rather than to an index lookup.
		if (rowIndexInTable == BasicTableModelEx.NO_IDX)
		{
			return null;
		}
		@SuppressWarnings("unchecked")
		BasicTableModel<Object> actualTableModel = (BasicTableModel<Object>) TableModelWrapperUtils.getActualTableModel(table.getModel(), BasicTableModel.class);
		if (actualTableModel == null)
		{
			return null;
		}
		return actualTableModel.getObject(SortableTableEx.convertRowIndexToModel(rowIndexInTable, table, actualTableModel));
	}
	
	/**
	 * @return The property descriptor at some column index as an instance of
	 * {@link IMESExtendedPropertyDescriptor} to get access to additional functionality.
	 */
	public IMESExtendedPropertyDescriptor getExtendedPropertyAt(int columnIndex)
	{
		// Throws ClassCastException if the column's property is not an
		// IMESExtendedPropertyDescriptor.
		return (IMESExtendedPropertyDescriptor)super.getPropertyAt(columnIndex);
	}
	
	/**
	 * Forwards to super.
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Only delegates to the superclass; it adds no behavior of its own.
		super.setValueAt(aValue, rowIndex, columnIndex);
	}
}
