package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.shared.phase.decorator.DecoratorProxy0300;

import java.util.List;

/**
 * Write context data grid.
 * 
 */
public class WriteContextDataGrid0100 extends PhaseStandardGrid {
	private static final long serialVersionUID = 1L;

	/** Phase status */
	private final IPhaseExecutor.Status phaseStatus;

	/** Flag to mark, if the cell decoration is enabled by grid */
	protected boolean cellDecorationEnabled = true;

	/**
	 * Constructor
	 * 
	 * @param theStatus
	 *            Phase status
	 * @param bindingEntityClass
	 *            Class bound to the grid
	 */
	public WriteContextDataGrid0100(IPhaseExecutor.Status theStatus, Class bindingEntityClass) {
		super();
		PhaseGridHelper.setStandardConfiguration(this, bindingEntityClass);
		phaseStatus = theStatus;
	}

	/**
	 * @return false, user selection is not allowed
	 */
	public boolean getAllowUserSelection() {
		// Rows can never be selected by the user.
		return false;
	}

	/**
	 * Applies the phase grid styling.
	 */
	public void applySpecialStyling() {
		PhaseGridHelper.applyPhaseGridStyling(this);
	}

	/**
	 * Determines if the grid has to be rendered read only or in full mode.
	 */
	@Override
	public void configureTable() {
		super.configureTable();
		// The grid is editable only while the phase is ACTIVE. In any other status it is rendered
		// disabled.
		setEnabled(IPhaseExecutor.Status.ACTIVE.equals(phaseStatus));
	}

	/**
	 * Creates the table model with cell decoration support.
	 */
	protected ExtendedGridTableModel createTableModel(GridBeanUtility theBeanCompatibleWithGrid,
			List<IGridColumnDescriptor> columnDescriptors, Object[] excludeValues) {
		// This returns the inner model so that every cell style and value goes through the
		// decoration hooks.
		return new ContextDataGridTableModel(theBeanCompatibleWithGrid, columnDescriptors, getUseShortLabels(),
				getWithSelectColumn(), hasTouchScreen(), excludeValues);
	}

	/**
	 * The model is an inner class so that it reads the grid's current decoration flag and enabled
	 * state each time a cell is queried.
	 */
	private class ContextDataGridTableModel extends ExtendedGridTableModel {
		private static final long serialVersionUID = 1L;

		public ContextDataGridTableModel(GridBeanUtility beanCompatibleWithGrid,
				List<IGridColumnDescriptor> columnDescriptorList, boolean useShortLabels, boolean withSelectColumn,
				boolean hasTouchScreen, Object[] excludeValueFromTableModelScope) {
			super(beanCompatibleWithGrid, columnDescriptorList, useShortLabels,
					withSelectColumn, hasTouchScreen, excludeValueFromTableModelScope);
		}

		/**
		 * {@inheritDoc}}
		 */
		@Override
		public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
			MESCellStyle style = super.getCellStyleAt(rowIndex, columnIndex);
			// The enabled state is passed to the decorator so it can style cells of a disabled
			// grid differently.
			boolean enabled = WriteContextDataGrid0100.this.getGrid().isEnabled();
			// The flag is read on every call, so setCellDecorationEnabled takes effect the next
			// time the model is queried, without rebuilding the model.
			if (WriteContextDataGrid0100.this.cellDecorationEnabled) {
				String columnName = getColumnPropertyDescriptor(columnIndex).getName();
				style = DecoratorProxy0300.getInstance().decorateCellStyle(style, getObject(rowIndex), columnName,
						enabled);
			}
			return style;
		}

		/**
		 * {@inheritDoc}}
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value = super.getValueAt(rowIndex, columnIndex);
			String columnName = getColumnPropertyDescriptor(columnIndex).getName();
			if (WriteContextDataGrid0100.this.cellDecorationEnabled) {
				// The decorator may replace the displayed value. With decoration off, the raw bean
				// value is returned.
				value = DecoratorProxy0300.getInstance().decorateValue(value, getObject(rowIndex), columnName);
			}
			return value;
		}
	}

	/**
	 * By default cell decoration is enabled.
	 * 
	 * @param enabled
	 *            True if decoration is enabled
	 */
	public void setCellDecorationEnabled(boolean enabled) {
		// This method only sets the flag. It does not trigger a repaint.
		cellDecorationEnabled = enabled;
	}

}
