package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCEditorMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewCommentTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewCommentTableRowModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.IExceptionReviewTableRowModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.view.IViewDetailedUIEventListener;
import com.talvaria.mes.clientfw.commons.ifc.grid.HierarchicalTableEx;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ExceptionViewTableControl is the class that provides the visual representation of the
 * {@link ExceptionReviewTableModel}. Because the big challenge is to provide the
 * consistent rendering of the two following type rows: exception and associated comment, this class is heavily dependent on the framework classes.
 *
 * @param <T>
 *            The type hierarchy of the exception view table model.
 */
public class ExceptionViewTableControl<T extends ExceptionReviewTableModel> extends JScrollPane {

    private static final long serialVersionUID = 1L;

    /** The logger. */
	private final static Log LOGGER = LogFactory.getLog(ExceptionViewTableControl.class);

	/** The table. */
	private ExceptionViewHierarchicalTable table;

	/** The exception view table model. */
	private final transient T tableModel;

	/** The event listener list. */
	private EventListenerList eventListenerList = new EventListenerList();


	/**
	 * ExceptionViewTableControl constructor.
	 */
	public ExceptionViewTableControl(final T dataTableModel) {
		// Only the model is stored here; the table is built on the first refresh, so getTable
		// returns null until then.
		tableModel = dataTableModel;

		setBorder(LayoutHelper.EMPTY_BORDER);
		getViewport().setBackground(ExceptionReviewUIConfig.getResultAreaBackground());

		setOpaque(false);
		revalidate();
    }


    /**
     * If null, then initialize the table of the Exception View
     * Update the table's model.
     */
	public void refresh() {
		LOGGER.debug("refresh()");

		// The mouse listener and the table are created once, on the first call; later calls only
		// swap the table model.
		if (table == null) { initializeExceptionViewTable(); } // lazy loading

		TableModel model = tableModel.getFilterableModel();

		// Falls back to an empty model so updateModel never receives null; the table then shows no
		// rows.
		if (model == null ) {
			LOGGER.error("Table model is null, using a DefaultTableModel instead");
			model = new DefaultTableModel();
		}

		// The invisible columns go along with every model update, so hidden columns stay hidden
		// after each refresh.
		table.updateModel(model, tableModel.getInvisibleTableColumns());
	}

	/**
	 * Initialize the table.
	 */
	private void initializeExceptionViewTable() {
		// Clicks that land on the pane rather than the table, such as the empty area below the
		// last row, clear the selection.
		addMouseListener(new ExceptionViewMouseListener());

		table = createHierarchicalTable();
		setViewportView(table);
	}

	/**
	 * Creates the hierarchical table.
	 *
	 * @return the exception view hierarchical table
	 */
	private ExceptionViewHierarchicalTable createHierarchicalTable() {
		ListSelectionListener selectionListener = new ExceptionSelectionListener();

		ExceptionViewHierarchicalTable exceptionViewTable = new ExceptionViewHierarchicalTable(selectionListener);
		exceptionViewTable.setName("ExceptionTable");

		// Each exception row's child comment table gets its own CommentSelectionListener, bound to
		// that child table's model.
		AbstractExceptionReviewCommentChildTableFactory childTableFactory =
			new AbstractExceptionReviewCommentChildTableFactory() {

				@Override
				protected ListSelectionListener createSelectionListener(final BasicTableModel<ExceptionReviewCommentTableRowModel> forTableModel) {
					return new CommentSelectionListener(forTableModel);
				}
			};

		childTableFactory.installInTopLevelTable(exceptionViewTable);
		HierarchicalTableEx.installExpandAndCollapseAllActions(exceptionViewTable, PRCEditorMessages.getInstance());
		return exceptionViewTable;
    }

    /**
     * Get the table control
     *
     * @return Returns the table
     */
	public ExceptionViewHierarchicalTable getTable() {
		return table;
	}

	/**
	 * Selects the line if a selection in the table model was set.
	 */
	public void setSelectedExceptionRow() {
		// Both indexes refer to the unfiltered model, and -1 means no selection. The table is
		// touched only when the two differ, so no redundant selection events are fired.
		int selectedRow = tableModel.getSelectedRowIndex();
		int selectedRowInTable = table.getSelectedRowIndexOfUnfilteredModel();

		if (selectedRow != -1) {
			if (selectedRowInTable != selectedRow) {
				table.selectRow(selectedRow);
			}
		} else {
			if (selectedRowInTable != -1) {
				table.clearSelection();
			}
		}
	}

	public List<IMESExceptionRecord> getSelectedExceptions() {
		// These are view indexes. Each one is converted to the unfiltered model; rows that cannot
		// be mapped or are not selectable are skipped. An empty selection returns an immutable
		// empty list.
		int[] selectedRows = table.getSelectedRows();

		if (selectedRows.length == 0) {
			return Collections.emptyList();
		}

		List<IMESExceptionRecord> result = new ArrayList<IMESExceptionRecord>();

        for (int rowIdx : selectedRows) {
            IExceptionReviewTableRowModel tableRowModel = getSelectedRowModel(rowIdx);

            if (tableRowModel != null && tableRowModel.isSelectable()) {
            	result.add(tableRowModel.getExceptionRecord());
            }
		}

        return result;
	}

	private IExceptionReviewTableRowModel getSelectedRowModel(final int selectedRow) {
		int rowIndex = table.convertRowIndexToRowIndexOfUnfilteredModel(selectedRow);

		// A negative index means the view row has no row in the unfiltered model; callers skip the
		// null.
		if (rowIndex < 0) return null;

		return tableModel.getRowModel(rowIndex);
	}

	public boolean areMultipleExceptionsSelected() {
		// Only selectable exception rows count, so two selected rows where one is not selectable
		// give false.
		return getSelectedExceptions().size() > 1;
	}


	/**
	 * Clear selection. Don't forget to clear selection in table model too.
	 */
	public void clearSelection() {
		if (table != null) {
			// The model is cleared first, then the table. Clearing the table notifies the
			// listeners with -1/-1. Before the first refresh nothing is done.
			tableModel.deselectedRow();
			table.clearSelection();
		}
	}

	/**
	 * Adds an <code>IViewDetailedUIEventListener</code> to the listener
	 * list.
	 *
	 * @param l
	 *            the <code>IViewDetailedUIEventListener</code> to be added
	 */
	public void addUIEventListener(final IViewDetailedUIEventListener l) {
		eventListenerList.add(IViewDetailedUIEventListener.class, l);
	}

	/**
	 * Removes an <code>IViewDetailedUIEventListener</code> to the listener list.
	 *
	 * @param listener
	 *            the <code>IViewDetailedUIEventListener</code> to be removed
	 */
	public void removeUIEventListener(final IViewDetailedUIEventListener listener) {
		eventListenerList.remove(IViewDetailedUIEventListener.class,
				listener);
	}

	/**
	 * Notifies all listeners that there was selected exception in the table
	 *
	 * @param minIndex
	 *            min selected index
	 * @param maxIndex
	 *            max selected index
	 */
	private void fireChangeSelectionEventForExceptions(final int minIndex,
			final int maxIndex) {

		IViewDetailedUIEventListener[] listeners = eventListenerList.getListeners(IViewDetailedUIEventListener.class);

        // Listeners receive view (filtered) indexes, or -1/-1 when the selection is empty.
        for (IViewDetailedUIEventListener listener : listeners) {
            listener.selectedExceptionRow(minIndex, maxIndex);
        }
	}

	/**
	 * Notifies all listeners that there was selected exception comment in the
	 * table
	 *
	 * @param exceptionRecordContext
	 *            context selected
	 */
	private void fireChangeSelectionEventForComment(final IS88ExceptionRecordContext exceptionRecordContext) {
		// The exception selection is cleared before the comment is reported, so an exception row
		// and a comment are never shown as selected together. This clearing first notifies the
		// listeners with -1/-1.
		table.getSelectionModel().clearSelection();

		IViewDetailedUIEventListener[] listeners = eventListenerList
				.getListeners(IViewDetailedUIEventListener.class);

        for (IViewDetailedUIEventListener listener : listeners) {
			listener.selectedExceptionRecordContext(exceptionRecordContext);
		}
	}


	/**
     * Call this method if you want to apply new selection. {@link IMESExceptionRecord}
     * or {@link IMESExceptionComment} both can be passed as parameter.
     */
	public void selectNewExceptionRecordItem(final IMESExceptionRecordItem exceptionRecordItem) {
		// Null and any other item type are ignored.
		if (exceptionRecordItem instanceof IMESExceptionRecord) {
			selectNewExceptionRecord((IMESExceptionRecord) exceptionRecordItem, true);
		} else if (exceptionRecordItem instanceof IMESExceptionComment) {
			selectNewExceptionComment((IMESExceptionComment) exceptionRecordItem);
		}
	}

	/**
	 * Selects and scrolls to the exception record, not fires events!
	 *
	 * @param theExceptionRecord
	 * @param scrollToVisible
	 *            flag specifies whether to scroll to this line or not.
	 * @return row index the exception record selected
	 */
	private int selectNewExceptionRecord(final IMESExceptionRecord theExceptionRecord, final boolean scrollToVisible) {
		// getIndex returns an unfiltered index. It is converted to a filtered index because the
		// selection model works on view rows.
		int exceptionRow = getIndex(theExceptionRecord, tableModel);

		if (exceptionRow == -1) {
			return -1;
		}

		int rowIndexOfFilteredModel = table.convertRowIndexToRowIndexOfFilteredModel(exceptionRow);
		// Replaces any previous selection with this single row.
		table.getSelectionModel().setSelectionInterval(rowIndexOfFilteredModel,
				rowIndexOfFilteredModel);

		if (scrollToVisible) {
			table.scrollRowToVisible(rowIndexOfFilteredModel);
		}

		return rowIndexOfFilteredModel;
	}

	/**
	 * Remove exceptionRecord from selection, not fires events!
	 *
	 * @param theExceptionRecord
	 *            to remove
	 */
	public void deselectExceptionRecord(final IMESExceptionRecord theExceptionRecord) {
		int exceptionRow = getIndex(theExceptionRecord, tableModel);

		// If the record is not in the model, the selection is left unchanged. Otherwise only this
		// row is removed and the other selected rows are kept.
		if (exceptionRow == -1) {
			return;
		}

		int rowIndexOfFilteredModel = table
				.convertRowIndexToRowIndexOfFilteredModel(exceptionRow);

		table.getSelectionModel().removeSelectionInterval(rowIndexOfFilteredModel,
				rowIndexOfFilteredModel);
	}

	/**
	 * Looks up the exception comment in the child table of its exception record; the selection is not changed and
	 * no events are fired.
	 *
	 * @param theExceptionComment
	 *            to look up
	 */
	private void selectNewExceptionComment(final IMESExceptionComment theExceptionComment) {
		int exceptionRowForSel = getIndex(theExceptionComment.getExceptionRecord(), tableModel);

		if (exceptionRowForSel == -1) {
			return;
		}

		// The child table is looked up by the unfiltered row index. If that row has no child
		// table, the method stops here.
		SortableTable childTable = table.getChildTableOfResultsTable(exceptionRowForSel);

		if (childTable == null) {
			return;
		}

		int commentToSelect = getIndex(theExceptionComment, childTable.getModel());

		if (commentToSelect == -1) {
			return;
		}
	}

	/**
	 * Returns -1 when the record is not in the model; this is logged at debug level only.
	 */
	private static int getIndex(final IMESExceptionRecord exceptionRecordToFind, final BasicExceptionTableModel tableModel) {
		int index = tableModel.getIndexOfExceptionRecord(exceptionRecordToFind);

		if (index == -1) {
			LOGGER.debug("Exception not found in table model: " + exceptionRecordToFind.getIdentifier());
		}

		return index;
	}

	private static int getIndex(final IMESExceptionComment exceptionCommentToFind, final TableModel tableModel) {
		// The child table model is expected to be an ExceptionReviewCommentTableModel.
		ExceptionReviewCommentTableModel exceptionCommentTableModel = MesClassUtility.checkClass(tableModel, ExceptionReviewCommentTableModel.class);
		int index = exceptionCommentTableModel.getIndexOfExceptionComment(exceptionCommentToFind);

		if (index == -1) {
			LOGGER.debug("Comment not found in table model: " + exceptionCommentToFind.getIdentifier());
		}

		return index;
	}

    /**
     * Forwards the selected index range, or -1/-1 when the selection is empty.
     */
	private abstract class AbstractTableSelectionListener implements ListSelectionListener {

		@Override
		public void valueChanged(final ListSelectionEvent e) {
			// The source is the selection model of the table this listener is attached to, either
			// the top-level table or a child table.
			ListSelectionModel lsm = (ListSelectionModel) e.getSource();

			if (lsm.isSelectionEmpty()) {
				fireRowsSelected(-1, -1);
			} else {
				fireRowsSelected(lsm.getMinSelectionIndex(), lsm.getMaxSelectionIndex());
			}


		}

		protected abstract void fireRowsSelected(int minSelectionIndex, int maxSelectionIndex);
	}

	/**
     * Exception listener for hierarchical table used also to clear the selections in order to show the 'empty details' state.
     */
	private class ExceptionSelectionListener extends AbstractTableSelectionListener {

		@Override
		protected void fireRowsSelected(int minSelectionIndex, int maxSelectionIndex) {
			fireChangeSelectionEventForExceptions(minSelectionIndex, maxSelectionIndex);
		}
	}

	/**
	 * Comment listener only fires event to show the detail.
	 */
	private class CommentSelectionListener extends AbstractTableSelectionListener {
		private final BasicTableModel<ExceptionReviewCommentTableRowModel> tableModel;

		CommentSelectionListener(BasicTableModel<ExceptionReviewCommentTableRowModel> theTableModel) {
			super();
			this.tableModel = theTableModel;
		}

		@Override
		protected void fireRowsSelected(int minSelectionIndex, int maxSelectionIndex) {
			// An emptied comment selection is ignored. When several comments are selected, only
			// the first is reported.
			if (minSelectionIndex == -1) return;

			ExceptionReviewCommentTableRowModel rowModel = tableModel.getObject(minSelectionIndex);
			IS88ExceptionRecordContext exceptionRecordContext = rowModel.getExceptionRecordContext();

			fireChangeSelectionEventForComment(exceptionRecordContext);
		}
	}

	private class ExceptionViewHierarchicalTable extends AbstractExceptionViewHierarchicalTable {

		private static final long serialVersionUID = 1L;

		private ExceptionViewHierarchicalTable(final ListSelectionListener exceptionSelectionListener) {
			super(exceptionSelectionListener);
		}

		@Override
		protected IExceptionReviewTableRowModel getSelectedRowModel(
				final int selectedRow) {
			// The table resolves rows through the same filtered-to-unfiltered conversion as the
			// control.
			return ExceptionViewTableControl.this.getSelectedRowModel(selectedRow);
		}

		@Override
		protected void fireShowReportEvent(final IS88ExceptionRecordContext exceptionRecordContext, final boolean actionEnabled) {
			IViewDetailedUIEventListener[] listeners = eventListenerList
					.getListeners(IViewDetailedUIEventListener.class);

			for (IViewDetailedUIEventListener listener : listeners) {
				listener.showExceptionRecordContextReport(exceptionRecordContext, actionEnabled);
			}
		}
	}

	private final class ExceptionViewMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(final MouseEvent e) {
			table.getSelectionModel().clearSelection();
		}
	}
}
