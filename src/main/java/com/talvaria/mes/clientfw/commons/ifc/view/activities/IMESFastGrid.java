package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.FastLaneReaderJideColumnDescriptor;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * For FastLaneGrid classes.
 *
 */

public interface IMESFastGrid extends IMESGrid {

	/**
	 * Returns the SQL query.
	 *
	 * @return the SQL query
	 */
	public String getSQL();

	/**
	 * Sets the SQL query.
	 */
	public void setSQL(String p_strSQL);

	/**
	 * Identifies if the Query editor built into the Grid Bean is going to be populated to receive SQL statements.
	 *
	 * @return Boolean as per SQL editor usage
	 */
	public boolean isSqlAlternativesEnabled();

	/**
	 * Gets the key column.
	 *
	 * @return the key column
	 */
	public String getKeyName();

	/**
	 * Sets the key column.
	 */
	public void setKeyName(String p_strKeyName);

	/**
	 * Gets the parent key column.
	 *
	 * @return the parent key column
	 */
	public String getParentKeyName();

	/**
	 * Sets the parent key column.
	 */
	public void setParentKeyName(String p_strParentKeyName);

	/**
	 * This method returns the JIDE column descriptor - Mapping MES criteria for column definition to low-level information for the JIDE GRID.
	 *
	 * @param columnIndex - The column Id (starts with 1).
	 */
	@Override
	public FastLaneReaderJideColumnDescriptor getGridColumnDescriptor(final int columnIndex);

	/**
	 * This method builds the JIDE column descriptor - Mapping MES criteria for column definition to low-level information for the JIDE GRID.
	 *
	 * @param colIdx - The column Id (starts with 1).
	 * @param colDescr The {@link FastLaneReaderJideColumnDescriptor} for turning on/off display topics.
	 */
	public void setGridColumnDescriptor(final int colIdx, final FastLaneReaderJideColumnDescriptor colDescr);

	/**
	 * This method returns the JIDE column descriptors - Mapping MES criteria for column definitions to low-level information for the JIDE GRID.
	 */
	public FastLaneReaderJideColumnDescriptor[] getFastLaneReaderJideColumnDescriptors();

	/**
	 * This method sets dynamically the grid columns with the columns descriptors - Mapping MES criteria for column definitions to low-level information for the JIDE GRID.
	 * Please note that the desired column order in the first descriptor element will correspond to grid/table columns from left to right.
	 */
	public void setFastLaneReaderColumnDescriptors(FastLaneReaderJideColumnDescriptor[] colDescriptors);

	/**
	 * {@inheritDoc}
	 *
	 * FastGrid receives contents as arrays. Please note that the validity of the array is not given as long as the data is not fully resolved and set in tableModel contents.
	 */
	@Override
	public List<String[]> getObjects();

	/**
	 * After the method has been called the fast grid will get completely reloaded according to the new query.
	 */
	public List fillGrid();

	/**
	 * After the method has been called the fast grid will get completely reloaded according to the new query.
	 * However, the current row selection (using the returned key list) as well as the sorting will be kept.
	 */
	public List fillGridButKeepSortingAndSelection();

	/**
	 * This method builds a new instance of a simple table model for generic usage like this is:
	 *
	 * modelSet.setTableModel( standardGrid.buildTableModel( preselectedObjects ) );
	 *
	 * 1. contents of the JIDE column descriptor are used as mandatory input for the definition of the columns
	 * 2. contents of preselectedObjects are taken as the data. The list entries have to be assignment compatible to the array: Object [ ] objs
	 *
	 * Using this method it is completely up to the UI itself to assign the new table model to a JIDE grid.
	 *
	 * @param objs - the resolved row contents
	 *
	 * @return the table model
	 */
	public TableModel buildTableModel(Object[] objs);
}
