/*
 * Shows version entries in a sortable, row-striped table with multiple-interval selection and
 * column auto-resizing, plus search support on one column. A double click on a row copies that
 * entry's validity range into the two date combos of a ChangeRecipeStructureStatusDialog.
 * addTableMouseListener attaches the double-click listener, and removeListeners detaches it and
 * drops its reference. Before it reads the row object, the click handler maps the clicked view row
 * through any wrapping table models down to the underlying BasicTableModelEx, so the entry read is
 * the row the user sees even when the table is sorted.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.BaseVersionEntry;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Table which shows all the Variants or Versions for a object in the repository
 * 
 */
public class RecipeVersionTable extends SortableTableEx {

	private static final long serialVersionUID = 1L;

	/**
	 * Zero-based column index (the third column) that the searchable installed in the constructor
	 * uses as its main index.
	 */
	private static final int COLUMN_NO_STATUS = 2;

	/**
	 * Holds the listener added by addTableMouseListener so removeListeners can detach that same
	 * instance; null before any listener is added and after removal.
	 */
	private RecipeEntityVersionsTableMouseListener tableMouseListener = null;

	/**
	 * Constructor
	 */
	public RecipeVersionTable() {
		super();
		this.setName("recipeVersionsTable");
		this.setShowSortOrderNumber(false);
		this.setShowToolTips(true);
		this.setTableStyleProvider(new RowStripeTableStyleProvider());
		this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.setColumnAutoResizable(true);
		// The searchable is installed once per table and its main index is pointed at
		// COLUMN_NO_STATUS.
		MESSearchableUtil.installSearchable(this).setMainIndex(COLUMN_NO_STATUS);

	}

	/**
	 * Registers a double click listener which copies the validity dates of the clicked row into the given dialog.
	 * 
	 * @param changeRecipeEntityStatusDialog
	 */
	public void addTableMouseListener(final ChangeRecipeStructureStatusDialog changeRecipeEntityStatusDialog) {

		// The dialog reference lives in the listener, so the dialog stays reachable from this
		// table until removeListeners is called.
		tableMouseListener = new RecipeEntityVersionsTableMouseListener(changeRecipeEntityStatusDialog);
		this.addMouseListener(tableMouseListener);
	}

	public void removeListeners() {
		// Also works before any listener was added, because AWT ignores removal of a null
		// listener.
		this.removeMouseListener(tableMouseListener);
		tableMouseListener = null;
	}

	/**
	 * {@link MouseAdapter} used to get notified if a double click happened.
	 */
	private static class RecipeEntityVersionsTableMouseListener extends MouseAdapter {

		private final ChangeRecipeStructureStatusDialog statusDialog;

		/**
		 * Constructor
		 * 
		 * @param changeRecipeEntityStatusDialog
		 */
		public RecipeEntityVersionsTableMouseListener(final ChangeRecipeStructureStatusDialog changeRecipeEntityStatusDialog) {
			super();

			statusDialog = changeRecipeEntityStatusDialog;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseClicked(MouseEvent e) {
			// Reacts only when the click count is exactly 2 and no earlier listener consumed the
			// event. A triple click arrives with count 3 and is ignored. Consuming the event lets
			// later listeners that check isConsumed skip it.
			if (e.getClickCount() == 2 && !e.isConsumed()) {
				e.consume();

				final JTable source = (JTable) e.getSource();
				int rowAtPoint = source.rowAtPoint(e.getPoint());
				TableModel tableModel = source.getModel();
				// rowAtPoint is a view index, so it is converted while tableModel is still the
				// outer wrapper. For example, with the table sorted in descending order, view row
				// 0 may be model row 5. The model is unwrapped only after that, because the row
				// lookup needs the outer model.
				rowAtPoint = TableModelWrapperUtils.getActualRowAt(tableModel, rowAtPoint, BasicTableModelEx.class);
				tableModel = TableModelWrapperUtils.getActualTableModel(tableModel, BasicTableModelEx.class);

				BasicTableModelEx basicTableModelEx = (BasicTableModelEx) tableModel;
				final BaseVersionEntry object = (BaseVersionEntry) basicTableModelEx.getObject(rowAtPoint);

				// Nothing is copied when the unwrapped model yields no object for the row.
				if (object != null) {
					// A missing validFrom or validTo becomes a null Calendar and is passed as null
					// to the matching combo, so both combos are always set from the clicked entry.
					Time validFrom = object.getValidFrom();
					Calendar calendarFrom = null;
					if (validFrom != null) {
						calendarFrom = validFrom.getCalendar();
					}
					Time validTo = object.getValidTo();
					Calendar calendarTo = null;
					if (validTo != null) {
						calendarTo = validTo.getCalendar();
					}
					statusDialog.getDatecomboValidFrom().setCalendar(calendarFrom);
					statusDialog.getDatecomboValidTo().setCalendar(calendarTo);
				}
			}
		}

	}
}
