/*
 * Row bean that the fast bean reader annotations map onto AT_X_RtProcedure, one entry per runtime
 * procedure keyed by atr_key. Left outer joins pull in the control recipe name from
 * CONTROL_RECIPE, the order item name through PROCESS_ORDER_ITEM and the procedure name from
 * AT_X_Procedure. The order status is resolved from the orderStatus state machine. The server node
 * id has no mapping and must be set by the caller. getColumnNames and getEntryAsArray supply the
 * grid headers and row cells in matching order.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.ebr;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

import java.util.Arrays;
import java.util.List;

@Table(name = "AT_X_RtProcedure")
public class OrdersGridEntry {
	private long key;
	private String order;
	private String status;
	private String controlRecipeKey;
	private String controlRecipeName;
	private String rasKey;
	private String procedureName;
	private Time startDate;
	private String serverNodeID;

	/**
	 * atr_key is the identifying column, so each runtime procedure row yields one entry.
	 */
	@Id
	@Column(name="atr_key")
	public long getKey()
	{
		return key;
	}

	public void setKey(long rtProcKey)
	{
		this.key = rtProcKey;
	}


	/**
	 * The order item is reached by joining PROCESS_ORDER_ITEM on the control recipe's
	 * order_item_key, and the left outer join keeps rows without an order, leaving the order null.
	 */
	@JoinTable(name = "PROCESS_ORDER_ITEM")
	@JoinCondition(column="order_item_key", table = "CONTROL_RECIPE", joinColumn = "order_item_key", leftOuterJoin = true)
	@Column(name="order_item_name")
	public String getOrder()
	{
		return order;
	}

	public void setOrder(String order)
	{
		this.order = order;
	}

	@Column(name="X_controlRecipe_113")
	public String getControlRecipeKey() {
		return controlRecipeKey;
	}

	public void setControlRecipeKey(String controlRecipeKey) {
		this.controlRecipeKey = controlRecipeKey;
	}

	/**
	 * Joined from CONTROL_RECIPE through X_controlRecipe_113 and kept under the crName alias.
	 */
	@Column(name = "control_recipe_name", alias="crName")
	@JoinTable(name = "CONTROL_RECIPE")
	@JoinCondition(column="X_controlRecipe_113", joinColumn = "control_recipe_key", leftOuterJoin = true)
	public String getControlRecipeName() {
		return controlRecipeName;
	}

	public void setControlRecipeName(String controlRecipeNo) {
		this.controlRecipeName = controlRecipeNo;
	}

	/**
	 * The status is read from the orderStatus state machine for the order item, keyed by
	 * order_item_key.
	 */
	@JoinTable(name = "PROCESS_ORDER_ITEM")
	@State(fsmName="orderStatus", keyName = "order_item_key", type = 112)
	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	@Column(name="X_runtimeActivitySetKey_I")
	public String getRasKey() {
		return rasKey;
	}

	public void setRasKey(String rasKey) {
		this.rasKey = rasKey;
	}

	@Column(name="X_procedureName_S", alias = "procName")
	@JoinTable(name = "AT_X_Procedure")
	@JoinCondition(column="X_procedure_64", joinColumn = "atr_key", leftOuterJoin = true)
	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String matProcessSegmentName) {
		this.procedureName = matProcessSegmentName;
	}

	@Column(name="creation_time_u")
	public Time getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Time creationTimeU)
	{
		this.startDate = creationTimeU;
	}

	/**
	 * This property has no column annotation, so the query leaves it unset until the caller
	 * supplies the node.
	 */
	public String getServerNodeID() {
		return serverNodeID;
	}

	public void setServerNodeID(String serverNodeID) {
		this.serverNodeID = serverNodeID;
	}

	public static List<String> getColumnNames()
	{
		// Seven headers in the same order as getEntryAsArray; the control recipe name is loaded
		// but has no column.
		return Arrays.asList("Order","Status", "Control Recipe Key", "RAS Key", "Procedure name", "Start Date", "Server Node");
	}

	public String[] getEntryAsArray()
	{
		// The start date is converted with toString, so it has to be set before this is called.
		return new String[] {getOrder(), getStatus(), getControlRecipeKey(), getRasKey(), getProcedureName(), getStartDate().toString(), getServerNodeID()};
	}
}
