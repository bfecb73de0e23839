// Stand-in for com.jidesoft.grid.TableUtils (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class TableUtils {

	/**
	 * Nothing is resized here, and the result is an empty array; JIDE's version fits the columns
	 * to their content.
	 */
	public static int[] autoResizeAllColumns(javax.swing.JTable table) {
		return new int[0];
	}

	public static int[] autoResizeAllColumns(javax.swing.JTable table, int[] minWidth, int[] maxWidth, boolean considerHeader, boolean visibleRowsOnly) {
		return new int[0];
	}

	public static int[] autoResizeAllColumns(javax.swing.JTable table, int[] minimumWidth, boolean considerHeader, boolean visibleRowsOnly) {
		return new int[0];
	}

	public static int[] autoResizeAllRows(javax.swing.JTable table) {
		return new int[0];
	}

	public static void ensureRowSelectionVisible(javax.swing.JTable table) {
	}
}
