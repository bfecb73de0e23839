package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.MultiLineTableCellRendererSupportingHTML;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides support to band several aspects in respect to a {@link SortableTable} together.
 *
 */

public class ExceptionReviewTableConfigurator {
	
	private static final Log LOGGER = LogFactory.getLog(ExceptionReviewTableConfigurator.class);

	/**
	 * The table list of columns to hide from UI. The table columns are listed and declared as {@link TableColumnHideCandidate}
	 * which have to overwrite the method {@link TableColumnHideCandidate#showColumn()}. If this returns <code>false</code>, 
	 * the related table column will be added in the table column list of columns to hide: {@link #dynamicHiddenPropertyList}.
	 */
	private static final List<TableColumnHideCandidate> HIDDEN_CANDIDATE_LIST = Arrays.asList(
		new TableColumnHideCandidate("excClassificationAsValue") {
			@Override protected boolean showColumn() {
				return ExceptionReviewUIConfig.isExceptionClassificationActivated();
			}
		},

		new TableColumnHideCandidate("communicationStatusAsValue") {
			@Override protected boolean showColumn() {
				return ExceptionReviewUIConfig.isExternalExceptionHandlingActivated();
			}
		},

		new TableColumnHideCandidate("externalID") {
			@Override protected boolean showColumn() {
				return ExceptionReviewUIConfig.isExternalExceptionHandlingActivated();
			}
		},

		new TableColumnHideCandidate("capaId") {
			@Override protected boolean showColumn() {
				// Inverted switch: capaId is shown unless the hide switch is set.
				return !ExceptionReviewUIConfig.isHideCapaID();
			}
		}
		);
	
	/** List of columns to dynamically hide (detected initially if not set) */
	private static List<String> dynamicHiddenPropertyList = null;

	/**
	 * The table this {@link ExceptionReviewTableConfigurator} is configuring. Set by the constructor. 
	 */
	private final SortableTable sortableTable;
	
	/**
	 * @param tableToConfigure The table this {@link ExceptionReviewTableConfigurator} is configuring.
	 */
	ExceptionReviewTableConfigurator(SortableTable tableToConfigure) {
		sortableTable = tableToConfigure;
	}

	/**
	 * Get the index of the table column with the passed propertyName.
	 * 
	 * @param propertyName The name of the propertyName to be retrieved.
	 * @return The <code>index</code> of the property name (in view coordinates), or a negative value if the column
	 *         is not part of the view.
	 */
	int getColumnIndexOfProperty(String propertyName) {
		// Unwraps the sorting and filter wrappers to reach the BasicTableModelEx that maps
		// property names to model indices. The model index is then converted to a view index. A
		// column that is not in the view gives a negative value.
		final BasicTableModelEx tableModel = (BasicTableModelEx) TableModelWrapperUtils.getActualTableModel(
				sortableTable.getModel(), BasicTableModelEx.class);
		final int viewIndex = sortableTable.convertColumnIndexToView(tableModel.getColumnIndexOfProperty(propertyName));
		return viewIndex;
	}

	/**
	 * Configure the table and the selection mode.
	 * 
	 * @param tableSelectionListener	Register this ListSelectionListener at the table {@link ListSelectionModel}.
	 * @param multiSelectionMode		Switch on multi selection mode ?
	 */
	void configureTable(final ListSelectionListener tableSelectionListener, boolean multiSelectionMode) {
		configureTable(sortableTable);
		addTableSelectionListener(sortableTable, tableSelectionListener, multiSelectionMode);
	}

	/**
	 * Configuration of the passed sortableTable
	 * 
	 * @param sortableTable The SortableTable to configure.
	 */
	private static void configureTable(final SortableTable sortableTable) {
		// The grid color comes from the stylesheet entry for ExceptionViewTableControl. If none is
		// configured, the table background is used.
		sortableTable.setGridColor(StyleSheetUtility.getConfiguredColor(ExceptionViewTableControl.class
				.getSimpleName(), "gridline-color", sortableTable.getBackground()));
		sortableTable.setSortingEnabled(false);
		sortableTable.setShowHorizontalLines(true);
		sortableTable.setShowVerticalLines(true);
		// Varying, auto-resizing row heights let multi-line cells grow their rows.
		sortableTable.setVariousRowHeights(true);
		MESCellRendererManager.initDefaultRenderer();
		
		sortableTable.setRowAutoResizes(true);
		if (sortableTable instanceof SortableTableEx) {
			((SortableTableEx) sortableTable).setShowToolTips(true);
		}
		StyleSheetUtility.style(sortableTable);
	}

	/**
	 * Adds a tableSelectionListener and configures the table selection mode.
	 * 
	 * @param table                		The table to change selection mode and add listener.
	 * @param tableSelectionListener	Register this ListSelectionListener at the table {@link ListSelectionModel}.
	 * @param multiSelectionMode		Switch on multi selection mode ?
	 */
	private static void addTableSelectionListener(JTable table, final ListSelectionListener tableSelectionListener,
			boolean multiSelectionMode) {
		// setSelectionMode clears the selection. Because the listener is already registered, it
		// may receive an event from that clear.
		table.getSelectionModel().addListSelectionListener(tableSelectionListener);

		table.setSelectionMode(multiSelectionMode ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Configures the columns/rows of the table.
	 * 
	 * @param columnsWithMinimalWidth The propertyNames and related minimal column width which are to be configured.
	 * @param multiLineColumns The propertyNames which are to be configured as columns which use multiline texts. 
	 * @param invisibleColumns The propertyNames which are to be invisible. 
	 * @param fillFrom Used for header column fill start color. Color for fading out color of column header.
	 * @param fillTo   Used for header column fill end color. Color for fading in color of column header.
	 */
	void configureTableColumns(Map<String, Integer> columnsWithMinimalWidth,
			String[] multiLineColumns, List<String> invisibleColumns, Color fillFrom, Color fillTo) {
		
		final TableColumnModel tableColumnModel = sortableTable.getColumnModel();

		// Hiding runs last, after the width, multi-line and header steps have been applied to the
		// full column set.
		configureTableColumnsWidth(columnsWithMinimalWidth, tableColumnModel);

		configureTableColumnsMultiline(multiLineColumns, tableColumnModel);
		
		configureColumnHeaderRenderer(tableColumnModel, fillFrom, fillTo);
		
		hideColumnsConfiguredPerAppSwitches(invisibleColumns);
	}

	/**
	 * Configures the columns of the table.
	 * 
	 * @param columnsWithMinimalWidth The propertyNames and related minimal column width which are to be configured.
	 * @param tableColumnModel The {@link TableColumnModel} to retrieve the columns from. 
	 */
	private void configureTableColumnsWidth(Map<String, Integer> columnsWithMinimalWidth,
			TableColumnModel tableColumnModel) {
		// Properties with no column in the view are skipped, and only a debug message is logged.
		for (Map.Entry<String, Integer> entry : columnsWithMinimalWidth.entrySet()) {
			final String tableColumnPropertyName = entry.getKey();
			final TableColumn tableColumn = getTableColumnOfProperty(tableColumnModel, tableColumnPropertyName);
			if (tableColumn != null) {
				tableColumn.setPreferredWidth(entry.getValue());
			}
		}
	}

	/**
	 * Configure the <code>multiLineColumns</code> to use the singleton instance returned from
	 * {@link MultiLineTableCellRendererSupportingHTML#getTableCellRenderer()}.
	 * 
	 * @param multiLineColumns The propertyNames which are to be configured as columns which use multiline texts.
	 * @param tableColumnModel The {@link TableColumnModel} to use for retrieving the table columns.
	 */
	private void configureTableColumnsMultiline(final String[] multiLineColumns,
			final TableColumnModel tableColumnModel) {
		TableCellRenderer multiLineTableCellRenderer = MultiLineTableCellRendererSupportingHTML.getTableCellRenderer();
		for (String tableColumnPropertyName : multiLineColumns) {
			final TableColumn tableColumn = getTableColumnOfProperty(tableColumnModel, tableColumnPropertyName);
			if (tableColumn != null) {
				tableColumn.setCellRenderer( multiLineTableCellRenderer );
				// Applies the preferred width set earlier as the actual width.
				tableColumn.setWidth(tableColumn.getPreferredWidth());
			}
		}
	}

	/**
	 * Get the {@link TableColumn} for the passed <code>tableColumnPropertyName</code> using the passed 
	 * <code>tableColumnModel</code> for accessing the table.
	 * 
	 * @param tableColumnModel The {@link TableColumnModel} to use for retrieving the table columns.
	 * @param tableColumnPropertyName The name of the property for which the {@link TableColumn} is requested.
	 * @return The {@link TableColumn} of this property or <code>null</code> if column not part of the table.
	 */
	private TableColumn getTableColumnOfProperty(TableColumnModel tableColumnModel, String tableColumnPropertyName) {
		int columnIndex = getColumnIndexOfProperty(tableColumnPropertyName);
		// A negative index means the column is absent from the view. This is expected for hidden
		// columns, so it is logged only at debug level.
		if (columnIndex <= -1) {
			LOGGER.debug("No column found in table for property '" + tableColumnPropertyName + "'.");
			return null;
		}
		final TableColumn tableColumn = tableColumnModel.getColumn(columnIndex);
		if (tableColumn == null) {
			LOGGER.warn("No column found in table for index '" + columnIndex + "'.");
			return null;
		}
		return tableColumn;
	}

	/**
	 * Configure the column renderer with a gradient based header.
	 * 
	 * @param tableColumnModel The {@link TableColumnModel} to use for retrieving the table columns.
	 * @param fillFrom The {@link Color} to fade out. Color for fading out color of column header.
	 * @param fillTo The {@link Color} to fade in. Color for fading in color of column header.
	 */
	private void configureColumnHeaderRenderer(final TableColumnModel tableColumnModel, final Color fillFrom,
			final Color fillTo) {
		DefaultTableCellRenderer headerRenderer;
		// A gradient header is used only when both colors are given. Otherwise a plain light-gray
		// renderer is used. One renderer instance serves all headers.
		if (fillFrom != null && fillTo != null) {
			headerRenderer = new GradientTableCellRenderer(fillFrom, fillTo);
		} else {
			final DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();
			defaultTableCellRenderer.setBackground(Color.LIGHT_GRAY);
			headerRenderer = defaultTableCellRenderer;
		}
		int columnCount = sortableTable.getColumnCount();
		// Covers every column currently in the view, including those that will be removed
		// afterwards.
		for (int index = 0; index < columnCount; index++) {
			TableColumn tableColumn = tableColumnModel.getColumn(index);
			tableColumn.setHeaderRenderer(headerRenderer);
		}
	}

	/**
	 * Calculates and removes the hidden properties from the table.
	 * 
	 * @param columnsToHide columns to hide for static column configuration.  
	 */
	private void hideColumnsConfiguredPerAppSwitches(List<String> columnsToHide) {

		final List<String> propertiesToHide = new ArrayList<String>(); 
		// Dynamically hidden properties come first, then the caller's static list. Names are not
		// deduplicated.
		propertiesToHide.addAll(getDynamicallyHiddenProperties());
		propertiesToHide.addAll(columnsToHide);
		removeTableColumns(propertiesToHide);
	}

	/**
	 * Singleton! Calculates the hidden properties from the HIDDEN_CANDIDATE_LIST.
	 * <p>
	 * On the first call the list is calculated by {@link #buildDynamicallyHiddenProperties()} and kept;
	 * later calls return the kept list.
	 * </p>
	 * 
	 * @return List of dynamically hidden property names, if none an empty list.
	 */
	public static List<String> getDynamicallyHiddenProperties() {
		// Built once on first use and kept for the life of the class. Later changes to the
		// configuration switches have no effect on which columns are hidden.
		if (dynamicHiddenPropertyList == null) {
			dynamicHiddenPropertyList = buildDynamicallyHiddenProperties();
		}
		return dynamicHiddenPropertyList;
	}

	/**
	 * Calculates the hidden properties from the HIDDEN_CANDIDATE_LIST.
	 * <p>
	 * For each {@link TableColumnHideCandidate} within the HIDDEN_CANDIDATE_LIST, a inner class implementation of the method: 
	 * {@link TableColumnHideCandidate#showColumn()} is called, if that returns <code>false</code> the property name 
	 * is added to the calculated List. 
	 * </p>
	 * 
	 * @return List of dynamically hidden property names; if no list entry, an empty list.
	 */
	private static List<String> buildDynamicallyHiddenProperties() {
		final List<String> propertiesToHide = new ArrayList<String>();
		for (final TableColumnHideCandidate hideCandidate : HIDDEN_CANDIDATE_LIST) {
			if (!hideCandidate.showColumn()) {
				propertiesToHide.add(hideCandidate.getPropertyName());
			}
		}
		// Unmodifiable because the list is cached and shared. Callers that need to add names must
		// copy it first, as hideColumnsConfiguredPerAppSwitches does.
		return Collections.unmodifiableList(propertiesToHide);
	}

	/**
	 * Removes the table columns related to the passed <code>propertyNamesToRemove</code>.
	 * 
	 * @param propertyNamesToRemove The propertyNames which are to be removed from the table.
	 */
	private void removeTableColumns(final List<String> propertyNamesToRemove) {
		
		// All columns are collected before any is removed. Each removal shifts the view indices
		// that getTableColumnOfProperty relies on.
		List<TableColumn> tableColumnsToRemove = getTableColumnsToRemove(
				propertyNamesToRemove);
		
		for (TableColumn tableColumnToRemove : tableColumnsToRemove) {
			sortableTable.removeColumn(tableColumnToRemove);	
		}
	}

	/**
	 * Gets the List of TableColumns which are related to the passed <code>propertyNamesToRemove</code>.
	 * 
	 * @param propertyNamesToRemove The propertyNames which are to be removed from the table.
	 * @return The List of TableColumns which are to be removed from the table.
	 */
	private List<TableColumn> getTableColumnsToRemove(final List<String> propertyNamesToRemove) {
		final List<TableColumn> tableColumnsToRemove = new ArrayList<TableColumn>();
		
		final TableColumnModel tableColumnModel = sortableTable.getColumnModel();
		for (String propertyName : propertyNamesToRemove) {
			TableColumn column = getTableColumnOfProperty(tableColumnModel, propertyName);
			// Properties with no column in the view are left out, so a name in the list may remove
			// nothing.
			if (column != null) {
				tableColumnsToRemove.add(column);	
			}
		}
		return tableColumnsToRemove;
	}

	/**
	 * Candidate for hiding a table column dynamically depending on activated application switches or visibility facets.
	 * Implementations of this TableColumnHideCandidate are put into the HIDDEN_CANDIDATE_LIST. Only the propertyName and
	 * a procedure to decide whether to show the column or not is specified.
	 *
	 */
	private static abstract class TableColumnHideCandidate {

		/**
		 * The propertyName of the column's model.
		 */
		private final String propertyName;
		
		/**
		 * @param property The propertyName of the column's model.
		 */
		private TableColumnHideCandidate(String property) {
			propertyName = property;
		}
		
		/** @return The propertyName of the column's model. */
		private String getPropertyName() {
			return propertyName;
		}

		/**
		 * ATTENTION: A showColumn with returns <code>true</code> will cause the column to be <b>shown</b>, showColumn() 
		 * returning <code>false</code> the column will be <b>hidden</b>.
		 *  
		 * @return <code>true</code> if the column is to be shown, <code>false</code> if the column is to be hidden. 
		 */
		abstract protected boolean showColumn();
		
		/**
		 * @return The propertyName which related to the column to hide.
		 */
		public String toString() {
			// Used only for diagnostics and shows the property name.
			return "TableColumnHideCandidate[" + propertyName + "]"; 
		}
	}
}
