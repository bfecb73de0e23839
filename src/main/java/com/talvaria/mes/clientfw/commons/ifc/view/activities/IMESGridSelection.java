package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import java.util.List;

/**
 * Row indexes here are 0-based. Every select and deselect call adds to or removes from the current
 * selection rather than replacing it, so to replace a selection, deselect everything first.
 * Out-of-range indexes are ignored, not reported. Selecting or deselecting all rows only works
 * once the table holds its contents, not just after it is initialized.
 */
public interface IMESGridSelection {

	/**
	 * Same -1 value as IMESGrid.NO_ROW_IDX; the two must match, because callers may compare
	 * against either.
	 */
	public static final int NO_ROW_IDX = -1;

	/**
	 * Sets the selection mode of the table.
	 *
	 * @param selectionMode Either {@link ListSelectionModel#SINGLE_SELECTION}, {@link ListSelectionModel#SINGLE_INTERVAL_SELECTION}
	 *                      or {@link ListSelectionModel#MULTIPLE_INTERVAL_SELECTION}
	 */
	public void setSelectionMode(int selectionMode);

    /**
     * Checks if something is currently selected within the underlying table object.
     *
     * @return True if there is one or more object selected, otherwise false
     *
     */
    public boolean isSomethingSelected();

    /**
	 * Convenience method mainly used for single-selection scenarios.
	 *
	 * @return Object
	 */
	public Object getSelectedRowObject();


	/**
	 * Returns the selected row objects.
	 *
	 * @return The selected objects
	 */
	public List<Object> getSelectedRowObjects();


	/**
	 * Returns the indexes of all selected rows.
	 *
	 * @return the selected row indexes
	 */
	public List<Integer> getSelectedRowIndices();




	/**
	 * Selects a row using a specific index.
	 * Selection will be added to the existing once.
	 * 
	 * @param selRowIndex The row index
	 */
	public void setSelectedRow(int selRowIndex);

	/**
	 * UnSelects a row using a specific index.
	 * UN-Selection will be removed from the existing once.
	 *
	 * @param selRowIndex The row index
	 */
	public void setUnselectedRow(int selRowIndex);

	/**
	 * Selects the rows using a specific range.
	 *
	 * @param start Start index
	 * @param end   End index
	 */
	public void setSelectedRows(int start, int end);

	/**
	 * DE-Selects the rows using a specific range.
	 *
	 * @param start Start index
	 * @param end   End index
	 */
	public void setUnselectedRows(int start, int end);

	/**
	 * Selects the specified rows.
	 * <p/>
	 * The rows will be <em>added</em> to the existing selection model.
	 * So the former selection won't be touched here.
	 * <p/>
	 * Any <em>out of range</em> row index will get ignored.
	 *
	 * @param p_selRowIndices The row indexes
	 */
	public void setSelectedRows(int[] p_selRowIndices);

	/**
	 * DE-Selects the specified rows.
	 * <p/>
	 * The rows will be <em>removed</em> from the existing selection model.
	 * <p/>
	 * Any <em>out of range</em> row index will get ignored.
	 *
	 * @param p_selRowIndices The row indexes
	 */
	public void setUnselectedRows(int[] p_selRowIndices);

	/**
	 * Selects the specified rows.
	 * <p/>
	 * The rows will be SELECTED and added to the existing selection model.
	 *
	 * @param p_selRowIndices The indexes of selected row indexes. If an index is invalid it is silently ignored.
	 */
	public void setSelectedRowIndices(List<Integer> p_selRowIndices);

	/**
	 * DE-Selects the specified rows.
	 * <p/>
	 * The rows will be DE-SELECTED and REMOVED from the existing selection model.
	 *
	 * @param p_selRowIndices The list of row indexes to deselect.
	 */
	public void setUnselectedRowIndices(List<Integer> p_selRowIndices);
	
    /**
     * Selects all objects within the table.
     * <p/>
     * <strong>IMPORTANT:</strong> - Has to be called NOT just after table initialization but rather <em>after</em> the table has been filled with contents.
     */
    public void setAllRowObjectsSelected();

    /**
     * DE-Selects all selected objects within the table.
     * <p/>
     * <strong>IMPORTANT:</strong> - Has to be called NOT just after table initialization but rather <em>after</em> the table has been filled with contents.
     */
    public void setAllRowObjectsDeSelected();

}
