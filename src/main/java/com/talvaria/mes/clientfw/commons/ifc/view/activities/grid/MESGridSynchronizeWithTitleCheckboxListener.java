package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Objects;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * Listens on the selection changes and ensures that the checkbox in the title of the "selection column" is synchronized with the
 * data rows.
 */
class MESGridSynchronizeWithTitleCheckboxListener implements ListSelectionListener {
	/** the holder for lazy initialization of the static fields. */
	private static class FieldHolder {
		/** ImageIcon for the tristate checkbox': Intermediate-state (Intermediate-state of the checkbox is set when at least one but not all entries are selected). */
		private static final ImageIcon CHECKBOX_INTERMEDIATE_STATE_IMAGE = PCContext.getFunctions().getImage(
		                                                                                                      "CheckBoxIntermediateState_13");
	}

	/** The grid. */
	private final CommonMESGrid mesGrid;

	/**
	 * @param theMESGrid
	 *            the grid to listen with this listener.
	 */
	public MESGridSynchronizeWithTitleCheckboxListener(final CommonMESGrid theMESGrid) {
		this.mesGrid = theMESGrid;
	}
	
	/** @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent) */
	@Override
	public void valueChanged(final ListSelectionEvent e) {
		this.synchronizeWithTitleCheckbox();
	}

	/** Ensure that the "Select All"-checkbox (title-checkbox) keeps synchronized with the rows. */
	private void synchronizeWithTitleCheckbox() {
		// Grids without a select-all checkbox are left alone.
		if (this.mesGrid.getSelectAllCheckBox() == null) {
			return;
		}

		boolean needsRepaint = false;
		final boolean noneSelected = !this.mesGrid.isSomethingSelected();
		// The checkbox is ticked whenever at least one row is selected. It is only changed when it
		// differs, to avoid needless repaints.
		if (noneSelected != !this.mesGrid.getSelectAllCheckBox().isSelected()) {
			this.mesGrid.getSelectAllCheckBox().setSelected(!noneSelected);
			needsRepaint = true;
		}

		final boolean allSelected = this.isAllSelected();

		// Show the intermediate-state icon when some but not all rows are selected.
		final Icon currentCheckboxIcon = this.mesGrid.getSelectAllCheckBox().getIcon();
		final Icon expectedCheckboxIcon;
		{
			// True when at least one row is selected.
			final boolean oneOrMoreEntriesExist = !noneSelected;
			if (oneOrMoreEntriesExist && !allSelected) {
				// The first access loads the icon through the lazy holder class.
				expectedCheckboxIcon = FieldHolder.CHECKBOX_INTERMEDIATE_STATE_IMAGE;
			}
			else {
				// A null icon makes the checkbox paint its normal look-and-feel check icon again.
				expectedCheckboxIcon = null;
			}
		}
		if (!Objects.equals(expectedCheckboxIcon, currentCheckboxIcon)) {
			this.mesGrid.getSelectAllCheckBox().setIcon(expectedCheckboxIcon);
			needsRepaint = true;
		}

		// The checkbox is painted through the header renderer rather than as a live component, so
		// the header must be repainted to show changes.
		if (needsRepaint) {
			final JTableHeader tableHeader = this.mesGrid.getGrid().getTableHeader();
			tableHeader.repaint();
		}
	}

	/** Checks whether all rows of the grid are selected. */
	private boolean isAllSelected() {
		// Compares counts only. With no rows this is true, but the icon stays null because nothing
		// is selected.
		return this.mesGrid.getSelectedRowObjects().size() == this.mesGrid.getObjects().size();
	}
}
