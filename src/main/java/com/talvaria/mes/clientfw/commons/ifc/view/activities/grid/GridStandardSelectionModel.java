/*
 * Keeps the selection in a Swing list selection model indexed by rows of the outer table model,
 * while the public row methods take or return rows of the model it wraps. getOuterRowIndex and
 * getInnerRowIndex translate between the two with JIDE's TableModelWrapperUtils, so a sorted or
 * filtered outer model still selects the intended data rows.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.DefaultListSelectionModel;
import javax.swing.table.TableModel;

public class GridStandardSelectionModel extends DefaultListSelectionModel implements IGridSelectionModel {

	private static final long serialVersionUID = -7873492777705297486L;

	private final TableModel outerModel;

	public GridStandardSelectionModel(final TableModel theOuterModel) {
		outerModel = theOuterModel;
	}

	public void toggleSelectionOfRowIndex(final int fromIndex, final int toIndex) {
		// toIndex is exclusive here, unlike the interval setters: toggling 2..5 flips rows 2, 3
		// and 4.
		for (int i = fromIndex; i < toIndex; i++) {
			toggleSelectionOfRowIndex(i);
		}
	}

	public void toggleSelectionOfRowIndex(final int rowIndex) {
		if (isRowIndexSelected(rowIndex)) {
			setRowIntervalUnselected(rowIndex, rowIndex);
		} else {
			setRowIndexSelected(rowIndex, true);
		}
	}

	@Override
	public void setRowIndexSelected(final int rowIndex, final boolean add) {
		// With add the row joins the current selection; without it the selection is replaced by
		// that single row.
		if (add) {
			int outerRowIndex = getOuterRowIndex(rowIndex);
			addSelectionInterval(outerRowIndex, outerRowIndex);
		} else {
			setRowIntervalSelected(rowIndex, rowIndex);
		}
	}

	@Override
	public void setRowIndexUnselected(final int rowIndex) {
		setRowIntervalUnselected(rowIndex, rowIndex);
	}

	@Override
	public void setRowIntervalSelected(final int fromIndex, final int toIndex) {
		setSelectionInterval(getOuterRowIndex(fromIndex), getOuterRowIndex(toIndex));
	}

	@Override
	public void setRowIntervalUnselected(final int fromIndex, final int toIndex) {
		removeSelectionInterval(getOuterRowIndex(fromIndex), getOuterRowIndex(toIndex));
	}

	public boolean isRowIndexSelected(int rowIndex) {
		return isSelectedIndex(getOuterRowIndex(rowIndex));
	}

	public int getSelectedRowIndex() {
		return getInnerRowIndex(super.getMinSelectionIndex());
	}

	public void setRowIndexFocused(int rowIndex) {
		setRowIndexSelected(rowIndex, false);
	}

	public int[] getFocusRowIndices() {
		return getSelectedRowIndices();
	}

	public int getInnerRowIndex(final int rowIndex) {
		return TableModelWrapperUtils.getActualRowAt(outerModel, rowIndex);
	}

	private int getOuterRowIndex(final int rowIndex) {
		return TableModelWrapperUtils.getRowAt(outerModel, rowIndex);
	}

	public int[] getSelectedRowIndices() {
		int minSelectionIndex = super.getMinSelectionIndex();
		int maxSelectionIndex = super.getMaxSelectionIndex();

		if (minSelectionIndex == -1 || maxSelectionIndex == -1) {
			return new int[0];
		}

		// Scans the outer range between the lowest and highest selected rows and maps each
		// selected one; with outer rows 1 and 3 selected the buffer has 3 slots, 2 are filled and
		// copied out, in outer row order.
		int[] indices = new int[1 + (maxSelectionIndex - minSelectionIndex)];
		int i = 0;
		for (int rowIndex = minSelectionIndex; rowIndex <= maxSelectionIndex; rowIndex++) {
			if (isSelectedIndex(rowIndex)) {
				int innerRowIndex = getInnerRowIndex(rowIndex);
				indices[i++] = innerRowIndex;
			}
		}

		int[] result = new int[i];
		System.arraycopy(indices, 0, result, 0, i);

		return result;
	}

	public void clearSelectedRowIndices() {
		super.clearSelection();
	}
}
