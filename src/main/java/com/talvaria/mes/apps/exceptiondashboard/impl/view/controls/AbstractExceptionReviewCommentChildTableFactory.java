/*
 * Builds the comment child table shown under an expanded row of the exception review table. The
 * inherited factory creates the table, and this code then names it after the parent row, turns off
 * sorting and row selection, and gives every cell the same comment style. Column setup goes to an
 * ExceptionReviewTableConfigurator, which gets fixed minimum widths and multiline columns but no
 * header colors. Subclasses supply the selection listener, built from the comment model that the
 * child model wraps. resizeChildTableColumns does nothing, so child columns keep the widths set by
 * the configurator.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewCommentTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewCommentTableRowModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.StyleTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Creates the comment child tables of the exception review table.
 * */
abstract class AbstractExceptionReviewCommentChildTableFactory
		extends DefaultHierarchicalChildTableFactory {
	/**
	 * Minimum widths keyed by column property name, passed to configureTableColumns for every
	 * child table.
	 */
	private static final Map<String, Integer> MINIMUM_COLUMN_WIDTHS;
	/**
	 * Property names handed to the configurator as its multiline cell columns.
	 */
	private static final String[] DEFAULT_MULTILINE_CELLS;
	/**
	 * Empty, so the configurator is given no columns to hide in child tables.
	 */
	private static final List<String> INVISIBLE_TABLE_COLUMNS;

	static {
		MINIMUM_COLUMN_WIDTHS = new HashMap<>();
		MINIMUM_COLUMN_WIDTHS.put("identifier", 69);
		MINIMUM_COLUMN_WIDTHS.put("description", 348);
		MINIMUM_COLUMN_WIDTHS.put("statusAsValue", 76);
		MINIMUM_COLUMN_WIDTHS.put("riskClassAsValue", 49);
		MINIMUM_COLUMN_WIDTHS.put("excClassificationAsValue", 100);
		MINIMUM_COLUMN_WIDTHS.put("exceptionResultAsValue", 79);
		MINIMUM_COLUMN_WIDTHS.put("communicationStatusAsValue", 120);
		MINIMUM_COLUMN_WIDTHS.put("externalID", 105);
		MINIMUM_COLUMN_WIDTHS.put("capaId", 69);
		MINIMUM_COLUMN_WIDTHS.put("signatures", 229);
		DEFAULT_MULTILINE_CELLS = new String[] { "description", "excClassificationAsValue", "signatures" };
		INVISIBLE_TABLE_COLUMNS = Collections.emptyList();
	}

	@Override
	protected SortableTable createChildTable(final TableModel childTableModel, final HierarchicalTable parentTable, final int rowInParentTable) {
		SortableTable table = super.createChildTable(childTableModel, parentTable, rowInParentTable);
		// Uses the parent row as a 1-based number padded to three digits: parent row 0 gives
		// "ExceptionCommentChildTable_001" and row 41 gives "ExceptionCommentChildTable_042".
		table.setName(String.format("ExceptionCommentChildTable_%03d", rowInParentTable + 1));
		table.setSortable(false);
		table.setRowSelectionAllowed(false);
		// The provider ignores model, row and column and returns the single comment cell style for
		// every cell.
		table.setCellStyleProvider((model, rowIndex, columnIndex) -> {
			return StyleTableModel.EXCEPTION_COMMENT_CELL_STYLE;
		});
		ExceptionReviewTableConfigurator tableConfigurator = new ExceptionReviewTableConfigurator(table);
		// The cast means the child model must be an ExceptionReviewCommentTableModel, or a
		// ClassCastException is thrown here; the subclass gets the wrapped BasicTableModel of
		// comment row models.
		ListSelectionListener selectionListener = createSelectionListener(((ExceptionReviewCommentTableModel) childTableModel)
				.getWrappedTableModel());
		// Child tables pass false here, while the parent table passes true from its own
		// constructor.
		tableConfigurator.configureTable(selectionListener, false);
		// The two null arguments are the header fill colors that the parent table passes, so child
		// headers get none.
		tableConfigurator.configureTableColumns(MINIMUM_COLUMN_WIDTHS, DEFAULT_MULTILINE_CELLS, INVISIBLE_TABLE_COLUMNS, null, null);
		return table;
	}

	/**
	 * This method does not resize the child table columns.
	 *
	 * @param childTable
	 *            The {@link SortableTable} instance to optimize the the column sizes on.
	 */
	protected void resizeChildTableColumns(final SortableTable childTable) {
		// nothing to do here for child tables
	}

	/**
	 * @param exceptionCommentTableModel Wrapped table model that handles comments.
	 * @return Returns a selection listener for row selection within the table.*/
	protected abstract ListSelectionListener createSelectionListener(final BasicTableModel<ExceptionReviewCommentTableRowModel> exceptionCommentTableModel);
}
