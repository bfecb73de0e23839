package com.talvaria.mes.apps.diagnostics.impl;

import com.talvaria.mes.apps.commons.ifc.utility.CSVFileExporter;
import com.talvaria.mes.apps.diagnostics.ifc.IOrderCheck;
import com.talvaria.mes.apps.diagnostics.ifc.SQLExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exports information about the RAS of the runtime procedure.
 *
 */
@SuppressWarnings("nls")
public class RtProcedureOrderCheck implements IOrderCheck {

	private Log logger = LogFactory.getLog(RtProcedureOrderCheck.class);
	
	private static final String RAS_STATE_COL = "prRAS.state";
	
	// ***************************************************
	// columns part of the resulting select statement that are specific for this check
	// ***************************************************
	private static final List<String> COLUMNS_SPECIFIC = Arrays.asList(
			// runtime activity set information
			"prRAS.rt_activity_set_key", "prRAS.name", RAS_STATE_COL, "prRAS.creation_time", "prRAS.last_modified_time",
			"prRAS.start_time", "prRAS.end_time"
	);
	
	// ***************************************************
	// columns part of the resulting select statement that are general and passed in this class
	// ***************************************************
	private static final List<String> COLUMNS_GENERAL = Arrays.asList(
			// runtime procedure
			"rtpr.*",
			// runtime activity set
			"prRAS.*"
	);

	// ***************************************************
	// The SQL based on which we find out the info about the runtime procedure.
	// ***************************************************
	private static final String SQL =
					// select columns
					"select %s " +
					// table control_recipe
					"from CONTROL_RECIPE cr " +
					// runtime procedure
					"inner join AT_X_RtProcedure rtpr on rtpr.X_controlRecipe_113 = cr.control_recipe_key " +
					// runtime activity set
					"inner join RT_ACTIVITY_SET prRAS on rtpr.X_runtimeActivitySetKey_I = prRAS.rt_activity_set_key " +
					// where
					"where cr.control_recipe_name = '%s'";

	@Override
	public String getDescription() {
		return "Exports information about the runtime procedure and checks " +
				"if RAS state is ERROR.";
	}

	/**
	 * Expects exactly one row. No row, several rows or a RAS in state 10 each count as one error,
	 * so the result is 0 or 1. The CSV export is always written, even when empty.
	 */
	@Override
	public int run(String folderPath, String orderName) {

		int errorCounter = 0;
		
		// the order name is placed inside a quoted SQL string literal, so embedded quotes are doubled
		List<String[]> result = SQLExecutor.executeSQL(logger, SQL,
				ListUtils.union(COLUMNS_SPECIFIC, COLUMNS_GENERAL),
				orderName.replace("'", "''"));
		// Both joins are inner, so a missing runtime procedure or missing activity set yields no
		// row.
		if (result.isEmpty()) {
			logger.error("Could not find an entry for the runtime activity set of the runtime procedure. " +
							"This could happen if the order is annuled, cancelled or not released yet.");
			errorCounter = errorCounter + 1;
		} else if (result.size() > 1) {
			logger.error("Multiple entries found for the runtime activity set of the runtime procedure. " +
							"This is not expected. ");
			// Checked before the state, so state is read only when exactly one row exists.
			errorCounter = errorCounter + 1;
		} else if (String.valueOf(10)
				.equals(result.get(0)[COLUMNS_SPECIFIC.indexOf(RAS_STATE_COL)])) {
			// RAS state 10 means ERROR
			logger.error("State of the runtime activity set of the runtime procedure is " +
					"10 (ERROR). The EBR server will attempt to fix it on restart.");
			errorCounter = errorCounter + 1;
		}
		
		// compute columns for the resulting csv 
		// this is the union between the list of columns specific for this class and the list of all columns from 
		// the tables
		List<String> columnsName = SQLExecutor.getColumnNames("AT_X_RtProcedure", "rtpr");
		List<String> colNames = SQLExecutor.getColumnNames("RT_ACTIVITY_SET", "prRAS");
		// Header order must match the select list: specific columns, then the AT_X_RtProcedure
		// columns behind "rtpr.*", then the RT_ACTIVITY_SET columns behind "prRAS.*".
		List<String> outputCSVColumns = new ArrayList<String>(COLUMNS_SPECIFIC);
		outputCSVColumns.addAll(columnsName);
		outputCSVColumns.addAll(colNames);
		
		CSVFileExporter.exportResultToCSVFile(outputCSVColumns, result, folderPath, "rtProcRAS.csv");
		logger.info("Details about the runtime activity set of the runtime procedure exported to rtProcRAS.csv");
		
		return errorCounter;
	}
}
