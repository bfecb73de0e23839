/*
 * Maps selection changes in the outer table model, the one the grid uses, onto the inner
 * UsageListTableModel rows. A selected range is turned into inner indexes, each row object's user
 * selection flag is set, and the inner model is notified once with the whole batch. Selecting
 * given indexes and clearing the selection are both passed on to the inner model's
 * setRowsSelected.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridSelectColumnSelectionModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

public class UsageListSelectColumnSelectionModel extends GridSelectColumnSelectionModel<UsageListTableModel> implements IUsageListSelectionModel
{
	private static final long serialVersionUID = 1L;

	public UsageListSelectColumnSelectionModel(UsageListTableModel theInnerModel, TableModel theOuterModel)
	{
		super(theInnerModel, theOuterModel);
	}

	protected void setRowIndexInternal(int row1Outer, int row2Outer, boolean isSelected)
	{
		List<UsageListUsingObject> notRefreshedObjects = new ArrayList<>();

		// The range is inclusive; outer rows 2 to 4 give three rows.
		for (int row = row1Outer; row <= row2Outer; ++row)
		{
			int row2Inner = getInnerRowIndex(row);

			// Outer rows whose inner index is negative or past the end are skipped.
			if (row2Inner >= 0 && row2Inner < getRowCount())
			{
				UsageListUsingObject notRefreshedObject = (UsageListUsingObject) getObject(row2Inner);

				if (isSelected != notRefreshedObject.isSelectedForChangeByUser())
				{
					notRefreshedObject.setSelectedForChangeByUser(isSelected);
				}

				// Each row in range is collected even when its flag did not change, so the
				// notification covers the whole range.
				notRefreshedObjects.add(notRefreshedObject);
			}
		}

		getInnerModel().selectionChangedByUser(notRefreshedObjects);
	}

	@Override
	public void setRowIndexesSelected(List<Integer> rowIndexes)
	{
		getInnerModel().setRowsSelected(rowIndexes, true, true);
	}

	@Override
	public void clearSelectedRowIndices()
	{
		super.clearSelection();

		int usageListCount = getInnerModel().getRowCount();

		List<Integer> indices = new ArrayList<>();

		for (int index = 0; index < usageListCount; ++index)
		{
			indices.add(index);
		}

		// After the base selection is cleared, every inner index from 0 to rowCount-1 is
		// deselected.
		getInnerModel().setRowsSelected(indices, false, true);
	}
}
