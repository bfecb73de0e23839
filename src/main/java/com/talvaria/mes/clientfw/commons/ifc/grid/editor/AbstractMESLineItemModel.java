package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang3.StringUtils;

/**
 * This abstract table model can be used to edit several line items of one group.
 * Every line item consists of a key value and a group value. Every model has at
 * least one row. The last row is always empty and is there for adding a row. A
 * full line item consists of key and group value.
 */
@SuppressWarnings("PMD.TooManyMethods")
abstract class AbstractMESLineItemModel<ContainerClass> extends DefaultTableModel {
	
	private static final long serialVersionUID = -1982145221334242740L;
	
	private static final int KEY_COLUMN_INDEX = 0;
	private final boolean readOnly;
	private final int nrColumns;
	/**
	 * The empty row is the trailing placeholder for input. The new-row data of "_" in every column
	 * is not blank, so the controller does not remove an inserted row as empty.
	 * DefaultTableModel.addRow copies the array, so sharing these arrays between rows is fine.
	 */
	private final String[] emptyRowData;
	private final String[] newRowData;
	
	protected AbstractMESLineItemModel(boolean isReadOnly, String... columnTitles) {
		readOnly = isReadOnly;

		nrColumns = columnTitles.length;
		emptyRowData = new String[nrColumns];
		newRowData = new String[nrColumns];
		for (int columnIndex = 0; columnIndex < nrColumns; columnIndex++) {
			emptyRowData[columnIndex] = ""; //$NON-NLS-1$
			newRowData[columnIndex] = "_"; //$NON-NLS-1$
		}

		// add columns
		for (String title : columnTitles) {
			addColumn(title);
		}
	}

	/**
	 * Called from subclass's constructor.
	 */
	protected final void init() {
		if (getRowCount() <= 0) {
			appendEmptyRow();
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return !readOnly;
	}
	
	protected final int getLastRowIndex() {
		return getRowCount() - 1;
	}
	
	/**
	 * Append empty row for adding a row.
	 */
	protected final void appendEmptyRow() {
		addRow(emptyRowData);
	}

	protected final String[] getNewRow() {
		return newRowData;
	}

	protected final boolean isLineItemEmpty(int rowIndex) {
		boolean isEmpty = true;
		for (int columnIndex = 0; columnIndex < nrColumns; columnIndex++) {
			String itemValue = (String) getValueAt(rowIndex, columnIndex);
			if (StringUtils.isNotBlank(itemValue)) {
				isEmpty = false;
				break;
			}
		}
		return isEmpty;
	}

	protected final boolean isLineItemComplete(int rowIndex) {
		// True when every cell is blank or every cell is filled. A partly filled row is false.
		// With zero columns the result is true.
		boolean emptyCellFound = true;
		boolean notEmptyCellFound = true;
		for (int columnIndex = 0; columnIndex < nrColumns; columnIndex++) {
			boolean isCellEmpty = StringUtils.isBlank((String) getValueAt(rowIndex, columnIndex));
			emptyCellFound = emptyCellFound && isCellEmpty;
			notEmptyCellFound = notEmptyCellFound && !isCellEmpty;
		}
		return emptyCellFound || notEmptyCellFound;
	}

	/**
	 * @param rowIndex
	 *            a line (ROW) index
	 *            <p>
	 *            Will be called from containsIncompleteLineItem() in the loop for the checking of all
	 *            items for completeness.
	 */
	protected abstract boolean isLineItemIncomplete(int rowIndex);

	protected final String getKeyCellString(int rowIndex) {
		return (String) getValueAt(rowIndex, KEY_COLUMN_INDEX);
	}
	
	protected final void deleteAllLineItems() {
		if (getRowCount() > 0) {
			// Rows are removed from last to first so the remaining indices stay valid. Afterwards
			// the model has no rows at all, not even the empty one.
			for (int rowIndex = getLastRowIndex(); rowIndex >= 0; rowIndex--) {
				removeRow(rowIndex);
			}
		}
	}

	final boolean isDuplicateKeyCell(int rowIndex) {
		return isDuplicateCellInColumn(getKeyCellString(rowIndex), KEY_COLUMN_INDEX);
	}
	/**
	 * The row being checked matches itself, so a real duplicate needs a count above 1. A blank
	 * compare value never counts, so it is never a duplicate.
	 */
	protected final boolean isDuplicateCellInColumn(String compareValue, int colIndex) {
		int lastRowIndex = getLastRowIndex();
		int count = 0;
		for (int rowIndex = 0; rowIndex <= lastRowIndex; rowIndex++) {
			String valueAt = (String) getValueAt(rowIndex, colIndex);
			if (StringUtils.isBlank(compareValue) == false && compareValue.equals(valueAt)) {
				count++;
			}
		}
		return count > 1;
	}

	final boolean areAllLineItemsCompleted() {
		if (containsIncompleteLineItem()) {
			return false;
		} else if (containsDuplicateCell()) {
			return false;
		} else {
			return true;
		}
	}

	private boolean containsIncompleteLineItem() {
		int lastRowIndex = getLastRowIndex();

		for (int rowIndex = 0; rowIndex <= lastRowIndex; rowIndex++) {
			if (isLineItemIncomplete(rowIndex)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every column is checked, not only the key column. Blank cells are ignored, so several empty
	 * cells do not count as duplicates.
	 */
	private boolean containsDuplicateCell() {
		final int lastRowIndex = getLastRowIndex();
		for (int colIndex = 0; colIndex < nrColumns; colIndex++) {
			final Set<String> keyCellList = new HashSet<String>();
			for (int rowIndex = 0; rowIndex <= lastRowIndex; rowIndex++) {
				String valueAt = (String) getValueAt(rowIndex, colIndex);
				if (StringUtils.isBlank(valueAt) == false) {
					if (keyCellList.contains(valueAt)) {
						return true;
					} else {
						keyCellList.add(valueAt);
					}
				}
			}
		}
		return false;
	}

	abstract void setLineItems(ContainerClass lineItems);

	abstract ContainerClass getLineItems();

}
