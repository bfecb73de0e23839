package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonMESFastGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastGridActivityConfiguration;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;

import java.awt.event.InputEvent;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 *
 * The FastGridActivity class is used to display efficiently queried lists.
 *
 */

public class FastGridActivity extends FastGridActivityConfiguration {

	/**
	 * Set only by createMESGrid. The delegating methods below use it without a null check, so
	 * createMESGrid must have run first.
	 */
	private MesFastGridForActivity mesFastGrid;

	/**
	 * Refreshes the table model with the current contents and configures the table.
	 *
	 * @return an empty response
	 */
	public Response activityExecute() {
		// Rebuilds the model from the current contents; a null contents list reaches the grid as
		// an empty, read-only list.
		List objects = getObjects();
		getMESGrid().refreshTableModel(objects);
		getMESGrid().configureTable();
		return new Response();
	}

	@Override
	public void setGridColumnDescriptor(final int columnIndex, final FastLaneReaderJideColumnDescriptor colDescr) {
		// The configuration key is built from the 1-based column index, the same way
		// getGridColumnDescriptor builds it.
		final String colConfig = buildColumnConfig(columnIndex);
		final FastLaneReaderJideColumnDescriptor oldColDescr = getGridColumnDescriptor(columnIndex);
		// Objects.equals treats two nulls as equal, so setting null on an unset column writes
		// nothing. Only a changed descriptor is stored.
		if (!Objects.equals(oldColDescr, colDescr)) {
			setConfigurationItem(colConfig, colDescr);
		}
	}

	/**
	 * Returns the grid column descriptor for a column within this grid. The expected column index here
	 * is not zero based. A value of 1 means the first column.
	 *
	 * @param colIdx The column index.
	 * @return The column descriptor
	 */
	@Override
	public FastLaneReaderJideColumnDescriptor getGridColumnDescriptor(final int colIdx) {
		// A stored item of another type under this key fails the cast with ClassCastException. An
		// unset column returns null.
		final String colConfig = buildColumnConfig(colIdx);
		final FastLaneReaderJideColumnDescriptor columnDescr = (FastLaneReaderJideColumnDescriptor) getConfigurationItem(colConfig);
		return columnDescr;
	}

	/**
	 * This method fills the static grid list from an array of
	 * {@link FastLaneReaderJideColumnDescriptor}.
	 *
	 * @param colDescriptors an array of {@link FastLaneReaderJideColumnDescriptor}
	 */
	@Override
	public void setFastLaneReaderColumnDescriptors(FastLaneReaderJideColumnDescriptor[] colDescriptors) {
		// A null array throws NullPointerException. The column count is set before any descriptor
		// is written.
		final int nrCols = colDescriptors.length;
		setNrColumns(nrCols);
		// Column keys are 1-based and array slots are 0-based: for three descriptors, columns 1, 2
		// and 3 take elements 0, 1 and 2.
		for (int i = 1; i <= nrCols; i++) {
			setConfigurationItem(buildColumnConfig(i), colDescriptors[i - 1]);
		}
		// Columns are configured once, after all descriptors are stored.
		configureColumns();
	}

	@Override
	public FastLaneReaderJideColumnDescriptor[] getFastLaneReaderJideColumnDescriptors() {
		// The array always has getNrColumns entries, and unset columns leave null slots.
		final int nrColumns = getNrColumns();
		final FastLaneReaderJideColumnDescriptor[] descriptors = new FastLaneReaderJideColumnDescriptor[nrColumns];
		for (int i = 1; i <= nrColumns; i++) {
			descriptors[i - 1] = getGridColumnDescriptor(i);
		}
		return descriptors;
	}

	/**
	 * Unlike the array version, null descriptors are skipped, so list positions stop matching
	 * columns when there are gaps. With columns 1 and 3 set and 2 unset, the list has two entries.
	 */
	protected List<FastLaneReaderJideColumnDescriptor> getColumnDecriptors() {
		final List<FastLaneReaderJideColumnDescriptor> columnDescriptors = new Vector<FastLaneReaderJideColumnDescriptor>();
		final int nrCols = getNrColumns();
		for (int i = 1; i <= nrCols; i++) {
			FastLaneReaderJideColumnDescriptor descriptor = getGridColumnDescriptor(i);
			if (descriptor != null) {
				columnDescriptors.add(descriptor);
			}
		}
		return columnDescriptors;
	}

	@Override
	public List fillGrid() {
		// The query result is also stored as the activity's contents, so getObjects reflects the
		// latest load.
		List gridData = this.mesFastGrid.fillGrid();
		setTableContents(gridData);
		return gridData;
	}

	@Override
	public List fillGridButKeepSortingAndSelection() {
		List gridData = this.mesFastGrid.fillGridButKeepSortingAndSelection();
		setTableContents(gridData);
		return gridData;
	}

	@Override
	public void setObjects(List contents) {
		setTableContents(contents);
	}

	@Override
	public void resizeColumnsToFit() {
		this.mesFastGrid.resizeColumnsToFit();
	}

	/**
	 * A null contents list becomes an empty list. The result is a read-only view, so add or remove
	 * throws UnsupportedOperationException.
	 */
	@Override
	public List<String[]> getObjects() {
		List tableContents = getTableContents();
		if (tableContents == null) {
			tableContents = Collections.emptyList();
		}
		return Collections.unmodifiableList(tableContents);
	}

	@Override
	public TableModel buildTableModel(Object[] objects) {
		return this.mesFastGrid.buildTableModel(objects);
	}

	@Override
	public int getRowIndex(Object selObject) {
		return this.mesFastGrid.getRowIndex(selObject);
	}

	@Override
	public Object getSelectedRowObject() {
		return this.mesFastGrid.getSelectedRowObject();
	}

	@Override
	public List getSelectedRowObjects() {
		return this.mesFastGrid.getSelectedRowObjects();
	}

	@Override
	protected void createMESGrid() {
		// The server is read when the grid is created.
		this.mesFastGrid = new MesFastGridForActivity(getServer());
	}

	@Override
	protected final MesFastGridForActivity getMESGrid() {
		return this.mesFastGrid;
	}

	@Override
	public void enableFocusAcceleratorKey() {
		this.mesFastGrid.enableFocusAcceleratorKey();
	}

	@Override
	public void disableFocusAcceleratorKey() {
		this.mesFastGrid.disableFocusAcceleratorKey();
	}

	/**
	 * Adds a query parameter with a string value.
	 * 
	 * @param propertyPath - String (the path) 
	 * @param queryValue - String (the value)
	 */
	public void addParameter(String propertyPath, String queryValue) {
		this.mesFastGrid.addParameter(propertyPath, queryValue);
	}

	/**
	 * Adds a query parameter with an object value.
	 * 
	 * @param propertyPath - String (the path) 
	 * @param value - object (the value)
	 */
	public void addObjectParameter(String propertyPath, Object value) {
		this.mesFastGrid.addObjectParameter(propertyPath, value);
	}

	/**
	 * Adds a query parameter with a list of values.
	 * 
	 * @param propertyPath - String (the path) 
	 * @param values - list (the values)
	 */
	public void addListParameter(String propertyPath, List<?> values) {
		this.mesFastGrid.addListParameter(propertyPath, values);
	}

	/**
	 * Removes the query parameter with the given name from the parameter list.
	 * 
	 * @param propertyPath  - String (the path) 
	 * @return the previously mapped value
	 */
	public String removeParameter(String propertyPath) {
		return this.mesFastGrid.removeParameter(propertyPath);
	}

	/**
	 * Intermediate class for logically separation.
	 *
	 */
	private class MesFastGridForActivity extends CommonMESFastGrid {

		private static final long serialVersionUID = -4612141956013202315L;

		public MesFastGridForActivity(ServerImpl p_server) {
			super(p_server);
		}

		@Override
		public void enableScrollbars() {
			super.enableScrollbars();
			// The viewport can be null even after scrollbars are enabled, so it is checked before
			// the client property is set.
			if (getViewport() != null) {
				getViewport().putClientProperty("Table.mainViewport", Boolean.TRUE);
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setBoundClassName(String p_className) {
			FastGridActivity.this.setBoundClassName(p_className);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getBoundClassName() {
			return FastGridActivity.this.getBoundClassName();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public FastLaneReaderJideColumnDescriptor getGridColumnDescriptor(final int columnIndex) {
			return FastGridActivity.this.getGridColumnDescriptor(columnIndex);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setFastLaneReaderColumnDescriptors(FastLaneReaderJideColumnDescriptor[] colDescriptors) {
			FastGridActivity.this.setFastLaneReaderColumnDescriptors(colDescriptors);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setGridColumnDescriptor(final int columnIndex, final FastLaneReaderJideColumnDescriptor colDescr) {
			FastGridActivity.this.setGridColumnDescriptor(columnIndex, colDescr);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getNrColumns() {
			return FastGridActivity.this.getNrColumns();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setUseShortLabels(Boolean p_blUseShortLabels) {
			FastGridActivity.this.setUseShortLabels(p_blUseShortLabels);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean getUseShortLabels() {
			return FastGridActivity.this.getUseShortLabels();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setWithSelectColumn(Boolean p_blWithSelectColumn) {
			FastGridActivity.this.setWithSelectColumn(p_blWithSelectColumn);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean getWithSelectColumn() {
			return FastGridActivity.this.getWithSelectColumn();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setAutoSelectFirstRow(Boolean blAutoSelectFirstRow) {
			FastGridActivity.this.setAutoSelectFirstRow(blAutoSelectFirstRow);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean getAutoSelectFirstRow() {
			return FastGridActivity.this.getAutoSelectFirstRow();
		}

		@Override
		public void setAllowMultiSelection(Boolean p_blAllowMultiSelection) {
			FastGridActivity.this.setAllowMultiSelection(p_blAllowMultiSelection);
		}

		@Override
		public boolean getAllowMultiSelection() {
			return FastGridActivity.this.getAllowMultiSelection();
		}

		@Override
		public void setMinimalRowHeight(int p_iMinimalRowHeight) {
			FastGridActivity.this.setMinimalRowHeight(p_iMinimalRowHeight);
		}

		@Override
		public int getMinimalRowHeight() {
			return FastGridActivity.this.getMinimalRowHeight();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getPreferredColumnWidth() {
			return FastGridActivity.this.getPreferredColumnWidth();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setPreferredColumnWidth(String p_prefColumnWidth) {
			FastGridActivity.this.setPreferredColumnWidth(p_prefColumnWidth);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getMultiLineCells() {
			return FastGridActivity.this.getMultiLineCells();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setMultiLineCells(String p_strMultiLineCells) {
			FastGridActivity.this.setMultiLineCells(p_strMultiLineCells);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean getAllowUserSelection() {
			return FastGridActivity.this.getAllowUserSelection();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setAllowUserSelection(Boolean p_blAllowUserSelection) {
			FastGridActivity.this.setAllowUserSelection(p_blAllowUserSelection);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean getCreateScrollbar() {
			return FastGridActivity.this.getCreateScrollbar();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setCreateScrollbar(Boolean createScrollbar) {
			FastGridActivity.this.setCreateScrollbar(createScrollbar);
		}

		@Override
		public List getObjects() {
			// Returns the outer activity's read-only view, so the grid and the activity always
			// report the same contents.
			return FastGridActivity.this.getObjects();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getSQL() {
			return FastGridActivity.this.getSQL();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setSQL(String p_strSQL) {
			FastGridActivity.this.setSQL(p_strSQL);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean isSqlAlternativesEnabled() {
			return FastGridActivity.this.isSqlAlternativesEnabled();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getKeyName() {
			return FastGridActivity.this.getKeyName();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setKeyName(String strKeyName) {
			FastGridActivity.this.setKeyName(strKeyName);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getParentKeyName() {
			return FastGridActivity.this.getParentKeyName();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setParentKeyName(String strParentKeyName) {
			FastGridActivity.this.setParentKeyName(strParentKeyName);
		}

		/**
		 * This method is called as soon as a new row gets selected.
		 * 
		 * @param rowIndex Row index, starting from 0.
		 */
		@Override
		protected void fireRowSelected(int rowIndex) {
			// Row events are forwarded with their 0-based row index.
			FastGridActivity.this.fireRowSelected(rowIndex);
		}

		/**
		 * This method is called as soon as a row gets unselected.
		 * 
		 * @param rowIndex Row index, starting from 0.
		 */
		@Override
		protected void fireRowUnselected(int rowIndex) {
			FastGridActivity.this.fireRowUnselected(rowIndex);
		}

		/**
		 * This method is called as soon as one or more rows have been removed.
		 * 
		 * @param evt Event data
		 */
		@Override
		protected void fireRowDeleted(InputEvent evt) {
			FastGridActivity.this.fireRowDeleted(evt);
		}

		/**
		 * This method is called as soon as the grid gets clicked with the mouse button.
		 * 
		 * @param blSecondClick True, if the grid was double-clicked, otherwise false
		 * @param evt Event data
		 */
		@Override
		protected void mouseButtonClicked(boolean blSecondClick, InputEvent evt) {
			FastGridActivity.this.mouseButtonClicked(blSecondClick, evt);
		}
	}
}
