/*
 * Table model whose rows are loaded by the subclass through retrieveObjects when init runs, not
 * passed in. init takes the select-column, touch-screen and short-label settings and the bean info
 * from the grid activity when one is set, so setGridActivity has to be called before init. The
 * column list then yields descriptors and titles, and every loaded row is bound. clear and cleanup
 * unbind the rows again, and propertyChange maps a bound row's change back to its index.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.DedicatedModelGridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

public abstract class GridTableDedicatedModel<T extends GridTableRowDedicatedModel> extends CommonGridTableModel<T> {

	private static final long serialVersionUID = 209657589342768005L;

	protected String additionalJoins = null;
	protected String additionalAndCondition = null;
	protected boolean useDefaultOrdering = true;
	protected DedicatedModelGridActivity gridActivity = null;

	public void init(final List<? extends IGridColumnDescriptor> columns) {
		if (initialized)
			throw new MESRuntimeException(
					"Table model has already been initialized. It must not be initialized twice.");

		// Without a grid activity the model has no select column and is not set up for touch
		// screens.
		this.hasSelectColumn = this.gridActivity != null ? this.gridActivity.getWithSelectColumn() : false;
		this.onTouchScreen = this.gridActivity != null ? this.gridActivity.hasTouchScreen() : false;

		this.dataObjects = retrieveObjects();
		if (this.hasSelectColumn) {
			// One FALSE flag per loaded row, so every row starts unselected; without a select
			// column there is no flag list at all.
			this.selectedRows = new Vector<Boolean>(dataObjects.size());
			for (int x = 0; x < dataObjects.size(); x++)
				this.selectedRows.add(x, Boolean.FALSE);
		} else {
			this.selectedRows = null;
		}

		ExtendedBeanInfo extendedBeanInfo = null;
		if (this.gridActivity == null) {
			// Without an activity the bean info is looked up by the subclass's bound class name on
			// the current server.
			extendedBeanInfo = ExtendedBeanUtility.getExtendedBeanInfo(getBoundClassName(), PCContext.getServerImpl());
		} else {
			extendedBeanInfo = this.gridActivity.getExtendedBeanInfo();
		}
		this.gridBeanInfo = new GridBeanUtility(extendedBeanInfo);
		this.gridColumnDescriptors = columns;
		this.columnPropertyDescriptors = buildColumnDescriptors(gridColumnDescriptors);
		this.mesPropertyDescriptors = buildMESPropertyDescriptors(columnPropertyDescriptors);
		int nbColumns = columnPropertyDescriptors.size();
		// Runs after the descriptors are built because it needs their count; titles are then added
		// one per column in descriptor order.
		super.init(hasSelectColumn, nbColumns);
		for (int i = 0; i < nbColumns; i++) {
			ColumnPropertyDescriptor columnPropertyDescriptor = columnPropertyDescriptors.get(i);
			IMESExtendedPropertyDescriptor propertyDescriptor = getMESPropertyDescriptor(i);
			ExtendedPropertyDescriptor extendedPropertyDescriptor = null;
			if (propertyDescriptor != null)
				extendedPropertyDescriptor = propertyDescriptor.getExtendedPropertyDescriptor();
			boolean useShortColumnLabels = this.gridActivity != null ? this.gridActivity.getUseShortLabels() : false;

			String objectTitle = getColumnTitle(gridBeanInfo, useShortColumnLabels, columnPropertyDescriptor,
					extendedPropertyDescriptor);
			columnTitles.add(objectTitle);
		}

		for (T dataObject : dataObjects) {
			bind(dataObject);
		}

		initialized = true;
	}

	protected abstract String getBoundClassName();

	public void setSQLSettings(String addJoins, String addAndCondition, boolean defaultOrdering) {
		additionalJoins = addJoins;
		additionalAndCondition = addAndCondition;
		useDefaultOrdering = defaultOrdering;
	}

	@Override
	public void clear() {
		// The count is taken before the list is emptied; with 4 rows the event reports rows 0 to
		// 3, and an empty model fires no event.
		int rowsDeleted = getRowCount();
		for (T dataObject : dataObjects) {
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
		// indexOf finds the first equal row, and a source not in the list gives -1.
		propertyChangeInternal(dataObjects.indexOf(source), evt.getPropertyName());
	}

	public DedicatedModelGridActivity getGridActivity() {
		return gridActivity;
	}

	public void setGridActivity(DedicatedModelGridActivity gridActivity) {
		this.gridActivity = gridActivity;
	}

	protected abstract List retrieveObjects();

	public void cleanup() {
		// Guards against a call before init has loaded rows; the rows stay in the list after being
		// unbound.
		if (dataObjects != null) {
			for (T dataObject : dataObjects) {
				unbind(dataObject);
			}
		}
	}
	
	public abstract void clearCache();
}
