/*
 * Static helpers that build and run SQL for the diagnostic checks against the active database
 * connection. getColumnNames reads a table's columns from the vendor catalog and prefixes each
 * with an alias. generateColumnsList joins such names with commas. executeSQL puts that list into
 * a query pattern and returns the rows as string arrays.
 */
package com.talvaria.mes.apps.diagnostics.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;

public class SQLExecutor {
	
	private SQLExecutor() {}
	
	
	/**
	 * Joins names with ", " and leaves no trailing separator, so [o.ID, o.NAME] gives "o.ID,
	 * o.NAME" and an empty list gives an empty string.
	 */
	public static String generateColumnsList(List<String> columns) {
		StringBuilder sbColumns = new StringBuilder();
		for (String column : columns) {
			if (sbColumns.length() > 0) {
				sbColumns.append(", ");
			}
			sbColumns.append(column);
		}
		return sbColumns.toString();
	}
	
    public static List<String> getColumnNames(String tableName, String tableAlias) {
    	String queryPattern;
    	// Oracle matches the table name without regard to case, and SQL Server resolves it through
    	// OBJECT_ID. Both return columns in definition order. Any other vendor throws before a
    	// query runs.
    	switch (DataBaseUtility.getDatabaseType()) {
    	case ORACLE:
    		queryPattern = "select column_name from all_tab_columns where lower(TABLE_NAME)=lower('%s') order by column_id";
    		break;
    	case MS_SQL_SERVER:
    		queryPattern = "select name from sys.columns where object_id = OBJECT_ID('%s') order by column_id";
    		break;
    	default:
    		throw new MESRuntimeException("Unknown DB vendor: " + DataBaseUtility.getDatabaseType());
    	}
        String query = String.format(queryPattern, tableName);

        List<String[]> queryResult = PCContext.getFunctions().getArrayDataFromActive(query);

        List<String> columnNames = new ArrayList<>();
        for (String[] entry : queryResult) {
            // Alias "o" and column ID give "o.ID", ready to pass to executeSQL as a column name.
            columnNames.add(tableAlias + "." + entry[0]);
        }
        return columnNames;
    }
    
    public static List<String[]> executeSQL(Log logger, String queryPattern, List<String> columnNames, Object... values) {
		String columnList = generateColumnsList(columnNames);
		// the first placeholder of the pattern receives the column list, the rest the given values
		String query = String.format(queryPattern, ArrayUtils.addAll(new Object[] {columnList}, values));
		logger.debug("Executing " + query);
		
		return PCContext.getFunctions().getArrayDataFromActive(query);
    }
}
