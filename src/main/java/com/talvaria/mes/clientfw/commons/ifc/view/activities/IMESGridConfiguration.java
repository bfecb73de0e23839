package com.talvaria.mes.clientfw.commons.ifc.view.activities;

/**
 * Setters take Boolean while getters return boolean, so an implementation must decide what a null
 * argument means before a getter unboxes it. Column indexes are 1-based throughout. Preferred
 * width and multi-line cells must be set before the table is initialized, while sortable and
 * reordering modes only take effect after it is initialized. For preferred width, star values are
 * relative shares and plain numbers are pixels: fw(1*,3*) on a 400-pixel table gives 100 and 300
 * pixels, and fw(25,75) gives 25 and 75 pixels whatever the table width. Multi-line cell ids are
 * comma-separated: for a standard grid they are column indexes, and for a fast grid they are
 * result column keys. Duplicates such as "1,3,3" are allowed, and unknown ids are ignored.
 * getAllowUserSelection reports the configured value, not whether selection is currently possible,
 * because the user can grey out selection from the keyboard. startup expects the table to already
 * have a model or columns.
 */
public interface IMESGridConfiguration {

	/**
	 * This method initializes the grid bound class name. That is the class which represents
	 * a row within the result set.
	 * This value can be specified as:
	 * - simple class name of a NLSS bean, NLSS data element,
	 * - fully qualified name of a JIDE DataReader (typically the class of the resolver) or
	 * - fully qualified name of a java class.
	 *
	 * @param className The simple class name of the object bound to each table row
	 */
	void setBoundClassName(String className);

	/**
	 * Returns the bound class name.
	 *
	 * @return The class name
	 */
	String getBoundClassName();

	/**
	 * Returns the JIDE column descriptor as representation for MES criteria
	 * for column definition in FastGrids and StandardGrids.
	 *
	 * @param columnIndex - The column index (starts with 1)
	 */
	IGridColumnDescriptor getGridColumnDescriptor(int columnIndex);

	/**
	 * Returns the total number of columns.
	 *
	 * @return The number or 0
	 */
	int getNrColumns();

	/**
	 * Set both, the table headers and the horizontal table header popup menu activation.
	 *
	 * @param useShortLabels short table headers if true
	 */
	void setUseShortLabels(Boolean useShortLabels);

	/**
	 * Get the status of short labels on table headers and the horizontal table header popup menu activation.
	 *
	 * @return short table headers if true
	 */
	boolean getUseShortLabels();

	/**
	 * Sets the multi-selection box (static) column status.
	 *
	 * @param p_blWithSelectColumn whether the multiple selection box should be shown
	 */
	void setWithSelectColumn(Boolean p_blWithSelectColumn);

	/**
	 * Gets the selection of the multi-selection box (static) column.
	 *
	 * @return Whether the multiple selection box should be shown
	 */
	boolean getWithSelectColumn();

	/**
	 * Determines if the first row will be initially selected.
	 *
	 * @param newValue New selection mode
	 */
	void setAutoSelectFirstRow(Boolean newValue);

	/**
	 * Gets the selection mode.
	 *
	 * @return Selection mode
	 */
	boolean getAutoSelectFirstRow();

	/**
	 * Returns 'true' if multiple selection is allowed.
	 *
	 * @return True of multiple selection is allowed, otherwise false (single selection)
	 */
	boolean getAllowMultiSelection();

	/**
	 * Allow selection of multiple rows within the result set.
	 */
	void setAllowMultiSelection(Boolean allowMultiSelection);

	/**
	 * Sets the minimal height of a row.
	 */
	public void setMinimalRowHeight(int p_iMinimalRowHeight);

	/**
	 * Returns the minimal height of a row.
	 *
	 * @return The minimal height
	 */
	public int getMinimalRowHeight();

	/**
	 * Returns the configured preferred column width (can be absolute or *-based).
	 *
	 * @return The configured value or 'null'
	 */
	public String getPreferredColumnWidth();

	/**
	 * Defines the preferred column width. Applicable before table initialization.
	 * <p/>
	 * The following values can be defined (in general the unit doesn't matter):
	 * <ul>
	 * <li>fw(*): Equal column width</li>
	 * <li>fw(1*,3*): First column should be displayed 1/4 while the second will be displayed 3/4 width</li>
	 * <li>fw(25,75): First column should be displayed 25 pixel while the second will be displayed 75 pixel</li>
	 * </ul>
	 *
	 * @param prefColumnWidth The preferred column width definition
	 */
	public void setPreferredColumnWidth(String prefColumnWidth);

	/**
	 * Returns the configured list of column ids where data has to be added within multiple lines (using line feeds).
	 *
	 * @return The comma-separated list of ids
	 */
	public String getMultiLineCells();

	/**
	 * Sets the column index where the data has to be rendered within multiple lines (using line feeds).
	 * Applicable before table initialization.
	 * <p>
	 * The field provides a comma-separated list of column ids. It depends on the grid implementation:
	 * In case of StandardGrid - these are the indexes as used within all other fields.
	 * In case of FastGrid - these are the keys which represent the column numbers within the result.
	 * <p/>
	 * Values don't have to be unique. Inactive entries (due to wrong indexes) are simply ignored.
	 * </p>
	 *
	 * @param p_strMultiLineCells comma-separated list of column ids
	 */
	public void setMultiLineCells(String p_strMultiLineCells);

	/**
	 * Returns the configured value. This is intentionally not the actual one because an user is able to grey out the
	 * selection via keyboard.
	 *
	 * @return boolean
	 */
	public boolean getAllowUserSelection();

	/**
	 * Enables/disables the indicator if the user wants to be able to select the row in StandardGrid or FastGrid.
	 *
	 * @param blAllowUserSelection True if all selections are permitted or false in order to disable all selection.
	 */
	public void setAllowUserSelection(Boolean blAllowUserSelection);

	/**
	 * Returns the configured value.
	 *
	 * @return The configured value
	 */
	public boolean getCreateScrollbar();

	/**
	 * Sets/unsets the flag that defines whether or not the grid should have scroll pane.
	 * E.g.:
	 * <p/>
	 * FastGridActivity myGrid = new FastGridActivity();
	 * myGrid.setCreateScrollbar( Boolean.TRUE );
	 *
	 * @param createScrollbar True if a scrollbar shall be added to the grid
	 */
	public void setCreateScrollbar(Boolean createScrollbar);

	/**
	 * Updates the enabled state.
	 *
	 * @param enabled The enabled flag
	 */
	void setEnabled(boolean enabled);

	/**
	 * Sets the sorting mode for all column widgets at runtime.
	 * Remark: The "selection column" isn't affected here.
	 * <p/>
	 * <strong>IMPORTANT:</strong> - Has to be called <em>after</em> the table has been initialized.
	 *
	 * @param sortable New mode
	 */
	void setSortable(boolean sortable);

	/**
	 * Sets how the columns can be re-ordered.
	 * Remark: The "selection column" isn't affected here.
	 * <p/>
	 * <strong>IMPORTANT:</strong> - Has to be called <em>after</em> the table has been initialized.
	 *
	 * @param reorderingAllowed New mode
	 */
	void setReorderingAllowed(boolean reorderingAllowed);

	/**
	 * Initialize the grid functionality. Sets the grid object as content of the panel.
	 * The table object has to be initialized before (either using a table model or columns).
	 */
	void startup();

	/**
	 * Enables the transparent (vs. opaque) rendering of the underlying table component.
	 *
	 * @param opaque The flag
	 */
	void setOpaque(boolean opaque);
}
