package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;

import java.awt.event.InputEvent;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Base class for grid activities which delegate to a common MES standard grid.
 */
public abstract class CommonGridActivity extends JideGridAbstractActivity implements IMESCommonStandardGrid<Object> {

	/**
	 * The grid shown by this activity.
	 */
	protected CommonMesStandardGridForActivity mesStandardGrid;

	/**
	 * Stores the column descriptor in the configuration, if it differs from the current one.
	 */
	@Override
	public void setGridColumnDescriptor(int columnIndex, IGridColumnDescriptor colDescr) {
		// The key is built before the comparison so the configuration is written only when the
		// descriptor really changes.
		String s = buildColumnConfig(columnIndex);

		// The comparison is with the descriptor read from the same configuration item, so an equal
		// descriptor is not stored again. Objects.equals also handles null on either side.
		if (!Objects.equals(getColumnDescriptor(columnIndex), colDescr)) {
			setConfigurationItem(s, colDescr);
		}
	}

	/**
	 * Reads the column descriptor from the configuration.
	 */
	@Override
	public final IGridColumnDescriptor getGridColumnDescriptor(int columnIndex) {
		// A configuration item of another type makes this cast throw ClassCastException.
		return (IGridColumnDescriptor) getConfigurationItem(buildColumnConfig(columnIndex));
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#getColumnDescriptor(int)
	 */
	@Override
	public final IGridColumnDescriptor getColumnDescriptor(int columnIndex) {
		// Final, so grid and activity always read column descriptors from the activity's
		// configuration.
		return getGridColumnDescriptor(columnIndex);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#getRowIndex(java.lang.Object)
	 */
	@Override
	public int getRowIndex(Object selObject) {
		return getMESGrid().getRowIndex(selObject);
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#getObjects()
	 */
	@Override
	public List<Object> getObjects() {
		// A null table content is returned as an empty list. Callers get a read-only view, so they
		// cannot change the rows through it.
		List tableContents = getTableContents();
		if (tableContents == null) {
			tableContents = Collections.emptyList();
		}
		return Collections.unmodifiableList(tableContents);
	}

	/**
	 * 
	 * @return Class
	 */
	public Class getRowObjectClass() {
		return getMESGrid().getRowObjectClass();
	}

	/**
	 * 
	 * @param rowObjectClass
	 *        Class
	 */
	public void setRowObjectClass(Class rowObjectClass) {
		getMESGrid().setRowObjectClass(rowObjectClass);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#addObject(java.lang.Object)
	 */
	@Override
	public void addObject(Object newObject) {
		// Adding is not forced by default.
		addObject(newObject, false);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#addObject(java.lang.Object, boolean)
	 */
	@Override
	public void addObject(Object newObject, boolean forceAdding) {
		// -1 is passed as the row index when none is given.
		addObject(newObject, -1, forceAdding);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#addObject(java.lang.Object, int, boolean)
	 */
	@Override
	public void addObject(Object newObject, int rowIndex, boolean forceAdding) {
		getMESGrid().addObject(newObject, rowIndex, forceAdding);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#addObject(java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public void addObject(Object newObject, int rowIndex, boolean forceAdding, boolean forceRefresh) {
		getMESGrid().addObject(newObject, rowIndex, forceAdding, forceRefresh);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#removeObject(java.lang.Object)
	 */
	@Override
	public void removeObject(Object oldObject) {
		getMESGrid().removeObject(oldObject);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#removeObject(java.lang.Object, boolean)
	 */
	@Override
	public void removeObject(Object oldObject, boolean forceRefresh) {
		getMESGrid().removeObject(oldObject, forceRefresh);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#setFocusedRowObject(java.lang.Object)
	 */
	public void setFocusedRowObject(Object rowObject) {
		getMESGrid().setFocusedRowObject(rowObject);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#getFocusedRowObject()
	 */
	public Object getFocusedRowObject() {
		return getMESGrid().getFocusedRowObject();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#getSelectedRowObject()
	 */
	@Override
	public Object getSelectedRowObject() {
		return getMESGrid().getSelectedRowObject();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#getSelectedRowObjects()
	 */
	@Override
	public java.util.List getSelectedRowObjects() {
		return getMESGrid().getSelectedRowObjects();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESCommonGrid#setSelectedRowObjects(java.util.List)
	 */
	@Override
	public void setSelectedRowObjects(java.util.List selectedObjects) {
		getMESGrid().setSelectedRowObjects(selectedObjects);
	}

	/**
	 * Subclass has to create the grid object, for initalisation.
	 */
	@Override
	protected abstract void createMESGrid();

	/**
	 * 
	 * @return CommonMesStandardGridForActivity object
	 */
	@Override
	protected CommonMesStandardGridForActivity getMESGrid() {
		// Null until a subclass's createMESGrid assigns the field. Every method that delegates
		// through this getter throws NullPointerException before that.
		return mesStandardGrid;
	}

	/**
	 * Adjusts the column widths so that the columns fit into the display area.
	 */
	@Override
	public void resizeColumnsToFit() {
		getMESGrid().resizeColumnsToFit();
	}

	/**
	 * Enables the focus accelerator key of the grid.
	 */
	@Override
	public void enableFocusAcceleratorKey() {
		// This uses the field directly, so an overridden getMESGrid is not used here.
		mesStandardGrid.enableFocusAcceleratorKey();
	}

	/**
	 * disable the use of accelerator key
	 */
	@Override
	public void disableFocusAcceleratorKey() {
		mesStandardGrid.disableFocusAcceleratorKey();
	}

	/**
	 * @return ExtendedBeanInfo
	 */
	@Override
	public ExtendedBeanInfo getExtendedBeanInfo() {
		return getMESGrid().getExtendedBeanInfo();
	}

	/**
	 * Not supported by this activity.
	 */
	@Override
	public void configureGrid(List<StandardColumnConfig> columnConfigurations) {
		// This always throws. Such columns have to be set up through column descriptors in the
		// configuration.
		throw new UnsupportedOperationException(getClass().getSimpleName()
				+ " doesn't support "
				+ "configureGrid(List<StandardColumnConfig>).");
	}

	/**
	 * Common Class for all Grid's.
	 */
	protected abstract class CommonMesStandardGridForActivity extends CommonMESStandardGrid {
		private static final long serialVersionUID = -4612141956013202315L;

		/**
		 * The row object class is held by the grid. The activity's getRowObjectClass and
		 * setRowObjectClass only forward here.
		 */
		private Class rowObjectClass = null;

		/**
		 * Instantiates a new CommonMESStandardGrid
		 */
		public CommonMesStandardGridForActivity() {
			super();
		}

		/**
		 * Enable scrollbars. Overwritten in order to set the content of the Table as the main viewport.
		 */
		@Override
		public void enableScrollbars() {
			// The client property can only be set once the superclass has created the scroll pane.
			// Without a viewport, nothing is marked.
			super.enableScrollbars();
			if (getViewport() != null) {
				getViewport().putClientProperty("Table.mainViewport", Boolean.TRUE);
			}
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setBoundClassName(java.lang.String)
		 */
		@Override
		public void setBoundClassName(String newBoundClassName) {
			// The grid's settings are forwarded to the activity, so the activity is the only place
			// where they are stored.
			CommonGridActivity.this.setBoundClassName(newBoundClassName);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getBoundClassName()
		 */
		@Override
		public String getBoundClassName() {
			return CommonGridActivity.this.getBoundClassName();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setGridColumnDescriptor(int,
		 * com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor)
		 */
		@Override
		public void setGridColumnDescriptor(int columnIndex, IGridColumnDescriptor colDescr) {
			// This stores the descriptor in the activity configuration. It does not loop, because
			// the activity's method never calls back into the grid.
			CommonGridActivity.this.setGridColumnDescriptor(columnIndex, colDescr);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getGridColumnDescriptor(int)
		 */
		@Override
		public final IGridColumnDescriptor getGridColumnDescriptor(int columnIndex) {
			return CommonGridActivity.this.getGridColumnDescriptor(columnIndex);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getColumnDescriptor(int)
		 */
		@Override
		public final IGridColumnDescriptor getColumnDescriptor(int columnIndex) {
			return CommonGridActivity.this.getColumnDescriptor(columnIndex);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getNrColumns()
		 */
		@Override
		public int getNrColumns() {
			return CommonGridActivity.this.getNrColumns();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setUseShortLabels(java.lang.Boolean)
		 */
		@Override
		public void setUseShortLabels(Boolean newValue) {
			CommonGridActivity.this.setUseShortLabels(newValue);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getUseShortLabels()
		 */
		@Override
		public boolean getUseShortLabels() {
			return CommonGridActivity.this.getUseShortLabels();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setWithSelectColumn(java.lang.Boolean)
		 */
		@Override
		public void setWithSelectColumn(Boolean newValue) {
			CommonGridActivity.this.setWithSelectColumn(newValue);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getWithSelectColumn()
		 */
		@Override
		public boolean getWithSelectColumn() {
			return CommonGridActivity.this.getWithSelectColumn();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setAutoSelectFirstRow(java.lang.Boolean)
		 */
		@Override
		public void setAutoSelectFirstRow(Boolean newValue) {
			CommonGridActivity.this.setAutoSelectFirstRow(newValue);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getAutoSelectFirstRow()
		 */
		@Override
		public boolean getAutoSelectFirstRow() {
			return CommonGridActivity.this.getAutoSelectFirstRow();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setAllowMultiSelection(java.lang.Boolean)
		 */
		@Override
		public void setAllowMultiSelection(Boolean newValue) {
			CommonGridActivity.this.setAllowMultiSelection(newValue);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getAllowMultiSelection()
		 */
		@Override
		public boolean getAllowMultiSelection() {
			return CommonGridActivity.this.getAllowMultiSelection();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setMinimalRowHeight(int)
		 */
		@Override
		public void setMinimalRowHeight(int newValue) {
			CommonGridActivity.this.setMinimalRowHeight(newValue);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getMinimalRowHeight()
		 */
		@Override
		public int getMinimalRowHeight() {
			return CommonGridActivity.this.getMinimalRowHeight();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getPreferredColumnWidth()
		 */
		@Override
		public String getPreferredColumnWidth() {
			return CommonGridActivity.this.getPreferredColumnWidth();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setPreferredColumnWidth(java.lang.String)
		 */
		@Override
		public void setPreferredColumnWidth(String prefColumnWidth) {
			CommonGridActivity.this.setPreferredColumnWidth(prefColumnWidth);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getMultiLineCells()
		 */
		@Override
		public String getMultiLineCells() {
			return CommonGridActivity.this.getMultiLineCells();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setMultiLineCells(java.lang.String)
		 */
		@Override
		public void setMultiLineCells(String multiLineCells) {
			CommonGridActivity.this.setMultiLineCells(multiLineCells);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getCreateScrollbar()
		 */
		@Override
		public boolean getCreateScrollbar() {
			return CommonGridActivity.this.getCreateScrollbar();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setCreateScrollbar(java.lang.Boolean)
		 */
		@Override
		public void setCreateScrollbar(Boolean createScrollbar) {
			CommonGridActivity.this.setCreateScrollbar(createScrollbar);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getAllowUserSelection()
		 */
		@Override
		public boolean getAllowUserSelection() {
			return CommonGridActivity.this.getAllowUserSelection();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#setAllowUserSelection(java.lang.Boolean)
		 */
		@Override
		public void setAllowUserSelection(Boolean userSelection) {
			CommonGridActivity.this.setAllowUserSelection(userSelection);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#getObjects()
		 */
		@Override
		public List getObjects() {
			// This does not loop, because the activity's getObjects reads getTableContents rather
			// than the grid.
			return CommonGridActivity.this.getObjects();
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#fireRowSelected(int)
		 */
		@Override
		public void fireRowSelected(int rowIndex) {
			// Grid events are passed to the activity, so handling and listener notification happen
			// at activity level.
			CommonGridActivity.this.fireRowSelected(rowIndex);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#fireRowUnselected(int)
		 */
		@Override
		public void fireRowUnselected(int rowIndex) {
			CommonGridActivity.this.fireRowUnselected(rowIndex);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#fireRowDeleted(java.awt.event.InputEvent)
		 */
		@Override
		public void fireRowDeleted(InputEvent e) {
			CommonGridActivity.this.fireRowDeleted(e);
		}

		/*
		 * (non-Javadoc)
		 * @see CommonMESStandardGrid#mouseButtonClicked(boolean,
		 * java.awt.event.InputEvent)
		 */
		@Override
		public void mouseButtonClicked(boolean doubleClick, InputEvent e) {
			// The double-click flag and the original input event are passed on unchanged.
			CommonGridActivity.this.mouseButtonClicked(doubleClick, e);
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * CommonMESStandardGrid#configureGrid(java.util.List)
		 */
		@Override
		public void configureGrid(List<StandardColumnConfig> columnConfigurations) {
			// This always throws, just like the activity's configureGrid.
			throw new UnsupportedOperationException(getClass().getSimpleName()
					+ " doesn't support "
					+ "configureGrid(List<StandardColumnConfig>).");
		}

		/**
		 * Get row object class for checking.
		 * 
		 * @return row object class
		 */
		public Class getRowObjectClass() {
			return rowObjectClass;
		}

		/**
		 * Set row object class
		 * 
		 * @param rowObjectClass
		 *        row object class
		 */
		public void setRowObjectClass(Class rowObjectClass) {
			this.rowObjectClass = rowObjectClass;
		}
	}
}
