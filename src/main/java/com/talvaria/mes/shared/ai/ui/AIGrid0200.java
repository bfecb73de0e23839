/*
 * Read-only phase grid for tag rows. The constructor applies the standard phase-grid setup for the
 * given row bean class and turns off user selection. configureTable enables the grid only while
 * the phase status is ACTIVE. The table model from createTableModel colors each cell by the grid's
 * enabled state. While cellDecorationEnabled holds, it also passes cell styles and values through
 * the DecoratorProxy0300 singleton, together with the row object and the column's property name.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.shared.phase.decorator.DecoratorProxy0300;

import java.util.List;

public class AIGrid0200 extends PhaseStandardGrid {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Captured once at construction, so a grid built for any status other than ACTIVE stays
	 * disabled after configureTable.
	 */
	private final IPhaseExecutor.Status phaseStatus;

	/**
	 * Read by the inner model on every style and value lookup, so a change applies to lookups made
	 * after it.
	 */
	protected boolean cellDecorationEnabled = true;

	public AIGrid0200(IPhaseExecutor.Status phaseStatus, Class gridBeanClass) {
		super();
		this.phaseStatus = phaseStatus;
		PhaseGridHelper.setStandardConfiguration(this, gridBeanClass);
		setAllowUserSelection(false);
	}

	/**
	 * Reports false whatever is passed to setAllowUserSelection.
	 */
	public boolean getAllowUserSelection() {
		return false;
	}

	public void applySpecialStyling() {
		PhaseGridHelper.applyPhaseGridStyling(this);
	}
	
	@Override
	public void configureTable() {
		super.configureTable();
		setEnabled(IPhaseExecutor.Status.ACTIVE.equals(phaseStatus));
	}

	/**
	 * Rows are served by AIGridTableModel, using this grid's current short-label, select-column
	 * and touch-screen settings.
	 */
	protected PhaseStandardGrid.ExtendedGridTableModel createTableModel(GridBeanUtility gridBeanUtility, 
			List<IGridColumnDescriptor> columnDescriptors, Object[] initRowData) {
		return new AIGridTableModel(gridBeanUtility, columnDescriptors, getUseShortLabels(), getWithSelectColumn(),
				hasTouchScreen(), initRowData);
	}

	public void setCellDecorationEnabled(boolean enabled) {
		cellDecorationEnabled = enabled;
	}

	private class AIGridTableModel extends ExtendedGridTableModel {
		private static final long serialVersionUID = 1L;

		public AIGridTableModel(GridBeanUtility gridBeanUtility, List<IGridColumnDescriptor> columnDescriptors,
				boolean useShortLabels, boolean withSelectColumn, boolean hasTouchScreen, Object[] initRowData) {
			super(gridBeanUtility, columnDescriptors, useShortLabels, withSelectColumn, hasTouchScreen,
					initRowData);
		}

		@Override
		public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex) {
			// The base style's background is always replaced by the active or disabled color, but
			// the decorator may still return a different style.
			MESCellStyle style = super.getCellStyleAt(rowIndex, columnIndex);
			boolean enabled = AIGrid0200.this.getGrid().isEnabled();
			style.setBackground(enabled ? 
					PhaseGridHelper.FieldHolder.CELL_BACKGROUND_ACTIVE : 
					PhaseGridHelper.FieldHolder.CELL_BACKGROUND_DISABLED);
			if (cellDecorationEnabled) {
				String columnName = getColumnPropertyDescriptor(columnIndex).getName();
				// The decorator gets the already colored style, the row bean, the column property
				// name and the enabled flag, and its result replaces the style.
				style = DecoratorProxy0300.getInstance().decorateCellStyle(style, getObject(rowIndex), columnName, enabled);
			}
			return style;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value = super.getValueAt(rowIndex, columnIndex);
			String columnName = getColumnPropertyDescriptor(columnIndex).getName();
			if (cellDecorationEnabled) {
				// The decorated value replaces the bean's value, so the table shows whatever the
				// decorator returns for that row and column.
				value = DecoratorProxy0300.getInstance().decorateValue(value, getObject(rowIndex), columnName);
			}
			return value;
		}
	}	
}
