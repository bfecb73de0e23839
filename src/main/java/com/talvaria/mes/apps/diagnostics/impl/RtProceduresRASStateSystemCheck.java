package com.talvaria.mes.apps.diagnostics.impl;

import com.talvaria.mes.apps.commons.ifc.utility.CSVFileExporter;
import com.talvaria.mes.apps.diagnostics.ifc.ISystemCheck;
import com.talvaria.mes.apps.diagnostics.ifc.SQLExecutor;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks for orders that have the runtime procedure in status 10 (ERROR)
 *
 */
@SuppressWarnings("nls")
public class RtProceduresRASStateSystemCheck implements ISystemCheck {

	private Log logger = LogFactory.getLog(RtProceduresRASStateSystemCheck.class);

	@Override
	public String getDescription() {
		return "Detects orders with runtime procedure RAS status ERROR.";
	}

	/**
	 * Returns 1 when any order's runtime procedure RAS is in state 10, otherwise 0, whatever the
	 * number of orders found.
	 */
	@Override
	public int run(String folderPath) {
		
		int errorCounter = 0;
		
		// Only "cr.*" is selected, so each row holds exactly the CONTROL_RECIPE columns used as
		// the CSV header below.
		List<String> columnsFromCR = Arrays.asList("cr.*");
		String getOderForRASErrorSQl =
						// select
						"select %s " +
						// table control recipe joined with rt procedure
						"from CONTROL_RECIPE cr " +
						// runtime procedure
						"inner join AT_X_RtProcedure rtpr on rtpr.X_controlRecipe_113 = cr.control_recipe_key " +
						// RAS
						"inner join RT_ACTIVITY_SET prRAS on rtpr.X_runtimeActivitySetKey_I = prRAS.rt_activity_set_key " +
						// where clause
						"where prRAS.state = %s";

		// RAS state 10 means ERROR
		List<String[]> result =
						SQLExecutor.executeSQL(logger, getOderForRASErrorSQl, columnsFromCR,
										10);
		// if no results, nothing to do
		if (result.isEmpty()) {
			logger.info("There are no runtime procedure with RAS status 10" +
					" (ERROR)");
		}
		else {
			// compute columns for the resulting csv
			List<String> outputCSVColumns = SQLExecutor.getColumnNames("CONTROL_RECIPE", "cr");
			// The header comes from the real CONTROL_RECIPE columns that "cr.*" expands to, so
			// names and values line up.
			CSVFileExporter.exportResultToCSVFile(outputCSVColumns, result, folderPath, "rtProcRASInStatusERROR.csv");
			logger.error("There are orders for which the runtime procedure RAS is in status " +
					"10 (ERROR). " +
					"This is not expected. Full list exported to rtProcRASInStatusERROR.csv");
			// Counted once for the whole check, not per order.
			errorCounter = errorCounter + 1;
		}

		return errorCounter;
	}
}
