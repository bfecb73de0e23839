/*
 * Counts the orders in state "Released" and in state "In process" with one count query per state
 * and logs each count. It returns how many of the two counts could not be read, from 0 to 2.
 */
package com.talvaria.mes.apps.diagnostics.impl;

import com.talvaria.mes.apps.diagnostics.ifc.ISystemCheck;
import com.talvaria.mes.apps.diagnostics.ifc.SQLExecutor;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Retrieves information about the number of orders that are in ongoing statuses (released and in process)
 *
 */
@SuppressWarnings("nls")
public class NumberOfRunningOrdersSystemCheck implements ISystemCheck {

	private Log logger = LogFactory.getLog(NumberOfRunningOrdersSystemCheck.class);

	@Override
	public String getDescription() {
		return "Retrieves the number of orders in status Released and In process.";
	}

	@Override
	public int run(String folderPath) {
		
		int errorCounter = 0;
		
		// Each call adds 0 or 1. For example, if both queries return a row, the total stays 0.
		errorCounter += getNumberOfOrdersByState("Released");
		errorCounter += getNumberOfOrdersByState("In process");

		return errorCounter;
	}

	private int getNumberOfOrdersByState(String stateName) {
		List<String> columns = Arrays.asList("count(*)");
		// The first %s takes the select list, which here is count(*), and the second takes the
		// state name inside the quoted IN list.
		String getOderForStatusSQl =
				"select %s " +
						"from " +
						"PROCESS_ORDER_ITEM " +
						"inner join CONTROL_RECIPE on CONTROL_RECIPE.order_item_key = PROCESS_ORDER_ITEM.order_item_key "+
						"inner join OBJECT_STATE ON (OBJECT_STATE.object_key = PROCESS_ORDER_ITEM.order_item_key AND OBJECT_STATE.object_type = 112) " +
						"inner join STATE ON (STATE.state_key = OBJECT_STATE.state_key) " +
						"where STATE.state_name in ('%s') ";

		List<String[]> result = SQLExecutor.executeSQL(logger, getOderForStatusSQl, columns, stateName);
		// A count(*) with no GROUP BY yields exactly one row, even when the count is zero, so an
		// empty result means the query gave nothing back.
		if (result.isEmpty()) {
			logger.error("Could not retrieve number of orders in status " + stateName);
			return 1;
		}
		else {
			// The single row's single column holds the count, for example "0" when no order is in
			// that state.
			logger.info("There are " + result.get(0)[0] + " orders in status " + stateName);
		}
		return 0;
	}

}
