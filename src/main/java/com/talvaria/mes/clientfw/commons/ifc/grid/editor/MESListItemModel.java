/*
 * Table model for the list-item editor, in which each row holds one item in its key cell.
 * setLineItems replaces all rows, and getLineItems reads the key cells back in row order and skips
 * blank ones.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * MESListItemModel class.
 * </p>
 */
class MESListItemModel extends AbstractMESLineItemModel<List<String>> {

	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Constructor for MESListItemModel.
	 * </p>
	 * @param readOnlyFlag a boolean.
	 * @param keyColumnName a {@link java.lang.String} object.
	 */
	private MESListItemModel(final boolean readOnlyFlag, final String keyColumnName) {
		super(readOnlyFlag, keyColumnName);
	}

	@Override
	protected boolean isLineItemIncomplete(final int rowIndex) {
		// No row is ever reported as incomplete by this model.
		return false;
	}

	@Override
	void setLineItems(final List<String> listItems) {
		deleteAllLineItems();
		// Empty input leaves one empty row to edit; a null list throws NullPointerException here.
		if (listItems.size() == 0) {
			appendEmptyRow();
		} else {
			int rowIndex = 0;
			for (final String listItem : listItems) {
				// Inserting at increasing indices keeps the input order: ["x","y"] gives row 0 "x"
				// and row 1 "y".
				insertRow(rowIndex++, new Object[]{listItem});
			}
		}
	}

	@Override
	List<String> getLineItems() {
		final List<String> listItems = new ArrayList<String>();
		for (int row = 0; row < getRowCount(); row++) {
			final String keyCellString = getKeyCellString(row);
			if (StringUtils.isNotBlank(keyCellString)) {
				listItems.add(keyCellString);
			}
		}
		return listItems;
	}

	static MESListItemModel createTableModel(final boolean readOnlyFlag, final String keyColumnName) {
		final MESListItemModel model = new MESListItemModel(readOnlyFlag, keyColumnName);
		// The constructor is private, so this factory method is the only way to create a model,
		// and it always runs init before returning it.
		model.init();
		return model;
	}
}
