/*
 * Configures a SortableTableEx once in its constructor with alternating row stripes, tooltips,
 * auto-resizing rows of varying height, both grid lines and a non-opaque background. The caller
 * chooses the component name and whether the table sorts.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.pev;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;

import javax.swing.table.TableModel;

/**
 * Extension of the {@link SortableTableEx} that activates some row stripes.
 *
 */
class SortableTableWithRowStripes extends SortableTableEx {

	private static final long serialVersionUID = 1L;

	SortableTableWithRowStripes(TableModel tableModel, boolean sortable,
			String marathonTableName) {
		super(tableModel);
		setName(marathonTableName);
		setRenderReadOnlyCellsWithSpecialStyle(true);

		// A row-stripe style provider gives alternating row backgrounds.
		RowStripeTableStyleProvider styleProvider = new RowStripeTableStyleProvider();
		setTableStyleProvider(styleProvider);
		setShowToolTips(true);
		setEnabled(true);
		setVariousRowHeights(true);
		setRowAutoResizes(true);
		setShowHorizontalLines(true);
		setShowVerticalLines(true);
		// Sorting is switched on or off here from the caller's flag.
		setSortable(sortable);
		setOpaque(false);
	}
}
