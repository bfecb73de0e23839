// Stand-in for com.jidesoft.grid.TableModelWrapperUtils (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TableModelWrapperUtils {

	public static javax.swing.table.TableModel getActualTableModel(javax.swing.table.TableModel model, Class<?> modelClass) {
		javax.swing.table.TableModel current = model;
		while (current != null && !modelClass.isInstance(current)) {
			current = current instanceof TableModelWrapper ? ((TableModelWrapper) current).getActualModel() : null;
		}
		return current;
	}

	/**
	 * These row and column mappings return their input unchanged in this stub, whereas JIDE's
	 * convert through the sort and filter wrappers between the two models.
	 */
	public static int getActualRowAt(javax.swing.table.TableModel model, int row, Class<?> modelClass) {
		return row;
	}

	public static int getActualColumnAt(javax.swing.table.TableModel model, int column, javax.swing.table.TableModel actualModel) {
		return column;
	}

	public static int getRowAt(javax.swing.table.TableModel model, javax.swing.table.TableModel actualModel, int actualRow) {
		return actualRow;
	}

	public static int getColumnAt(javax.swing.table.TableModel model, javax.swing.table.TableModel actualModel, int actualColumn) {
		return actualColumn;
	}

	public static javax.swing.table.TableModel getActualTableModel(javax.swing.table.TableModel model) {
		javax.swing.table.TableModel current = model;
		while (current instanceof TableModelWrapper) {
			current = ((TableModelWrapper) current).getActualModel();
		}
		return current;
	}

	public static int getActualRowAt(javax.swing.table.TableModel model, int row) {
		return row;
	}

	public static int getActualRowAt(javax.swing.table.TableModel model, int row, javax.swing.table.TableModel actualModel) {
		return row;
	}

	public static int getRowAt(javax.swing.table.TableModel model, int actualRow) {
		return actualRow;
	}
}
