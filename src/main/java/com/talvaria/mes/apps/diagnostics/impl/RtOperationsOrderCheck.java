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
 * Exports info about the runtime operations of an order and detects duplicate mappings.
 *
 */
@SuppressWarnings("nls")
public class RtOperationsOrderCheck implements IOrderCheck {

	private Log logger = LogFactory.getLog(RtOperationsOrderCheck.class);
	
	/**
	 * These names are used in the select list, in the ORDER BY and in the indexOf lookups below. A
	 * change here must keep all three in step.
	 */
	private static final String UP_NAME_COL = "up.X_unitProcedureName_S";
	private static final String RTUP_INSTANCE_COL = "rtup.X_instanceCount_I";
	private static final String RTOP_KEY_COL = "rtop.atr_key";
	private static final String MAPPING_KEY_COL = "op2ras.atr_key";
	private static final String ATTACHMENT_MODE_COL = "op2ras.X_attachmentModeLong_I";
	private static final String OP_NAME_COL = "op.X_operationName_S";
	/**
	 * Despite the name, this is the runtime operation instance count used for display and sorting.
	 */
	private static final String RT_OP_COL = "rtop.X_instanceCount_I";
	
	// ***************************************************
	// columns part of the resulting select statement that are specific for this check
	// ***************************************************
	private static final List<String> COLUMNS_SPECIFIC = Arrays.asList(
			// unit procedure
			UP_NAME_COL,
			// runtime unit procedure instance
			RTUP_INSTANCE_COL,
			// operation
			OP_NAME_COL,
			// runtime operation instance
			RT_OP_COL, RTOP_KEY_COL, "rtop.X_state_I",
			// op2ras - mapping
			MAPPING_KEY_COL, "op2ras.creation_time", "op2ras.last_modified_time",
			"op2ras.X_deviceIdentifier_S", "op2ras.X_isDetached_Y",
			"op2ras.X_workCenter_51",
			"wkc.wc_name",
			"op2ras.X_station_38",
			"sta.station",
			ATTACHMENT_MODE_COL
	);
	
	// ***************************************************
	// columns part of the resulting select statement that are general and passed in this class
	// ***************************************************
	private static final List<String> COLUMNS_GENERAL = Arrays.asList(
			// runtime operations
			"rtop.*",
			// op2ras mappings
			"op2ras.*"
	);

	// ***************************************************
	// The SQL based on which we find out the info about the runtime operations.
	// ***************************************************
	private static final String SQL =
					// select columns
					"select %s " +
					// table control_recipe
					"from CONTROL_RECIPE cr " +
					// runtime procedure
					"inner join AT_X_RtProcedure rtpr on rtpr.X_controlRecipe_113 = cr.control_recipe_key " +
					// runtime unit procedure instance
					"inner join AT_X_RtUnitProcedure rtup on rtup.X_parent_64 = rtpr.atr_key " +
					// unit procedure
					"inner join AT_X_UnitProcedure up on rtup.X_unitProcedure_64 = up.atr_key " +
					// rtOperation
					"inner join AT_X_RtOperation rtop on rtop.X_parent_64 = rtup.atr_key " +
					// operation
					"inner join AT_X_Operation op on rtop.X_operation_64 = op.atr_key " +
					// op2ras - mapping
					"left join AT_X_RtOpStation2RAS op2ras on op2ras.X_rtOperation_64 = rtop.atr_key " +
					// work center
					"left join WORK_CENTER wkc on wkc.wc_key = op2ras.X_workCenter_51 " +
					// station
					"left join STATION sta on sta.station_key = op2ras.X_station_38 " +
					// where
					"where cr.control_recipe_name = '%s' " +
					// order by
					"order by " + UP_NAME_COL + ", " + RTUP_INSTANCE_COL + ", " + OP_NAME_COL + ", " + RT_OP_COL;

	@Override
	public String getDescription() {
		return "Exports information about the runtime operations and checks " +
				"if there are duplicate mappings.";
	}

	/**
	 * Returns the number of duplicate mapping rows found. The CSV export is written even when no
	 * runtime operation is found.
	 */
	@Override
	public int run(String folderPath, String orderName) {

		int errorCounter = 0;
		
		// the order name is placed inside a quoted SQL string literal, so embedded quotes are doubled
		List<String[]> result = SQLExecutor.executeSQL(logger, SQL,
				ListUtils.union(COLUMNS_SPECIFIC, COLUMNS_GENERAL),
				orderName.replace("'", "''"));
		// no runtime operations found for the order; the (empty) export is still written
		if (result.isEmpty()) {
			logger.info("Could not find runtime operations. ");
		}
		// compute columns for the resulting csv 
		// this is the union between the list of columns specific for this class and the lists of all columns from 
		// the AT_X_RtOperation and AT_X_RtOpStation2RAS tables
		List<String> columnsName = SQLExecutor.getColumnNames("AT_X_RtOperation", "rtop");
		List<String> colNames = SQLExecutor.getColumnNames("AT_X_RtOpStation2RAS", "op2ras");
		// Header order must match the select list: specific columns, then the AT_X_RtOperation
		// columns behind "rtop.*", then the AT_X_RtOpStation2RAS columns behind "op2ras.*".
		List<String> outputCSVColumns = new ArrayList<String>(COLUMNS_SPECIFIC);
		outputCSVColumns.addAll(columnsName);
		outputCSVColumns.addAll(colNames);
		
		CSVFileExporter.exportResultToCSVFile(outputCSVColumns, result, folderPath, "rtOperations.csv");
		logger.info("Details about the runtime operations and their mappings exported to rtOperations.csv");
		
		// detect duplicate mappings
		long currentRtOperation = -1;
		// Each row is compared only with the row directly before it, so rows of one runtime
		// operation must come grouped together. currentRtOperation starts at -1, meaning "no
		// previous row".
		for (String[] entry : result) {
			// indexOf on COLUMNS_SPECIFIC is a valid row index because the specific columns come
			// first in the select list. rtop is inner-joined, so this key is present in every row.
			long newRtOperation = Long.parseLong(entry[COLUMNS_SPECIFIC.indexOf(RTOP_KEY_COL)]);
			// we already sort by op name and instance
			// we only consider the mappings with attachment mode 0
			if (newRtOperation == currentRtOperation &&
			    "0".equals(entry[COLUMNS_SPECIFIC.indexOf(ATTACHMENT_MODE_COL)])) {
					
				// An operation without any mapping still gives one row with empty op2ras columns.
				// The constant-first equals above skips it even if the mode value is null.
				String upName = entry[COLUMNS_SPECIFIC.indexOf(UP_NAME_COL)];
				String upInstance = entry[COLUMNS_SPECIFIC.indexOf(RTUP_INSTANCE_COL)];
				String upNameInstance = upName + " [" + upInstance + "]";
				
				String opName = entry[COLUMNS_SPECIFIC.indexOf(OP_NAME_COL)];
				String opInstance = entry[COLUMNS_SPECIFIC.indexOf(RT_OP_COL)];
				String opNameInstance = opName + " [" + opInstance + "]";
				
				logger.error("There are duplicate mappings for a runtime operation. Unit procedure = "
						+ upNameInstance + "; operation = " + opNameInstance);
				// One error per extra mapping row, not per operation. For example, three
				// consecutive mode-0 mappings of one operation give 2. Only the current row's mode
				// is checked; the previous row's mode is not.
				errorCounter = errorCounter + 1;
			}
			
			currentRtOperation = newRtOperation;
		}
		
		if (errorCounter == 0) {
			logger.debug("No duplicate mappings detected.");
		}

		return errorCounter;
	}
}
