package com.talvaria.mes.apps.diagnostics.impl;

import com.talvaria.mes.apps.commons.ifc.utility.CSVFileExporter;
import com.talvaria.mes.apps.diagnostics.ifc.ISystemCheck;
import com.talvaria.mes.apps.diagnostics.ifc.SQLExecutor;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exports info about runtime operations that have duplicate mappings.
 *
 */
@SuppressWarnings("nls")
public class DuplicateMappingsSystemCheck implements ISystemCheck {

	/**
	 * Logger shared by the query helper and this check; a found duplicate is logged at error
	 * level.
	 */
	private Log logger = LogFactory.getLog(DuplicateMappingsSystemCheck.class);

	// ***************************************************
	// columns part of the resulting select statement that are specific for this check
	// ***************************************************
	private static final List<String> COLUMNS_SPECIFIC = Arrays.asList(
			// control recipe information
			"cr.control_recipe_key", "cr.control_recipe_name",
			// unit procedure
			"up.X_unitProcedureName_S",
			// rtUnitProcedureInstance
			"rtup.X_instanceCount_I", "rtup.atr_key",
			// operation
			"op.X_operationName_S",
			// rtOperation
			"rtop.X_instanceCount_I", "rtop.atr_key",
			// op2ras 1
			"op2ras1.atr_key", "op2ras1.X_deviceIdentifier_S", "op2ras1.X_isDetached_Y", "op2ras1.X_workCenter_51",
			"wkc.wc_name",
			"op2ras1.X_station_38",
			"sta.station"
	);
	
	// ***************************************************
	// columns part of the resulting select statement that are general and passed in this class
	// ***************************************************
	private static final List<String> COLUMNS_GENERAL = Arrays.asList(
			// op2ras duplicate
			"op2ras1.*"
	);

	// ***************************************************
	// The SQL based on which we find out the info about the operations.
	// ***************************************************
	private static final String SQL =
					// select columns
					"select distinct %s " +
					// table
					"from AT_X_RtOpStation2RAS op2ras1 " +
					// duplicate rt op mapping - op2ras2
					"inner join AT_X_RtOpStation2RAS op2ras2" +
						// on
					" on op2ras1.X_rtOperation_64 = op2ras2.X_rtOperation_64 and op2ras1.atr_key <> op2ras2.atr_key "+
					// work center
					"left join WORK_CENTER wkc on wkc.wc_key = op2ras1.X_workCenter_51 " +
					// station
					"left join STATION sta on sta.station_key = op2ras1.X_station_38 " +
					// rtOperation
					"left join AT_X_RtOperation rtop on op2ras1.X_rtOperation_64 = rtop.atr_key " +
					// operation
					"left join AT_X_Operation op on rtop.X_operation_64 = op.atr_key " +
					// rt unit procedure instance
					"left join AT_X_RtUnitProcedure rtup on rtop.X_parent_64 = rtup.atr_key " +
					// unit procedure
					"left join AT_X_UnitProcedure up on rtup.X_unitProcedure_64 = up.atr_key " +
					// runtime procedure
					"left join AT_X_RtProcedure rtpr on rtup.X_parent_64 = rtpr.atr_key " +
					// control recipe
					"left join CONTROL_RECIPE cr on rtpr.X_controlRecipe_113 = cr.control_recipe_key " +
					// where clause
					"where op2ras1.X_attachmentModeLong_I = 0 " +
					// order by
					"order by op2ras1.X_rtOperation_64";

	@Override
	public String getDescription() {
		return "Checks if there are duplicate operation mappings.";
	}

	/**
	 * Returns 1 when at least one duplicate mapping exists, otherwise 0, however many rows are
	 * exported. Only mappings with attachment mode 0 on the op2ras1 side are listed; the joined
	 * op2ras2 mapping may have any mode. The self-join yields one row per pair, and "distinct"
	 * collapses them. For example, with mappings A, B and C for one runtime operation, A appears
	 * in pairs A-B and A-C but is exported once.
	 */
	@Override
	public int run(String folderPath) {

		int errorCounter = 0;

		// The select list is the specific columns followed by "op2ras1.*", in that order.
		List<String[]> result = SQLExecutor.executeSQL(logger, SQL, ListUtils.union(COLUMNS_SPECIFIC, COLUMNS_GENERAL));
		// if no duplicate mappings are found, nothing to do
		if (result.isEmpty()) {
			logger.info("There are no duplicate mappings in the system.");
		}
		else {
			// compute columns for the resulting csv
			// this is the union between the list of columns specific for this class and the list of all columns from
			// the AT_X_RtOpStation2RAS table
			List<String> columnsName = SQLExecutor.getColumnNames("AT_X_RtOpStation2RAS", "op2ras1");
			// Header order must follow the select list: specific names first, then the real
			// AT_X_RtOpStation2RAS columns that "op2ras1.*" expands to. Otherwise values land
			// under the wrong header.
			List<String> outputCSVColumns = ListUtils.union(COLUMNS_SPECIFIC, columnsName);
			
			CSVFileExporter.exportResultToCSVFile(outputCSVColumns, result, folderPath, "duplicateMappings.csv");
			logger.error("There are runtime operations for which duplicate mappings exist. This is not expected. " +
					"Full list exported to duplicateMappings.csv");
			// Counted once for the whole check, not once per exported row.
			errorCounter++;
		}
		
		

		return errorCounter;
	}
}
