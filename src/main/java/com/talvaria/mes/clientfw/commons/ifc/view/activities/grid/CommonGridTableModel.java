/*
 * Adapts a list of row objects of one type to a Swing table, with an optional leading selection
 * column that shifts every data column index by one. Column definitions are resolved through
 * gridBeanInfo into ColumnPropertyDescriptors, and cell values are read from each row object by
 * Pnuts code, by access path, by an extended property descriptor or by property name, in that
 * order of preference. Adding and removing rows keeps dataObjects, the superclass row state and
 * the table events in step. Rows that support property change notification are subscribed on add
 * and unsubscribed on remove, and subclasses turn those notifications into cell updates through
 * propertyChangeInternal.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Common implementation for a given type "RowType". For extended implementations it is possible to instantiate the class in the constructor.
 * Example:
 * 
 * <pre>
 * <code>
 * public class UserGridTableModel extends CommonGridTableModel&lt;User&gt;
 * {
 * 	public UserGridTableModel()
 * 		{ super(false, true, 2); }
 * }
 * 
 * public class UserGrid extends CommonMESGrid
 * {
 * 	protected void configureTable()
 * 	{
 * 		super.configureTable();
 * 		UserGridTableModel tm = (UserGridTableModel)getInnerModel();
 * 		User usr = new User();
 * 		usr.setUserId("100");
 * 		usr.setName("Name");
 * 		users.add(usr);
 * 
 * 		List&lt;IGridColumnDescriptor&gt; columns = new Vector&lt;IGridColumnDescriptor&gt;();
 * 		columns.add(new GridColumnDescriptor("userId", SwingConstants.LEFT));
 * 		columns.add(new GridColumnDescriptor("name", SwingConstants.LEFT));
 * 		tm.setColumnDefs(columns);
 * 		tm.setObjects(users);
 * 	}
 * }
 * </code>
 * </pre>
 * 
 * 
 * The class implements all features the grid API denotes.
 * 
 * @see IGridTableModel
 * @see JideTable
 * @see StringArrayGridTableModel
 * @param <RowType> any type it is bound to
 */
public abstract class CommonGridTableModel<RowType> extends AbstractGridTableModel implements PropertyChangeListener, IGridTableModel<RowType>
{
	private static final long serialVersionUID = -1529816226574995919L;

	/** the pnuts utility containing the dynamic bean info */
	protected GridBeanUtility gridBeanInfo;

	/** the grid column defintion */
	protected List<?extends IGridColumnDescriptor> gridColumnDescriptors;

	/** all column property descriptors */
	protected List<ColumnPropertyDescriptor> columnPropertyDescriptors;

	/** is initialized */
	protected boolean initialized = false;

	/** all objects */
	protected List<RowType> dataObjects;

	/**
	 * CommonGridTableModel
	 */
	public CommonGridTableModel()
	{
	}

	/**
	 * CommonGridTableModel
	 * @param withSelectColumn if the grid should display a selection column or not
	 * @param withTouchScreen if the grid is operated by touch screen or not
	 * @param nrOfObjects the number of initial objects
	 */
	public CommonGridTableModel(boolean withSelectColumn, boolean withTouchScreen, int nrOfObjects)
	{
		super(withSelectColumn, withTouchScreen, nrOfObjects);
	}

	/**
	 * Determines the title for a given column
	 * @param bu the given bean utility because at the calling place we might sometimes need another than our own {@link #gridBeanInfo bean utility}
	 * @param useShortLabel if we use QuickViews as display mode, we need short labels 
	 * @param colDescr the column descriptor
	 * @param epd the extended property descriptor for the predefined core 
	 * @return the column title
	 */
	protected final String getColumnTitle(GridBeanUtility bu, boolean useShortLabel, ColumnPropertyDescriptor colDescr, ExtendedPropertyDescriptor epd)
	{
		// The title falls back in three steps: the localized message when both a message name and
		// a prefix exist, else the descriptor's short label or display name, else the raw column
		// name. For example, prefix "X" with short labels asks for the message "X_ShortLabel".
		String columnTitle = colDescr.getName();
		String messageName = bu.getExtendedBeanInfo().getMessageName();
		String msgIdPrefix = colDescr.getMsgIdPrefix(); // message id prefix for i18N
		if (messageName != null && msgIdPrefix != null)
			columnTitle = I18nMessageUtility.getLocalizedMessage(messageName, msgIdPrefix + (useShortLabel ? "_ShortLabel" : "_Label"));
		else if (epd != null)
			columnTitle = useShortLabel ? epd.getShortLabel() : epd.getDisplayName();

		return columnTitle;
	}

	/**
	 * Stored alignments are shifted down by one, and anything not positive becomes -1. A
	 * descriptor value of 3 returns 2, and a value of 0 returns -1.
	 */
	@Override
	protected int getHorizontalAlignment(int column)
	{
		IGridColumnDescriptor descr = gridColumnDescriptors.get(column);
		int align = descr.getHorizontalAlignment(); 
		return align > 0 ?  align - 1 : -1;
	}

	/**
	 * Build the {@link ColumnPropertyDescriptor}s relying on the passed {@link IGridColumnDescriptor}s.
	 * @param columns {@link IGridColumnDescriptor}s for which the appropriate {@link ColumnPropertyDescriptor}s were built
	 * @return the list of {@link ColumnPropertyDescriptor}
	 */
	protected final List<ColumnPropertyDescriptor> buildColumnDescriptors(List<?extends IGridColumnDescriptor> columns)
	{
		// The result is index-aligned with the input columns. An identifier that gridBeanInfo
		// cannot resolve aborts the whole build with a runtime exception rather than leaving a
		// gap.
		List<ColumnPropertyDescriptor> mapping = new Vector<ColumnPropertyDescriptor>();
		for (IGridColumnDescriptor gcd : columns)
		{
			String currentName = gcd.getIdentifier();
			ColumnPropertyDescriptor cpd = gridBeanInfo.getColumnPropertyDescriptor(currentName);
			if (cpd == null)
				throw new MESRuntimeException("no column descriptor for " + currentName);
			mapping.add(cpd);
		}
		return mapping;
	}

	/**
	 * Creates the extended property descriptor per column to avoid the repetitive attempt to create it.
	 * @param propertyDescriptors the {@link ColumnPropertyDescriptor}s
	 * @return the list with the {@link IMESExtendedPropertyDescriptor}s with the indexes within the column indexes 
	 */
	protected final List<IMESExtendedPropertyDescriptor> buildMESPropertyDescriptors(List<ColumnPropertyDescriptor> propertyDescriptors)
	{
		// the descriptors are stored in the same index like the dataColumnNames
		List<IMESExtendedPropertyDescriptor> epds = initMESPropertyDescriptors();
		// A null entry is added for every column without an extended descriptor, so list index i
		// still belongs to column i when getMESPropertyDescriptor(colIdx) is used in getValueAt.
		for (ColumnPropertyDescriptor pd : propertyDescriptors)
		{
			IMESExtendedPropertyDescriptor epd = null;
			if (pd != null)
			{
				ExtendedPropertyDescriptor propDescr = pd.getExtendedPropertyDescriptor();
				if (propDescr != null)
					epd = MESExtendedBeanIntrospectionSupport.createBeanProperty(propDescr);
			}
			epds.add(epd);
		}
		return epds;
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#getRowCount()
	 */
	@Override
	public int getRowCount()
	{
		return dataObjects.size();
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#getObject(int)
	 */
	@Override
	public RowType getObject(int row)
	{
		// Out-of-range rows, negative ones included, yield null instead of throwing. getValueAt,
		// by contrast, indexes the list directly.
		if (0 <= row && row < dataObjects.size())
			return dataObjects.get(row);
		return null;
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#getObjects()
	 */
	@Override
	public List<RowType> getObjects()
	{
		// The caller gets a read-only view that still reflects later adds and removes.
		return Collections.unmodifiableList(dataObjects);
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// The row is fetched before the selection check, so an invalid row index fails here even
		// for the selection column.
		RowType rowObject = dataObjects.get(rowIndex);
		// the system adds the "selection" column explicitly to the model, we ask it here and return it before addressing the real data
		if (isSelectColumn(columnIndex))
			return isRowSelected(rowIndex);

		// With a selection column, model column 3 maps to data column 2.
		int colIdx = columnIndex;
		if (hasSelectColumn())
			colIdx--;

		ColumnPropertyDescriptor property = columnPropertyDescriptors.get(colIdx);
		IMESExtendedPropertyDescriptor epd = getMESPropertyDescriptor(colIdx);
		Object ret = null;
		boolean isFormattedValue = false;
		boolean isPnutsCode = !StringUtils.isEmpty(property.getPnutsCode());
		boolean isAccessPath = !StringUtils.isEmpty(property.getAccessPath());
		
		// Pnuts code wins over an access path, which wins over the extended descriptor.
		// Choice-list properties skip the descriptor and are read by name.
		if (isPnutsCode)
		{
			isFormattedValue = true;
			ret = gridBeanInfo.getPropertyValueForColumn(rowObject, property);
		} 
		else if (isAccessPath)  
		{
			ret = gridBeanInfo.getPropertyValueForColumn(rowObject, property.getAccessPath());
		}  
		else if (epd != null && !property.isSingleSelectableChoiceProperty())
		{
			// the only wrinkle here is if this is a "value list" property
			epd.setInstance(rowObject);
			ret = epd.getValue();
		}
		else
		{
			ret = gridBeanInfo.getPropertyValueForColumn(rowObject, property.getName());
		}
		// A FormattedValue is turned into its string only for Pnuts columns and choice-list
		// columns. Other columns return it unchanged.
		if ((isFormattedValue || property.isSingleSelectableChoiceProperty()) && ret instanceof GridBeanUtility.FormattedValue)
			ret = ((GridBeanUtility.FormattedValue) ret).toString();
		
		return ret;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		int colIdx = columnIndex;
		if (hasSelectColumn())
		{
			if (isSelectColumn(columnIndex))
				return Boolean.class;
			colIdx--;
		}
		// Choice-list columns always report String, and so does a descriptor with no property
		// class.
		ColumnPropertyDescriptor propDescriptor = columnPropertyDescriptors.get(colIdx);
		if (propDescriptor.isSingleSelectableChoiceProperty())
			return String.class;
		Class<?> colClass = propDescriptor.getPropertyClass();

		return colClass != null ? colClass : String.class;
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#addObject(java.lang.Object)
	 */
	@Override
	public void addObject(RowType object)
	{
		addObject(-1, object);
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#addObject(int, java.lang.Object)
	 */
	@Override
	public void addObject(int row, RowType object)
	{
		// An index of -1 appends. In that case the inserted-row event uses the new last index, so
		// a list that grows to 5 rows fires rows 4 to 4.
		if (row == -1)
			dataObjects.add(object);
		else
			dataObjects.add(row, object);
		// The row is bound before any event fires, so property changes made during listener
		// handling already reach propertyChange.
		bind(object);
		super.addObject(row);
		if (row == -1)
			fireTableRowsInserted(dataObjects.size() - 1, dataObjects.size() - 1);
		else
			fireTableRowsInserted(row, row);
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#removeObject(java.lang.Object)
	 */
	@Override
	public void removeObject(RowType object)
	{
		// An object not in the list is ignored, and unbinding only happens after the row is
		// actually removed.
		int idx = dataObjects.indexOf(object);
		if (idx != -1)
		{
			removeObject(idx);
			unbind(object);
		}
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#removeObject(int)
	 */
	@Override
	public void removeObject(int index)
	{
		// A negative index other than -1 reaches List.remove and throws.
		if (index != -1)
		{
			dataObjects.remove(index);
			super.removeObject(index);
			fireTableRowsDeleted(index, index);
		}

	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridTableModel#clear()
	 */
	@Override
	public void clear()
	{
		super.clear();
	}


	/**
	 * @param object adds all listeners
	 */
	protected void bind(RowType object)
	{
		// Rows that don't implement IMESBasePropertyChangeSupport are shown but never refreshed
		// through propertyChange.
		if (object instanceof IMESBasePropertyChangeSupport)
			((IMESBasePropertyChangeSupport) object).addPropertyChangeListener(this);
	}

	/**
	 * @param object removes all listeners
	 */
	protected void unbind(RowType object)
	{
		if (object instanceof IMESBasePropertyChangeSupport)
			((IMESBasePropertyChangeSupport) object).removePropertyChangeListener(this);
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public abstract void propertyChange(PropertyChangeEvent evt);

	/**
	 * Helper method for property change where the only parameter beside the source object is the property name
	 * @param row index of the changed object
	 * @param propertyName the name of the changed property in the cell.
	 */
	protected void propertyChangeInternal(int row, String propertyName)
	{
		// The property name is matched case-insensitively against the column names, and the column
		// index is shifted by one when a selection column exists. A row of -1 means the changed
		// object was not found, and nothing fires.
		if (row != -1)
			for (int i = 0; i < columnPropertyDescriptors.size(); i++)
				if (columnPropertyDescriptors.get(i).getName().equalsIgnoreCase(propertyName))
				{
					// only the first matching column is updated
					fireTableCellUpdated(row, hasSelectColumn() ? i + 1 : i);
					return;
				}
	}
}
