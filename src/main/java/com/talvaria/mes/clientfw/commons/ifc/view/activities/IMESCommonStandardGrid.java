package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import java.util.List;

/**
 * RowType is the row object type, and column indexes are 1-based. In the implementations shown,
 * null objects are ignored, and without forceAdding an object equal to an existing row is not
 * added again.
 */
public interface IMESCommonStandardGrid<RowType> extends IMESGrid {

	/**
	 * This method builds the JIDE column descriptor - Mapping MES criteria for column definition to low-level information for the JIDE GRID.
	 *
	 * @param colIdx - The column index (starts with 1)
	 * @param p_gridColumnDescriptor The {@link IGridColumnDescriptor} for turning on/off display topics.
	 */
	public void setGridColumnDescriptor(int colIdx, IGridColumnDescriptor p_gridColumnDescriptor);

	/**
	 * This method returns the JIDE column descriptor - Mapping MES criteria for column definition to low-level information for the JIDE GRID.
	 *
	 * @param colIdx - The column index (starts with 1).
	 */
	public IGridColumnDescriptor getColumnDescriptor(int colIdx);

	/**
	 * Creates a column descriptor.
	 *
	 * @return the column descriptor
	 */
	public IGridColumnDescriptor createColumnDescriptor();

	/**
	 * Uses the {@link List} argument to configure the cell renderers.
	 *
	 * @param p_colConfigs the {@link List} to be consume if not <code>null</code>
	 */
	public void configureGrid(List<StandardColumnConfig> p_colConfigs);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<RowType> getObjects();

	/**
	 * Convenience method which simply adds the specified object to the set of managed objects.
	 *
	 * @param newObject The object to be added
	 */
	public void addObject(RowType newObject);

	/**
	 * Adds the specified object to the set of managed objects depending on the result of the second argument.
	 *
	 * @param newObject The object to be added
	 * @param forceAdding Whether to force adding the object to the list
	 */
	public void addObject(RowType newObject, boolean forceAdding);

	/**
	 * Adds the specified object at the given row index to the set of managed objects.
	 *
	 * @param newObject The object to be added
	 * @param newRowIndex The row index
	 * @param forceAdding Whether to force adding the object to the list
	 */
	public void addObject(RowType newObject, int newRowIndex, boolean forceAdding);

	/**
	 * Adds the specified object at the given row index to the set of managed objects.
	 *
	 * @param newObject The object to be added
	 * @param newRowIndex The row index
	 * @param forceAdding Whether to force adding the object to the list
	 * @param refreshTableModel If 'true' the TableModel will be refreshed
	 */
	public void addObject(RowType newObject, int newRowIndex, boolean forceAdding, boolean refreshTableModel);

	/**
	 * Convenience method which simply removes the specified object from the set of managed objects.
	 *
	 * @param oldObject The object to be removed
	 */
	public void removeObject(RowType oldObject);

	/**
	 * Removes the specified object from the set of managed objects. In appropriate activity or gui - refreshTableModel = true
	 * otherwise false (refreshTableModel creates a new TableModel and set it are new model for the table).
	 *
	 * @param oldObject The object to be removed
	 * @param refreshTableModel If 'true' the TableModel will be refreshed
	 */
	public void removeObject(RowType oldObject, boolean refreshTableModel);

	/**
	 * Takes row objects rather than indexes.
	 */
	public void setSelectedRowObjects(List<RowType> selectedObjects);
}
