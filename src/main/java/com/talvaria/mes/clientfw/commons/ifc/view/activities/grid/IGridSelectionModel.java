/*
 * Row-index selection operations shared by GridStandardSelectionModel and
 * GridSelectColumnSelectionModel, which store the selected state differently.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

public interface IGridSelectionModel {

	/**
	 * In GridStandardSelectionModel add keeps the current selection and false replaces it.
	 */
	public void setRowIndexSelected(final int rowIndex, boolean add);

	public void setRowIndexUnselected(final int rowIndex);

	public void setRowIntervalSelected(final int fromIndex, final int toIndex);

	public void setRowIntervalUnselected(final int fromIndex, final int toIndex);

	public boolean isRowIndexSelected(int index);

	public int getSelectedRowIndex();

	public int[] getSelectedRowIndices();

	public void clearSelectedRowIndices();
	
}
