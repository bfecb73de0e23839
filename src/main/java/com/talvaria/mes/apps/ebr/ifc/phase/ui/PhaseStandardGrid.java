/*
 * Grid whose row, sub-row, disabled-row and header colors come from three style-sheet rules,
 * resolved once into static colors. setObjects wraps the current header renderer in
 * TableHeaderRenderer before loading data, and buildTableModel creates an ExtendedGridTableModel
 * that receives the grid's configurator. The model checks the outer grid's enabled state on every
 * style lookup, so enabling or disabling the grid recolors cells without rebuilding the model. The
 * configurator decides, per row object, whether a row gets the sub-row color.
 */
package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESHeaderLineWrapModel;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IMESGridAutoRowTable;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * An extended {@link MESStandardGrid} for the use in the S88 cockpit.
 * <p>
 * The purpose is to abstract the control of the different colors according to the current style.
 * <p>
 * (color) customizing is done in this class.
 */
public class PhaseStandardGrid extends MESStandardGrid {

	private static final long serialVersionUID = 1L;

	private static final String ACTIVE_GRID_RULE = "PhaseStandardGridActive";

	private static final String ACTIVE_GRID_SUBROWS_RULE = "PhaseStandardGridActiveSubrows";

	private static final String DISABLED_GRID_RULE = "PhaseStandardGridDisabled";

	/**
	 * Each color is looked up once at class load, with Color.gray passed as the fallback;
	 * style-sheet changes made later are not picked up by these constants.
	 */
	private static final Color BACKGROUND_COLOR_ROW = getConfiguredColor(ACTIVE_GRID_RULE,
			"background-color");

	private static final Color BACKGROUND_COLOR_SUB_ROW = getConfiguredColor(ACTIVE_GRID_SUBROWS_RULE,
			"background-color");

	private static final Color HEADER_BACKGROUND_COLOR = getConfiguredColor(ACTIVE_GRID_RULE,
			"header-backgroundcolor");

	/**
	 * The header border color is taken from the sub-rows rule, not from the active-grid rule that
	 * supplies the header background.
	 */
	private static final Color HEADER_BORDER_COLOR = getConfiguredColor(ACTIVE_GRID_SUBROWS_RULE,
			"gridline-color");

	private static final Color BACKGROUND_COLOR_DISABLED_ROW = getConfiguredColor(DISABLED_GRID_RULE,
			"background-color");

	private static final Color GRIDLINE_COLOR_DISABLED = getConfiguredColor(DISABLED_GRID_RULE,
			"gridline-color");

	private static final Color HEADER_DISABLED_BACKGROUND_COLOR = getConfiguredColor(DISABLED_GRID_RULE,
			"header-backgroundcolor");

	private static Color getConfiguredColor(final String controlName, final String propertyName) {
		return StyleSheetUtility.getConfiguredColor(controlName, propertyName, Color.gray);
	}

	private final transient IPhaseStandardGridConfigurator configurator;

	/**
	 * With a null configurator, isSubRow returns false for every row, so all enabled rows get the
	 * plain row background.
	 */
	public PhaseStandardGrid() {
		this(null);
	}

	public PhaseStandardGrid(final IPhaseStandardGridConfigurator aConfigurator) {
		this.configurator = aConfigurator;
		// This applies only when the underlying grid is an IMESGridAutoRowTable; other grid types
		// are left unchanged.
		if (getGrid() instanceof IMESGridAutoRowTable) {
			((IMESGridAutoRowTable) getGrid()).setEnableIgnored(true);
		}
	}

	/**
	 * Selection by the user follows the enabled state.
	 */
	public boolean getAllowUserSelection() {
		return isEnabled();
	}

	@Override
	public void setObjects(final List objects) {
		// The header renderer is installed before the data is passed on, so the header is styled
		// from the first paint. It wraps whatever default header renderer is installed at the time
		// of the call.
		setupCustomRenderers();
		super.setObjects(objects);
	}

	public TableModel buildTableModel(final Object[] objects) {
		List<IGridColumnDescriptor> gridColumnDefs = buildGridColumnDefs();

		GridBeanUtility gbu = new GridBeanUtility(getExtendedBeanInfo());

		// createTableModel may be overridden to return a subclass, but the configurator is still
		// set here afterwards. Without it, no row would ever count as a sub-row.
		ExtendedGridTableModel tableModel = createTableModel(gbu, gridColumnDefs, objects);
		tableModel.setConfigurator(this.configurator);
		return tableModel;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Only disabling sets the grid line color; enabling leaves the grid color unchanged.
		if (!enabled) {
			getGrid().setGridColor(getGridlineColorDisabled());
		}
	}

	protected ExtendedGridTableModel createTableModel(final GridBeanUtility gbu,
													  final List<IGridColumnDescriptor> columns,
													  final Object[] objectArray) {

		return new ExtendedGridTableModel(gbu, columns, getUseShortLabels(),
															getWithSelectColumn(), hasTouchScreen(), objectArray);
	}

	protected Color getBackgroundColorRow() {
		return BACKGROUND_COLOR_ROW;
	}

	protected Color getBackgroundColorSubRow() {
		return BACKGROUND_COLOR_SUB_ROW;
	}

	protected Color getBackgroundColorDisabledRow() {
		return BACKGROUND_COLOR_DISABLED_ROW;
	}

	protected Color getGridlineColorDisabled() {
		return GRIDLINE_COLOR_DISABLED;
	}

	/**
	 * Applies the active-grid rule to this grid through the inherited style-sheet support.
	 */
	public void applySpecialStyling() {
		applyStyleSheet(ACTIVE_GRID_RULE);
	}

	protected void setupCustomRenderers() {
		final TableCellRenderer defaultRenderer = getGrid().getTableHeader().getDefaultRenderer();
		getGrid().getTableHeader().setDefaultRenderer(new TableHeaderRenderer(defaultRenderer));
	}

	/**
	 * The {@link TableCellRenderer} for the table header above the grid.
	 */
	public static class TableHeaderRenderer implements TableCellRenderer {

		private final TableCellRenderer baseRenderer;

		public TableHeaderRenderer(final TableCellRenderer baseRendererParam) {
			baseRenderer = baseRendererParam;
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value,
				final boolean isSelected, final boolean hasFocus, final int row, final int column) {

			// The base renderer must return a JComponent, or this cast fails, because both border
			// and background are set on the returned component.
			final JComponent tableCellRendererComponent = (JComponent) baseRenderer
					.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			setBorder(tableCellRendererComponent);
			setBackgroundColor(table, tableCellRendererComponent);
			// The invalidate is queued on the event thread rather than run during painting, so
			// layout is recomputed after this render pass.
			SwingUtilities.invokeLater(table::invalidate);
			return tableCellRendererComponent;
		}

		/**
		 * Changes the header background color.
		 *
		 * @param table     The table.
		 * @param component the {@link JComponent}
		 */
		protected void setBackgroundColor(final JTable table, final JComponent component) {
			// A null table counts as enabled and so gets the active header background.
			final boolean isTableEnabled = table != null ? table.isEnabled() : true;
			final Color color = isTableEnabled ? getBackgroundColorHeader() : getBackgroundColorDisabledHeader();
			component.setBackground(color);
		}

		protected void setBorder(final JComponent component) {
			// The line border uses the header border color. The empty border adds 3 pixels above
			// and below the header text, with no horizontal padding.
			component.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createLineBorder(getBorderColorHeader()),
					BorderFactory.createEmptyBorder(3, 0, 3, 0)));
		}

		protected Color getBackgroundColorHeader() {
			return HEADER_BACKGROUND_COLOR;
		}

		protected Color getBorderColorHeader() {
			return HEADER_BORDER_COLOR;
		}

		protected Color getBackgroundColorDisabledHeader() {
			return HEADER_DISABLED_BACKGROUND_COLOR;
		}
	}

	/**
	 * Default {@link TableModel} for a grid.
	 */
	public class ExtendedGridTableModel extends GridTableModel implements IMESHeaderLineWrapModel {

		private static final long serialVersionUID = 1L;

		/**
		 * The header text may wrap to one or two lines and prefers two.
		 */
		private static final int HEADER_MINIMUM_ROWS = 1;
		private static final int HEADER_MAXIMUM_ROWS = 2;
		private static final int HEADER_PREFERRED_ROWCOUNT = 2;

		private transient IPhaseStandardGridConfigurator configurator;

		public ExtendedGridTableModel(final GridBeanUtility gbu, final List<IGridColumnDescriptor> columns,
				final boolean useShortLabel, final boolean withSelectColumn, final boolean withTouchScreen,
				final Object[] objectArray) {

			super(gbu, columns, useShortLabel, withSelectColumn, withTouchScreen, objectArray);
		}

		public void setConfigurator(final IPhaseStandardGridConfigurator aConfigurator) {
			this.configurator = aConfigurator;
		}

		@Override
		public MESCellStyle getCellStyleAt(final int rowIndex, final int columnIndex) {
			final MESCellStyle cellStyle = super.getCellStyleAt(rowIndex, columnIndex);
			// Example: if the grid is enabled and the configurator reports the row object as a
			// sub-row, the cell gets the sub-row color. If the grid is disabled, the cell gets the
			// disabled color for both normal and selection background, so selected rows look like
			// all others.
			if (getGrid().isEnabled()) {
				cellStyle.setBackground(
						isSubRow(this.getObject(rowIndex)) ? getBackgroundColorSubRow() : getBackgroundColorRow());
			} else {
				cellStyle.setBackground(getBackgroundColorDisabledRow());
				cellStyle.setSelectionBackground(getBackgroundColorDisabledRow());
			}
			return cellStyle;
		}

		protected boolean isSubRow(final Object rowObject) {
			return this.configurator != null ? this.configurator.isSubrow(rowObject) : false;
		}

		// **********************************************************************************************************
		// Implements IMESHeaderLineWrapModel

		private JTable getGrid() {
			// The model reads the outer grid's JTable, so enabled state and column widths always
			// reflect the live grid.
			return PhaseStandardGrid.this.getGrid();
		}

		public int getMaximumRows(final int column) {
			return HEADER_MAXIMUM_ROWS;
		}

		public int getMinimumRows(final int column) {
			return HEADER_MINIMUM_ROWS;
		}

		public int getPreferredRows(final int column) {
			return HEADER_PREFERRED_ROWCOUNT;
		}

		public int getPreferredWidth(final int column) {
			// The width comes from the outer grid's column model, so a column resized on screen
			// reports its current preferred width.
			return getGrid().getColumnModel().getColumn(column).getPreferredWidth();
		}
	}

}
