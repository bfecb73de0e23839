/*
 * Builds qualified column names from handler parameters and executes the filter for them, so each
 * record comes back as an array of column values. executeHandler rereads the parameters on every
 * call, puts the key column first, strips any type suffix in braces from the other columns, and
 * passes the names to the superclass filter execution.
 */
package com.talvaria.mes.clientfw.pmc.ifc.datahandler;

import java.util.List;

/**
 * Filter executing data handler. Executes the user filter of the parent data node and returns its
 * records as arrays of column values instead of objects. The columns are given by parameters:
 * <ul>
 * <li>tableName: the table the reader class of the use case selects from
 * <li>tableKey: the key column of that table, always fetched first
 * <li>fetchedColumns: the further columns, comma separated, each optionally followed by its data
 * type in braces (optional)
 * </ul>
 */
public class ExecuteFilterWithArrayData extends FilterDataHandler {
	protected final static String TABLE_NAME_PARAM = "tableName";
	protected final static String TABLE_KEY_PARAM = "tableKey";
	protected final static String FETCHED_COLUMNS_PARAM = "fetchedColumns";

	protected String tableName;

	protected String tableKey;

	/**
	 * Starts as an empty array, so the column loop works even before the parameters are read.
	 */
	protected String[] fetchedColumns = new String[0];

	/**
	 * Obtain the parameters needed for execution of the query: tableName, tableKey and the optional
	 * fetchedColumns.
	 */
	protected void retrieveParamValues() {
		tableName = getParameter(TABLE_NAME_PARAM);
		tableKey = getParameter(TABLE_KEY_PARAM);
		String columns = getParameter(FETCHED_COLUMNS_PARAM, false);
		// The split does not trim, so spaces around the commas stay part of the column names.
		fetchedColumns = (columns == null) ? new String[0] : columns.split(",");
	}

	/**
	 * Executes the filter for the key column and the fetched columns, all qualified with the table
	 * name.
	 */
	@Override
	public Object executeHandler() {
		retrieveParamValues();

		// Worked example: tableName ORDERS, tableKey ID and fetchedColumns "NAME,QTY{Long}" give
		// ORDERS.ID, ORDERS.NAME, ORDERS.QTY, one slot longer than the fetched columns.
		String[] columnNames = new String[fetchedColumns.length + 1];
		columnNames[0] = tableName + "." + tableKey;
		for (int i = 0; i < fetchedColumns.length; i++) {
			String column = fetchedColumns[i];
			if (column.contains("{")) {
				// Everything from the first brace on is dropped, so QTY{Long} becomes QTY.
				column = column.substring(0, column.indexOf("{"));
			}
			columnNames[i + 1] = tableName + "." + column;
		}
		return executeFilterWithArrayData(columnNames);
	}

	/**
	 * With column names the filter returns the column values, so the result is handed on as a raw
	 * list that callers read with the element type they asked for.
	 */
	@Override
	protected List executeFilterWithArrayData(String[] columnNames) {
		return super.executeFilterWithArrayData(columnNames);
	}
}
