// Stand-in for com.jidesoft.grid.ISortableTableModel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface ISortableTableModel extends javax.swing.table.TableModel {

	class SortItem {
		private final int column;
		private final boolean ascending;

		public SortItem(int column, boolean ascending) {
			this.column = column;
			this.ascending = ascending;
		}

		public int getColumn() {
			return column;
		}

		public boolean isAscending() {
			return ascending;
		}
	}

	default void reset() {
	}
}
