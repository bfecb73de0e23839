/*
 * Builds the nested table shown under an expanded row of a hierarchical parent table. A child
 * model that is itself a HierarchicalTableModel gets a HierarchicalTableEx so it can nest further,
 * and any other model gets a SortableTableEx. Each child table is named after its parent and row,
 * given a fixed detail background colour and then auto-sized through an overridable hook. The
 * padding and the optional shared selection group are handed to the base class unchanged, and
 * destroying a child table does nothing here.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.grid.SortableTable;

import java.awt.Color;

import javax.swing.table.TableModel;

public class DefaultHierarchicalChildTableFactory extends HierarchicalChildTableFactoryBase {

	private static final Color DETAIL_GRID_COLOR = new Color(214, 231, 247);

	public DefaultHierarchicalChildTableFactory() {
		// Delegates with a bottom padding of 0.
		this(0);
	}

	public DefaultHierarchicalChildTableFactory(int bottomPadding) {
		super(bottomPadding);
	}

	public DefaultHierarchicalChildTableFactory(ListSelectionModelGroup sharedSelectionModelGroup, int bottomPadding) {
		super(sharedSelectionModelGroup, bottomPadding);
	}

	@Override
	protected SortableTable createChildTable(TableModel childTableModel, HierarchicalTable parentTable, int rowInParentTableModel) {
		SortableTable table = createChildTable(childTableModel);
		// Naming trace: parent "orders", row 3 gives "orders_childTable3"; an unnamed parent gives
		// "mainTable_childTable3".
		table.setName(buildChildTableName(parentTable, rowInParentTableModel));
		table.setBackground(DETAIL_GRID_COLOR);
		resizeChildTableColumns(table);
		return table;
	}

	private SortableTable createChildTable(TableModel childTableModel) {
		if (childTableModel instanceof HierarchicalTableModel) {
			HierarchicalTableEx hierarchicalTable = new HierarchicalTableEx(childTableModel);
			// Marked opaque so Swing paints the background colour set on it.
			hierarchicalTable.setOpaque(true);
			return hierarchicalTable;
		} else {
			return new SortableTableEx(childTableModel);
		}
	}

	private String buildChildTableName(HierarchicalTable parentTable, int rowInParentTableModel) {
		String name = parentTable.getName();
		if (name == null) {
			name = "mainTable";
		}
		return name + "_childTable" + rowInParentTableModel;
	}

	/**
	 * auto-resizes all columns of the given child table.
	 * @param childTable
	 */
	protected void resizeChildTableColumns(SortableTable childTable) {
		MESTableUtils.autoResizeAllColumns(childTable);
	}

	@Override
	protected void destroyChildTable(SortableTable childTable, HierarchicalTable parentTable, int rowInParentTable) {
		// do nothing, implement as you like
	}
}
