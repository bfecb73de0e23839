package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableHeader;
import com.jidesoft.grid.TableUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers for JTable selection, scrolling, cell editing, column sizing, header tooltips and
 * insert/delete key bindings. It cannot be instantiated.
 */
public class MESTableUtils {
	private static final Log LOGGER = LogFactory.getLog(MESTableUtils.class);
	private static final int MIN_COLUMN_WIDTH = 70;
	private static final int MAX_COLUMN_WIDTH = 700;
	private static final String INSERT_NAME = "INSERT";
	private static final String DELETE_NAME = "DELETE";

	private MESTableUtils() {
		super();
	}

	/**
	 * Set a row selection in the specified table.
	 * <p/>
	 * If the specified row is larger than the number of rows in the table, the last row will be selected. If the table
	 * is empty nothing will be done.
	 *
	 * @param table The table where the row should be selected.
	 * @param row   The row which should be selected (0 based).
	 */
	public static void selectRow(JTable table, int row) {
		if (table == null) {
			return;
		}

		int rowCount = table.getRowCount();

		if (rowCount <= 0) {
			return;
		}

		int newRow;

		if (row >= rowCount) {
			newRow = rowCount - 1;
		} else {
			newRow = row;
		}

		table.setRowSelectionInterval(newRow, newRow);
	}

	/**
	 * Ensure that the selected rows are shown on the screen, together with the row above and the row below the
	 * selection. If the table is not visible yet, this is done as soon as it gets resized to a visible size.
	 *
	 * @param table The table to adapt.
	 */
	@SuppressWarnings("serial")
	public static void ensureRowSelectionVisible(final JTable table) {
		// An empty visible rect means the table is not laid out or shown yet, so any scroll rect
		// would be computed against a zero-size view.
		if (table.getVisibleRect().isEmpty()) {
			// The listener stays attached through every resize until the table has a non-empty
			// visible area. After the first such resize it runs once and removes itself.
			table.addComponentListener(new ComponentAdapter() {

				@Override
				public void componentResized(ComponentEvent e) {
					LOGGER.trace("Component resized " + e);

					if (!table.getVisibleRect().isEmpty()) {
						doEnsureRowSelectionVisible(table);
						table.removeComponentListener(this); // No longer needed.
					}
				}
			});
		} else {
			doEnsureRowSelectionVisible(table);
		}
	}

	/**
	 * -1 is what the selection model reports when nothing is selected, so an empty selection
	 * causes no scrolling.
	 */
	private static void doEnsureRowSelectionVisible(JTable table) {
		int firstSelectedRow = table.getSelectionModel().getMinSelectionIndex();
		int lastSelectedRow = table.getSelectionModel().getMaxSelectionIndex();

		if ((firstSelectedRow != -1) && (lastSelectedRow != -1)) {
			ensureRowRangeVisible(table, firstSelectedRow, lastSelectedRow);
		}
	}

	/**
	 * The target range is widened by one row on each side and clamped to the table. For example,
	 * selection 3..5 in a 10-row table shows rows 2..6, and selection 0..9 shows rows 0..9.
	 */
	private static void ensureRowRangeVisible(final JTable table, int firstRow, int lastRow) {
		Rectangle visibleRect = table.getVisibleRect();

		// Never scroll to the -1 row.
		final int rowToShowFirst = Math.max(firstRow - 1, 0);

		final int lastRowCount = table.getRowCount() - 1;

		// Never scroll beyond the last row.
		final int rowToShowLast = Math.min(lastRow + 1, lastRowCount);

		// Column 0 is used, because we are only interested in a range of rows.
		int column = 0;

		Rectangle firstRowRect = table.getCellRect(rowToShowFirst, column, true /*include spacing*/);
		Rectangle lastRowRect = table.getCellRect(rowToShowLast, column, true /*include spacing*/);

		// The result view rectangle.
		Rectangle resultRect = new Rectangle(visibleRect.x, // Left is unchanged.
				(int) firstRowRect.getMinY(), // Upper border is the upper border of the first row.
				(visibleRect.x + visibleRect.width) - visibleRect.x, // Width is unchanged.
				(int) lastRowRect.getMaxY() - (int) firstRowRect.getMinY()); // Height is calculated by bottom border of
		// the lower row, minus upper border of the upper row.

		if ((!visibleRect.contains(resultRect)) && (resultRect.height != 0)) {
			table.scrollRectToVisible(resultRect);
		}
	}

	/**
	 * stops cell editing for currently focused table.
	 *
	 * @return true if editing was stopped [i.e. if the editor's getCellEditorValue returns the value that should be
	 * stored in the model], otherwise false
	 */
	public static boolean stopCellEditingInFocusedTable() {

		Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		while (focusOwner != null) {
			if (focusOwner instanceof JTable) {
				JTable table = (JTable) focusOwner;
				TableCellEditor cellEditor = table.getCellEditor();
				if (cellEditor != null) {
					return cellEditor.stopCellEditing();
				}
			}

			focusOwner = focusOwner.getParent();
		}

		// There was no editing JTable anywhere up in the hierarchy of the current
		// focus owner, so simply return true.

		return true;
	}

	/**
	 * cancels cell editing for currently focused table.
	 */
	public static void cancelCellEditingInFocusedTable() {

		Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		while (focusOwner != null) {
			if (focusOwner instanceof JTable) {
				JTable table = (JTable) focusOwner;
				TableCellEditor cellEditor = table.getCellEditor();
				if (cellEditor != null) {
					cellEditor.cancelCellEditing();
					return;
				}
			}

			focusOwner = focusOwner.getParent();
		}
	}


	/**
	 * Auto-resize all columns of the table, using the same minimum and maximum width for every column.
	 */
	public static int[] autoResizeAllColumns(JTable table) {
		final int numberOfColumns = table.getColumnCount();
		final int[] minWidth = new int[numberOfColumns];
		final int[] maxWidth = new int[numberOfColumns];

		for (int i = 0; i < numberOfColumns; i++) {
			minWidth[i] = MIN_COLUMN_WIDTH; // Arbitrary value.
			maxWidth[i] = MAX_COLUMN_WIDTH; // Arbitrary value.
		}

		return TableUtils.autoResizeAllColumns(table, minWidth, maxWidth, true, true);
	}

	/**
	 * Auto-resize all rows.
	 * 
	 * @param table The table to adapt.
	 * @return The result of <code>TableUtils.autoResizeAllRows</code>.
	 */
	public static int[] autoResizeAllRows(final JTable table) {
		return TableUtils.autoResizeAllRows(table);
	}

	/**
	 * Delegates to <code>TableUtils.autoResizeAllColumns</code>.
	 */
	public static int[] autoResizeAllColumns(final JTable table, final int[] minimumWidth,
			final boolean considerHeader, final boolean visibleRowsOnly) {
		return TableUtils.autoResizeAllColumns(table, minimumWidth, considerHeader, visibleRowsOnly);
	}

	/**
	 * Installs tooltips on the header row (replaces the tableheader in the tabel). If 'showAlways' is set to true, it
	 * will always show the tooltips otherwise only if the header text is longer than the table column.
	 * 
	 * @param table      Table where header should shows tooltips.
	 * @param showAlways If set to true it will always show the tooltips otherwise only if the header text is longer than the table column.
	 */
	public static void installTooltipsOnHeaderRow(final JTable table, boolean showAlways) {
		JTableHeader header;

		if (table instanceof SortableTable) {
			header = new SortableTableHeaderWithToolTips(table, showAlways);
		} else {
			header = new TableHeaderWithToolTips(table, showAlways);
		}

		table.setTableHeader(header);
	}

	/**
	 * Registers action listener for the insert key, to insert row into table using <code>'componentToRegisterWith'</code> 's insertion map.<br>
	 * Variable <code>'newRow'</code> will be inserted at the first selected row.
	 */
	public static ActionListener registerInsertRowListener(final JComponent componentToRegisterWith, final JideTable theTable, final Object[] newRow) {
		return registerRowActionListener(componentToRegisterWith, INSERT_NAME, new TableRowActionListener(theTable) {

			@Override
			protected void tableRowAction(DefaultTableModel model, int[] selectedRows) {
				model.insertRow(selectedRows[0], newRow);
			}
		});
	}

	/**
	 * Registers action listener for the delete key, to delete row from table using <code>'componentToRegisterWith'</code> 's deletion map.<br>
	 * Inserts a blank row if the table became empty and this is not allowed.
	 *
	 * @param componentToRegisterWith
	 * @param theTable
	 * @param allowTableToBeEmpty     if false then at least 1 empty row will always exist in table, otherwise table can be entirely empty.
	 */
	public static ActionListener registerDeleteRowListener(final JComponent componentToRegisterWith, final JideTable theTable, final boolean allowTableToBeEmpty) {
		return registerRowActionListener(componentToRegisterWith, DELETE_NAME, new TableRowActionListener(theTable) {

			@Override
			protected void tableRowAction(DefaultTableModel model, int[] selectedRows) {
				for (int i = selectedRows.length - 1; i >= 0; i--) {
					model.removeRow(selectedRows[i]);
				}

				// adhere to empty table policy
				if (!allowTableToBeEmpty && model.getRowCount() <= 0) {
					// The refill row is given no values; it keeps the table at exactly one row
					// when emptying is not allowed.
					model.insertRow(0, new Object[0]);
				}
			}
		});
	}

	private static ActionListener registerRowActionListener(JComponent componentToRegisterWith, String keyCode, ActionListener lListener) {
		// WHEN_IN_FOCUSED_WINDOW makes the key fire whenever the component's window has focus, not
		// only when the table itself is focused.
		componentToRegisterWith.registerKeyboardAction(lListener, KeyStroke.getKeyStroke(keyCode), JComponent.WHEN_IN_FOCUSED_WINDOW);

		return lListener;
	}

	/**
	 * unregister the insert row listener.
	 */
	public static void unregisterInsertRowListener(final JComponent componentToUnregisterFrom) {
		unregisterRowListener(componentToUnregisterFrom, INSERT_NAME);
	}

	/**
	 * unregister the delete row listener.
	 */
	public static void unregisterDeleteRowListener(final JComponent componentToUnregisterFrom) {
		unregisterRowListener(componentToUnregisterFrom, DELETE_NAME);
	}

	private static void unregisterRowListener(final JComponent componentToUnregisterFrom, String keyCode) {
		// This removes whatever action is bound to that keystroke on the component, not a specific
		// listener instance.
		componentToUnregisterFrom.unregisterKeyboardAction(KeyStroke.getKeyStroke(keyCode));
	}

	/**
	 * Removes all grid beans that are selected and that are <code>removable</code>. The table must have a model of
	 * type <code>BasicTableModelEx</code>.<br/>
	 * This method requires that the beans implement the <code>IGridBeanWithRemoval</code> interface.
	 *
	 * @param theTable    The table to remove from.
	 * @param asClassGrid The class defining the type of the parameterized beans.
	 * @return <code>true</code> when rows were selected and the model is a <code>BasicTableModelEx</code>. Otherwise <code>false</code>.
	 */
	public static <T extends IGridBeanWithRemoval> boolean removeSelectedRows(SortableTable theTable, Class<T> asClassGrid) {
		int rows[] = theTable.getSelectedRows();

		if (rows.length == 0) {
			// we have no rows. So nothing.
			return false;
		}

		TableModel tableModel = theTable.getModel();

		if (!(tableModel instanceof BasicTableModelEx)) {
			return false;
		}

		BasicTableModelEx theModel = (BasicTableModelEx) tableModel;

		// Remove from the highest index down so the remaining indices stay valid.
		Arrays.sort(rows);
		ArrayUtils.reverse(rows);

		for (int lIndex : rows) {
			T gridBean = (T) theModel.getObject(lIndex);

			if (gridBean.isRemovable()) {
				theModel.removeObject(lIndex);
			}
		}

		return true;
	}

	/**
	 * Runs a model change on the current selection and then reselects the first formerly selected
	 * row. That row is clamped by selectRow if the change shortened the table.
	 */
	private static abstract class TableRowActionListener implements ActionListener {
		private final JideTable myTable;

		private TableRowActionListener(JideTable aTable) {
			myTable = aTable;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			int[] selectedRows = myTable.getSelectedRows();

			if (selectedRows.length <= 0) {
				return;
			}

			// Throws ClassCastException if the table's model is not a DefaultTableModel.
			tableRowAction((DefaultTableModel) myTable.getModel(), selectedRows);
			MESTableUtils.selectRow(myTable, selectedRows[0]);
		}

		protected abstract void tableRowAction(DefaultTableModel model, int[] selectedRows);
	}

	/**
	 * Provides the tooltip text and location for the header of a table.
	 * This is only a helper class to be used for several TableHeader implementations, which delegate their tooltip
	 * calls to this class.
	 */
	private static class TableHeaderWithToolTipsDelegate {

		/**
		 * NO_TIP is the location reported when the last lookup found no tooltip. null instead lets
		 * Swing choose the default position.
		 */
		private static final Point NO_TIP = new Point(-2, -2);
		private JTableHeader myTableHeader;
		private final TableCellRenderer delegateRenderer;
		private Point toolTipLocation = NO_TIP;
		private boolean showTooltipAlways;

		private TableHeaderWithToolTipsDelegate(final JTable aJTable, boolean theShowTooltipAlways) {
			myTableHeader = aJTable.getTableHeader();

			delegateRenderer = myTableHeader.getDefaultRenderer();
			myTableHeader.setDefaultRenderer(delegateRenderer);

			showTooltipAlways = theShowTooltipAlways;
		}

		/**
		 * This reflects the most recent getToolTipText call, which resets and then possibly clears
		 * it.
		 */
		Point getToolTipLocation() {
			return toolTipLocation;
		}

		/**
		 * A tip is produced when showTooltipAlways is set or the header text's preferred width is
		 * at least the column width, i.e. the text is truncated or exactly fills the column.
		 */
		private String getToolTipText(final MouseEvent event) {
			int columnOnCursor = myTableHeader.getColumnModel().getColumnIndexAtX(event.getX());

			toolTipLocation = NO_TIP;

			if (columnOnCursor < 0) {
				// The cursor is not over any column.
				return "";
			}

			Rectangle columnRect = myTableHeader.getHeaderRect(columnOnCursor);
			Object columnValue = myTableHeader.getColumnModel().getColumn(columnOnCursor).getHeaderValue();
			// Renders the header value with column-specific arguments so the measured preferred
			// width matches what is painted. The cast requires the renderer to return a JLabel.
			JLabel label = (JLabel) delegateRenderer.getTableCellRendererComponent(myTableHeader.getTable(), columnValue, false, false, -1, columnOnCursor);

			String tip = "";
			String text = columnValue.toString();

			if (showTooltipAlways || columnRect.width <= label.getPreferredSize().width) {
				tip = text;
				toolTipLocation = null; // use default tip location.
			}

			return tip;
		}
	}

	/**
	 * SortableTableHeaderWithToolTips uses TableHeaderWithToolTipsDelegate to display tooltips.
	 *
	 * @see TableHeaderWithToolTipsDelegate
	 */
	private static class SortableTableHeaderWithToolTips extends SortableTableHeader {
		private transient TableHeaderWithToolTipsDelegate myDelegate;

		private SortableTableHeaderWithToolTips(JTable table, boolean theShowTooltipAlways) {
			super(table.getColumnModel());

			myDelegate = new TableHeaderWithToolTipsDelegate(table, theShowTooltipAlways);
		}

		public Point getToolTipLocation(final MouseEvent event) {
			return myDelegate.getToolTipLocation();
		}

		public String getToolTipText(final MouseEvent event) {
			return myDelegate.getToolTipText(event);
		}
	}

	/**
	 * Table header showing tooltips.
	 * <p/>
	 * This 'class' is a wrapper, which delegates all calls to TableHeaderWithToolTipsDelegate.
	 *
	 * @see TableHeaderWithToolTipsDelegate
	 */
	private static class TableHeaderWithToolTips extends JTableHeader {
		private transient TableHeaderWithToolTipsDelegate myDelegate;

		private TableHeaderWithToolTips(final JTable aJTable, boolean theShowTooltipAlways) {
			super(aJTable.getColumnModel());

			myDelegate = new TableHeaderWithToolTipsDelegate(aJTable, theShowTooltipAlways);
		}

		@Override
		public Point getToolTipLocation(final MouseEvent event) {
			return myDelegate.getToolTipLocation();
		}

		@Override
		public String getToolTipText(final MouseEvent event) {
			return myDelegate.getToolTipText(event);
		}
	}
}
