/*
 * Table model over a fixed array of row objects given to the constructor, which copies them into a
 * new Vector, builds the column and property descriptors from the column list, creates the titles
 * in init and binds every row. propertyChange maps a changed row back to its index, and clear
 * unbinds and removes all rows with a single delete event.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class GridTableModel extends CommonGridTableModel<Object> implements PropertyChangeListener {

	private static final long serialVersionUID = -3320579253367505127L;

	private boolean enabled = true;

	public GridTableModel() {
		super();
	}

	public GridTableModel(GridBeanUtility gbu, final List<? extends IGridColumnDescriptor> columns, final boolean useShortLabels,
			final boolean theHasSelectColumn, final boolean onTouchScreen, Object[] objects) {
		// Reads objects.length before anything else, so a null array fails here.
		super(theHasSelectColumn, onTouchScreen, objects.length);
		// The Vector copies the array's elements, so later writes to the array are not seen by the
		// model.
		this.dataObjects = new Vector<Object>(Arrays.asList(objects));
		this.gridBeanInfo = gbu;
		this.gridColumnDescriptors = columns;
		this.columnPropertyDescriptors = buildColumnDescriptors(gridColumnDescriptors);
		this.mesPropertyDescriptors = buildMESPropertyDescriptors(columnPropertyDescriptors);
		init(useShortLabels, theHasSelectColumn);
		for (Object dataObject : dataObjects) {
			bind(dataObject);
		}
	}
	
	private void init(final boolean useShortLabels, final boolean theHasSelectColumn) {
		// The private init is called only from the constructor; the flag stops it from running
		// twice.
		if (initialized)
			throw new MESRuntimeException(
					"Table model has already been initialized. It must not be initialized twice.");

		int nbColumns = columnPropertyDescriptors.size();

		super.init(theHasSelectColumn, nbColumns);

		for (int i = 0; i < nbColumns; i++) {
			ColumnPropertyDescriptor columnPropertyDescriptor = columnPropertyDescriptors.get(i);
			IMESExtendedPropertyDescriptor propertyDescriptor = getMESPropertyDescriptor(i);

			ExtendedPropertyDescriptor extendedPropertyDescriptor = null;
			if (propertyDescriptor != null)
				extendedPropertyDescriptor = propertyDescriptor.getExtendedPropertyDescriptor();

			String objectTitle = getColumnTitle(gridBeanInfo, useShortLabels, columnPropertyDescriptor,
					extendedPropertyDescriptor);
			this.columnTitles.add(objectTitle);
		}

		initialized = true;
	}

	@Override
	public void clear() {
		// Taken before the rows are cleared; with 3 rows the event covers 0 to 2, and an empty
		// model fires nothing.
		int rowsDeleted = getRowCount();
		for (Object dataObject : dataObjects) {
			unbind(dataObject);
		}
		if (rowsDeleted > 0) {
			this.dataObjects.clear();
			super.clear();
			fireTableRowsDeleted(0, rowsDeleted - 1);
		}
	}

	public void propertyChange(final PropertyChangeEvent evt) {
		Object source = evt.getSource();
		// A row not in the list yields index -1 from indexOf.
		propertyChangeInternal(dataObjects.indexOf(source), evt.getPropertyName());
	}

	public void setEnabled(final boolean newValue) {
		// Only stored and returned here; nothing in this class reads it.
		enabled = newValue;
	}

	public boolean isEnabled() {
		return enabled;
	}

	// OVERRIDDEN FUNCTIONALITY

	protected IColumnPropertyDescriptor getColumnPropertyDescriptor(int columnIndex) {
		// Returns the descriptor at that column position; an index outside the list throws.
		return columnPropertyDescriptors.get(columnIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return super.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
		return super.getCellStyleAt(rowIndex, columnIndex);
	}

	// OVERRIDDEN SETTER FUNCTIONALITY

	@Override
	public void setMultiSelectionBackground(Color selectionBackground) {
		super.setMultiSelectionBackground(selectionBackground);
	}
}
