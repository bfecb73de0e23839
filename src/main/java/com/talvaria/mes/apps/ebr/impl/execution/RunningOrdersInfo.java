/*
 * Gathers counts of running orders, their runtime unit procedures and server-run operations into
 * one system-info section by querying the active database. collectAllData writes a subtitle and
 * then entries for each query in a fixed order, into a section created once per instance, so a
 * second call on the same instance appends to the earlier entries. Query results come back as rows
 * of strings with the count in the first column. getSQLForRunningRtProcKeys reuses the same
 * order-state filter to select runtime procedure keys.
 */
package com.talvaria.mes.apps.ebr.impl.execution;

import com.talvaria.mes.clientfw.commons.ifc.view.ISystemInfoProvider;
import com.talvaria.mes.clientfw.commons.ifc.view.SystemInfoSection;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;

import java.util.List;

public class RunningOrdersInfo implements ISystemInfoProvider {

	/**
	 * Created once per object and never reset, so repeated collection appends to it.
	 */
	private SystemInfoSection section = new SystemInfoSection("Details of Running Orders/Workflows");

	/**
	 * Shared joins from control recipe to order item to its object state and state name.
	 */
	private static final String SQL_BASIC_JOIN = "from CONTROL_RECIPE cr inner join PROCESS_ORDER_ITEM poi on cr.order_item_key = poi.order_item_key " +
			"inner join OBJECT_STATE obj_sta ON (obj_sta.object_key = poi.order_item_key AND obj_sta.object_type = 112) " +
			"inner join STATE sta ON (sta.state_key = obj_sta.state_key) ";

	/**
	 * Restricts results to orders in the Released or In process state; the string is built once at
	 * class load.
	 */
	private static final String WHERE_CONDITION_BY_STATE = String.format("where sta.state_name in ('%s', '%s') ", "Released", "In process");

	public SystemInfoSection collectAllData() {

		section.addSubtitleEntry("EBR Server");
		getNumberOfOrdersByState();
		getNumberOfUPsByState();

		section.addSubtitleEntry("OE Server");
		getNumberOfServerRunOperations();

		return section;
	}

	private void getNumberOfOrdersByState() {
		String sqlCountByOrderStatus = "select count(cr.control_recipe_name), sta.state_name " +
				SQL_BASIC_JOIN + WHERE_CONDITION_BY_STATE + "group by sta.state_name";
		// Each row is {count, state name}; a state without orders yields no row, so an empty list
		// means neither state has orders.
		List<String[]> rawValuesList = PCContext.getFunctions().getArrayDataFromActive(sqlCountByOrderStatus);

		if (rawValuesList.isEmpty()) {
			section.addEntry("No running orders/workflows");
		} else {
			for (String[] rawValues : rawValuesList) {
				// A row {"3", "Released"} becomes the entry "Orders in status Released" with the
				// value "3".
				section.addEntry("Orders in status " + rawValues[1], rawValues[0]);
			}
		}
	}

	private void getNumberOfUPsByState() {
		// Same joins extended to runtime procedures and their unit procedures, grouped by the unit
		// procedure's numeric state.
		String sqlCountUPByStatus = String.format("select count(rtup.atr_key), rtup.X_state_I from CONTROL_RECIPE cr inner join PROCESS_ORDER_ITEM poi " +
				"on cr.order_item_key = poi.order_item_key " +
				"inner join OBJECT_STATE obj_sta ON (obj_sta.object_key = poi.order_item_key AND obj_sta.object_type = 112) " +
				"inner join STATE sta ON (sta.state_key = obj_sta.state_key) " +
				"inner join AT_X_RtProcedure rtproc on rtproc.X_controlRecipe_113 = cr.control_recipe_key " +
				"inner join AT_X_RtUnitProcedure rtup on rtup.X_parent_64 = rtproc.atr_key " +
				WHERE_CONDITION_BY_STATE +
				" group by rtup.X_state_I", new Object[] { "Released", "In process" });

		List<String[]> rawValuesList = PCContext.getFunctions().getArrayDataFromActive(sqlCountUPByStatus);

		if (rawValuesList.isEmpty()) {
			section.addEntry("No runtime UPs found for running orders/workflows");
		} else {
			for (String[] rawValues : rawValuesList) {
				// The state column holds a numeric code that is looked up in the choice list for
				// its localized name; a non-numeric value makes Long.valueOf throw
				// NumberFormatException.
				String state = MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", Long.valueOf(rawValues[1])).getLocalizedMessage();
				section.addEntry("RtUPs in status " + state, rawValues[0]);
			}
		}
	}

	private void getNumberOfServerRunOperations() {
		String server_run_capability= CapabilityID.SERVER_RUN.getInternalIdentifier();
		// Counts runtime operations that have a non-detached station link and whose operation
		// carries a capability parameter with the server-run identifier.
		String sqlCountServerRunOp = String.format("select count(*) from AT_X_RtOperation rtop " +
				"inner join AT_X_RtOpStation2RAS op2ras on op2ras.X_rtOperation_64 = rtop.atr_key and op2ras.X_isDetached_Y = 0" +
				"inner join AT_X_Operation op ON rtop.X_operation_64 = op.atr_key  " +
				"inner join AT_X_CapabilityParameter param ON param.X_buildingBlockKey_I = op.atr_key and " +
				"param.X_capabilityIdentifier_S = '%s'", server_run_capability);

		List<String[]> rawValuesList = PCContext.getFunctions().getArrayDataFromActive(sqlCountServerRunOp);

		if (rawValuesList.isEmpty()) {
			section.addEntry("No active server-run operations");
		} else {
			// count(*) without grouping returns a single row, whose first column is read here;
			// that value can be "0".
			section.addEntry("Active server-run operations", rawValuesList.get(0)[0]);
		}
	}

	/**
	 * Static, so callers can embed the running-procedure query without an instance; it ends with
	 * the where clause and has no grouping.
	 */
	public static String getSQLForRunningRtProcKeys() {
		return "select rtproc.atr_key from CONTROL_RECIPE cr inner join PROCESS_ORDER_ITEM poi on cr.order_item_key = poi.order_item_key " +
				"inner join OBJECT_STATE obj_sta ON (obj_sta.object_key = poi.order_item_key AND obj_sta.object_type = 112) " +
				"inner join STATE sta ON (sta.state_key = obj_sta.state_key) " +
				"inner join AT_X_RtProcedure rtproc on rtproc.X_controlRecipe_113 = cr.control_recipe_key " +
				WHERE_CONDITION_BY_STATE;
	}
}
