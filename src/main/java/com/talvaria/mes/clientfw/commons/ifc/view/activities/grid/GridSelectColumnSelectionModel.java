/*
 * Row selection model for a grid that keeps its selected state in the inner table model's per-row
 * flags, while the inherited list selection holds only the focused rows. Callers pass view rows,
 * which are mapped through getInnerRowIndex and written with setRowSelected. Queries for selected
 * rows read the flags back and answer in inner indices. A listener added in the constructor turns
 * inner selection events into valueChanged events of this model until dispose detaches it.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.TableSelectionEvent;
import com.jidesoft.grid.TableSelectionListener;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class GridSelectColumnSelectionModel<T extends ISelectableGridTableModel> extends GridStandardSelectionModel {

	private static final long serialVersionUID = 1L;

	private final transient T innerModel;

	private TableSelectionListener tableSelectionListener;

	public GridSelectColumnSelectionModel(T theInnerModel, TableModel theOuterModel) {
		super(theOuterModel);

		innerModel = theInnerModel;

		// Forwards the inner model's first and last changed indices unchanged, so listeners of
		// this model hear about flags set elsewhere.
		tableSelectionListener = new TableSelectionListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChanged(final TableSelectionEvent e) {
				fireValueChanged(e.getFirstIndex(), e.getLastIndex());
			}
		};
		innerModel.addTableModelSelectionListener(tableSelectionListener);
	}

	@Override
	public void setRowIndexSelected(final int rowIndex, boolean add) {
		// The add flag is dropped so the inherited method always takes its replace branch, which
		// calls the overridden setRowIntervalSelected and sets the inner flag instead of changing
		// the list selection.
		super.setRowIndexSelected(rowIndex, false);
	}

	@Override
	public void setRowIntervalSelected(final int fromIndex, final int toIndex) {
		setRowIndexSelection(fromIndex, toIndex, true, true);
	}

	@Override
	public void setRowIntervalUnselected(final int fromIndex, final int toIndex) {
		setRowIndexSelection(fromIndex, toIndex, false, true);
	}

	/**
	 * Both bounds are inclusive: for 2..4 the view rows 2, 3 and 4 are each mapped and flagged,
	 * other rows keep their flags, and the hook then gets the view bounds.
	 */
	private void setRowIndexSelection(final int fromIndex, final int toIndex, final boolean selected, final boolean refreshRow) {
		for (int i = fromIndex; i <= toIndex; i++) {
			int innerRowIndex = getInnerRowIndex(i);
			innerModel.setRowSelected(innerRowIndex, selected, refreshRow);
		}

		setRowIndexInternal(fromIndex, toIndex, selected);
	}

	// INTERNAL

	protected void setRowIndexInternal(final int fromIndex, final int toIndex, final boolean selected) {
		// to be implemented in subclass, if needed
	}

	protected T getInnerModel() {
		return innerModel;
	}

	protected Object getObject(final int rowIndex) {
		return innerModel.getObject(rowIndex);
	}

	public int getRowCount() {
		return innerModel.getRowCount();
	}

	@Override
	public void setRowIndexFocused(int rowIndex) {
		// Focus lives only in the inherited list selection and replaces any earlier focus; the
		// inner flags are untouched.
		super.setSelectionInterval(rowIndex, rowIndex);
	}

	@Override
	public int[] getFocusRowIndices() {
		int minSelectionIndex = super.getMinSelectionIndex();
		int maxSelectionIndex = super.getMaxSelectionIndex();

		// An empty list selection reports -1 for both bounds, so an array holding -1 comes back.
		if (minSelectionIndex == maxSelectionIndex) {
			return new int[] { minSelectionIndex };
		}

		if (minSelectionIndex > maxSelectionIndex) {
			int i = maxSelectionIndex;
			maxSelectionIndex = minSelectionIndex;
			minSelectionIndex = i;
		}

		List list = new ArrayList();

		if (minSelectionIndex >= 0) {
			for (int i = minSelectionIndex; i <= maxSelectionIndex; i++) {

				if (super.isSelectedIndex(i) == true) {
					list.add(i);
				}
			}
		} else {
			// With a negative minimum and a non-negative maximum, rows are scanned from the
			// maximum down to 0, so the result is in descending order.
			for (int i = maxSelectionIndex; i >= 0; i--) {

				if (super.isSelectedIndex(i) == true) {
					list.add(i);
				}
			}
		}

		return CollectionUtility.toIntArray(list);
	}
	
	@Override
	public int getSelectedRowIndex() {
		for (int i = 0; i < innerModel.getRowCount(); i++) {
			if (innerModel.isRowSelected(i)) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public int[] getSelectedRowIndices() {
		List list = new ArrayList();
		int rowCount = innerModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			if (innerModel.isRowSelected(i)) {
				list.add(i);
			}
		}
		return CollectionUtility.toIntArray(list);
	}
	
	@Override
	public void clearSelectedRowIndices() {
		// Clears both stores: the focus in the list selection and every inner flag, refreshing
		// each row.
		super.clearSelection();

		int rowCount = innerModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			innerModel.setRowSelected(i, false, true);
		}
	}
	
	@Override
	public boolean isRowIndexSelected(int index) {
		int innerRowIndex = getInnerRowIndex(index);
		return innerModel.isRowSelected(innerRowIndex);
	}
	
	@Override
	public boolean isSelectionEmpty() {
		// Empty only when there is no focus and no inner flag is set.
		boolean selectionEmpty = super.isSelectionEmpty();
		for (int i = 0; i < innerModel.getRowCount(); i++) {
			selectionEmpty = selectionEmpty && ! innerModel.isRowSelected(i);
		}
		return selectionEmpty;
	}
	
	@Override
	public int getMinSelectionIndex() {
		return Math.min(super.getMinSelectionIndex(), super.getMaxSelectionIndex());
	}
	
	@Override
	public int getMaxSelectionIndex() {
		return Math.max(super.getMinSelectionIndex(), super.getMaxSelectionIndex());
	}
	
	public void dispose() {
		// The field is set to null after removal, so a second call does nothing.
		if (tableSelectionListener != null) {
			innerModel.removeTableModelSelectionListener(tableSelectionListener);
			tableSelectionListener = null;
		}
	}
}
