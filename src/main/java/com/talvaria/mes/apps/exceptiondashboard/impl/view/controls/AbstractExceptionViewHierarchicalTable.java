/*
 * Base class for the main hierarchical exception review table. The constructor builds one
 * ExceptionReviewTableConfigurator for this table, and updateModel and the mouse handling reuse it
 * later. Whether a row may be selected, and what a double click means, depends on the row model
 * that the subclass returns for the lead selected row. A double click on the "reference" column of
 * a row without a comment becomes a show report event through the subclass, and the event is
 * consumed. Row indexes are converted between this view and the unfiltered
 * ExceptionReviewHierarchicalStyleTableModel found under the model wrappers.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewHierarchicalStyleTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The table to be used to show information about {@link IS88ExceptionRecordContext}s.
 *
 */
@SuppressWarnings("squid:S2160")
public abstract class AbstractExceptionViewHierarchicalTable extends HierarchicalTableEx {

	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(AbstractExceptionViewHierarchicalTable.class);

	/**
	 * Minimum widths keyed by column property; compared with the child table's map it also has
	 * bookmarkImage, exceptionCategoryAsValue and reference.
	 */
	private static final Map<String, Integer> MINIMUM_COLUMN_WIDTHS;
	private static final String[] DEFAULT_MULTILINE_CELLS;
	/**
	 * Built once in the constructor and reused for column configuration and column lookup; being
	 * transient, it is not written when the table is serialized.
	 */
	private final transient ExceptionReviewTableConfigurator tableConfigurator;

	static {
		MINIMUM_COLUMN_WIDTHS = new HashMap<>();
		MINIMUM_COLUMN_WIDTHS.put("bookmarkImage", 44);
		MINIMUM_COLUMN_WIDTHS.put("identifier", 69);
		MINIMUM_COLUMN_WIDTHS.put("description", 348);
		MINIMUM_COLUMN_WIDTHS.put("statusAsValue", 76);
		MINIMUM_COLUMN_WIDTHS.put("exceptionCategoryAsValue", 105);
		MINIMUM_COLUMN_WIDTHS.put("riskClassAsValue", 49);
		MINIMUM_COLUMN_WIDTHS.put("excClassificationAsValue", 100);
		MINIMUM_COLUMN_WIDTHS.put("exceptionResultAsValue", 79);
		MINIMUM_COLUMN_WIDTHS.put("communicationStatusAsValue", 120);
		MINIMUM_COLUMN_WIDTHS.put("externalID", 105);
		MINIMUM_COLUMN_WIDTHS.put("capaId", 69);
		MINIMUM_COLUMN_WIDTHS.put("reference", 400);
		MINIMUM_COLUMN_WIDTHS.put("signatures", 229);

		DEFAULT_MULTILINE_CELLS = new String[] { "description",
				"excClassificationAsValue", "reference", "signatures" };
	}

	/**
	 * Passes true as the configureTable flag, where child tables pass false.
	 */
	AbstractExceptionViewHierarchicalTable(final ListSelectionListener exceptionSelectionListener) {
		tableConfigurator = new ExceptionReviewTableConfigurator(this);
		tableConfigurator.configureTable(exceptionSelectionListener, true);
	}

	/**
	 * Subclasses map a view row to its row model; a null result makes isRowSelectionAllowed deny
	 * selection.
	 */
	protected abstract IExceptionReviewTableRowModel getSelectedRowModel(final int selectedRow);

	/**
	 * oneTimeVisible is true when Ctrl was held during the double click.
	 */
	protected abstract void fireShowReportEvent(final IS88ExceptionRecordContext exceptionRecordContext, final boolean oneTimeVisible);

	/**
	 * @param invisibleColumns The columns that never have to be visible.
	 */
	void updateModel(final TableModel tableModel, final List<String> invisibleColumns) {
		// If the model is unchanged, the method returns early, so the columns are not configured a
		// second time.
		if (getModel().equals(tableModel)) {
			return;
		}

		// The model is set first because configureTableColumns works on the columns the new model
		// produces.
		super.setModel(tableModel);
		tableConfigurator.configureTableColumns(MINIMUM_COLUMN_WIDTHS, DEFAULT_MULTILINE_CELLS, invisibleColumns, ExceptionReviewUIConfig.COLOR_HEADER_FILL_FROM,
				ExceptionReviewUIConfig.COLOR_HEADER_FILL_TO);
	}

	/**
	 * Row selection is only allowed for selectable rows.
	 */
	@Override
	public boolean getRowSelectionAllowed() {
		// Permission depends on the lead selection row, not on the row under the pointer; when
		// nothing is selected the index is -1 and selection is denied.
		int leadIndex = getSelectionModel().getLeadSelectionIndex();
		return isRowSelectionAllowed(leadIndex);
	}

	private boolean isRowSelectionAllowed(final int selectedRow) {
		if (selectedRow == -1) {
			return false;
		}
		IExceptionReviewTableRowModel selectedRowModel = getSelectedRowModel(selectedRow);
		if (selectedRowModel == null) {
			return false;
		}
		return selectedRowModel.isSelectable();
	}

	public int getSelectedRowIndexOfUnfilteredModel() {
		int selectedRowIndex = getSelectedRow();
		return convertRowIndexToRowIndexOfUnfilteredModel(selectedRowIndex);
	}

	public int convertRowIndexToRowIndexOfUnfilteredModel(final int filteredRowIndex) {
		// Maps a view row through any sorting and filtering wrappers to its index in the
		// unfiltered hierarchical model.
		return SortableTableEx.convertRowIndexToModel(filteredRowIndex, this, getUnfilteredModel());
	}

	public int convertRowIndexToRowIndexOfFilteredModel(final int unfilteredRowIndex) {
		return SortableTableEx.convertRowIndexToTable(unfilteredRowIndex, getUnfilteredModel(), this);
	}

	private ExceptionReviewHierarchicalStyleTableModel getUnfilteredModel() {
		// Walks the wrapper chain down to the ExceptionReviewHierarchicalStyleTableModel; a null
		// result is handled in getChildTableOfResultsTable.
		return (ExceptionReviewHierarchicalStyleTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
				ExceptionReviewHierarchicalStyleTableModel.class);
	}

	public void selectRow(final int unfilteredRowIndex) {
		int currentIndex = convertRowIndexToRowIndexOfFilteredModel(unfilteredRowIndex);
		// Gives -1 when the row is not visible in this view, for example when it is filtered out,
		// and then nothing is selected.
		if (currentIndex != -1) {
			// Selects exactly that one row, then scrolls so it is in view.
			this.setRowSelectionInterval(currentIndex, currentIndex);
			this.scrollRowToVisible(currentIndex);
		}
	}

	/**
	 * Makes sure that a double click on the reference column fires a show report event instead of the default mouse handling.
	 */
	@Override
	protected void processMouseEvent(final MouseEvent e) {
		// The row model is taken from the lead selection, while the column is later taken from the
		// pointer position.
		int selectedRow = getSelectionModel().getLeadSelectionIndex();
		boolean tableMouseEventProcessed = processTableMouseEvent(e, selectedRow);
		if (!tableMouseEventProcessed) {
			// Only events this table did not handle reach the default mouse handling.
			super.processMouseEvent(e);
		}
	}

	private boolean processTableMouseEvent(final MouseEvent e, final int selectedRow) {
		IS88ExceptionRecordContext doubleClickedExceptionRecordContext = getDoubleClickedExceptionRecordContext(e, selectedRow);
		if (doubleClickedExceptionRecordContext == null) {
			return false;
		}

		// Ctrl held during the click sets oneTimeVisible.
		boolean oneTimeVisible = (e.getModifiers() & MouseEvent.CTRL_MASK) != 0;
		fireShowReportEvent(doubleClickedExceptionRecordContext, oneTimeVisible);

		// dont forward this event
		e.consume();
		// Returning true keeps processMouseEvent from calling the superclass, so the default
		// handling for this click never runs.
		return true;
	}

	private IS88ExceptionRecordContext getDoubleClickedExceptionRecordContext(final MouseEvent e, final int selectedRow) {
		// Only MOUSE_PRESSED is checked, so the second press of a double click (click count 2)
		// triggers the report; released and clicked events pass through.
		if (e.getID() != MouseEvent.MOUSE_PRESSED) {
			return null;
		}

		int columnIndexOfProperty = tableConfigurator.getColumnIndexOfProperty("reference");
		if (selectedRow <= -1) {
			return null;
		}

		// The count must be exactly 2; a third rapid click (count 3) gets default handling.
		boolean isDoubleClick = e.getClickCount() == 2;
		if (!isDoubleClick) {
			return null;
		}

		IExceptionReviewTableRowModel selectedRowModel = getSelectedRowModel(selectedRow);
		// Rows that carry a comment never open a report.
		if (selectedRowModel.getExceptionComment() != null) {
			return null;
		}

		int columnAtPoint = columnAtPoint(e.getPoint());
		// The pointer must be over the column whose property is "reference".
		if (columnAtPoint != columnIndexOfProperty) {
			return null;
		}

		// May be null, in which case processTableMouseEvent falls back to default handling.
		return selectedRowModel.getReferencedExceptionRecordContext();
	}

	/**
	 * @param parentRowIndex The parent table row index that contains the hierarchical (child) row.
	 * @return Returns the child table located in the parent row of the results table (directly under the results table) after expanding the row - or <code>null</code>
	 *         if the row is not hierarchical and expandable or has no child component.
	 * */
	SortableTable getChildTableOfResultsTable(final int parentRowIndex) {
		ExceptionReviewHierarchicalStyleTableModel sourceTableModel = getUnfilteredModel();
		// This is null when no ExceptionReviewHierarchicalStyleTableModel is found among the
		// wrappers.
		if (sourceTableModel == null) {
			LOGGER.warn("Table model has not expected class \'HierarchicalTableModel\'");
			return null;
		}

		// The same index is used for the model checks and for expandRow and getChildComponentAt
		// below.
		if (!sourceTableModel.isHierarchical(parentRowIndex) || !sourceTableModel.isExpandable(parentRowIndex)) {
			return null;
		}

		// The row is expanded first so that a child component can be looked up for it.
		expandRow(parentRowIndex);

		Component childComponentAt = getChildComponentAt(parentRowIndex);
		if (childComponentAt == null) {
			LOGGER.debug("Table row is hierarchical but has no child component or is filtered out");
			return null;
		}

		// Returns the first SortableTable nested inside the child component.
		return (SortableTable) JideSwingUtilities.getFirstChildOf(SortableTable.class, childComponentAt);
	}

	@Override
	protected void loadTableRowSettings(final boolean invokeOutside) {
		// clear the saved selections before the row settings are loaded
		clearSavedSelections(false);
		// Saved selections are cleared before the superclass loads the row settings.
		super.loadTableRowSettings(invokeOutside);
	}

}
