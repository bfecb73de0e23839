/*
 * Finds operations still running on the server activity whose order item is annulled or cancelled
 * in the database, then replays the cancel handling for their control recipes. runRecoveryWorker
 * collects the keys of the running operations and runs the join query with those keys as its IN
 * list. It loads each control recipe that is returned through the S88 execution service and passes
 * it to ControlRecipeCanceledHandler.handleCancelControlRecipe. The handler works on the same
 * server activity, so recovery performs the same removal and cancel steps as a live broadcast.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OEServerRecoveryWorkerCancelControlRecipe extends ServerRecoveryWorker
{
	private static final Log LOGGER = LogFactory.getLog(OEServerRecoveryWorkerCancelControlRecipe.class);
	private final OperationExecutionServerActivity operationExecutionServer;
	/** FROM and WHERE statement including one *IN* parameter */
	private static final String FROM_CANCELLED_ORDERS = "from AT_X_RtOperation "
		+ " INNER JOIN AT_X_Operation ON AT_X_RtOperation.X_operation_64 = AT_X_Operation.atr_key "
		+ " INNER JOIN AT_X_RtUnitProcedure ON AT_X_RtOperation.X_parent_64 = AT_X_RtUnitProcedure.atr_key "
		+ " INNER JOIN AT_X_UnitProcedure ON AT_X_RtUnitProcedure.X_unitProcedure_64 = AT_X_UnitProcedure.atr_key "
		+ " INNER JOIN AT_X_Procedure ON AT_X_UnitProcedure.X_parent_64 = AT_X_Procedure.atr_key "
		+ " INNER JOIN CONTROL_RECIPE ON AT_X_Procedure.X_controlRecipe_113=CONTROL_RECIPE.control_recipe_key "
		+ "    AND AT_X_Procedure.site_num=CONTROL_RECIPE.site_num "
		+ " INNER JOIN PROCESS_ORDER_ITEM ON CONTROL_RECIPE.order_item_key=PROCESS_ORDER_ITEM.order_item_key "
		+ "    AND CONTROL_RECIPE.site_num=PROCESS_ORDER_ITEM.site_num "
		+ " INNER JOIN OBJECT_STATE ON PROCESS_ORDER_ITEM.order_item_key=OBJECT_STATE.object_key "
		+ "    AND OBJECT_STATE.object_type=112 AND PROCESS_ORDER_ITEM.site_num=OBJECT_STATE.site_num "
		+ " INNER JOIN STATE ON OBJECT_STATE.state_key = STATE.state_key "
		+ " where  %s "
		+ " AND STATE.state_name in ('Annulled','Cancelled')";

	OEServerRecoveryWorkerCancelControlRecipe(final OperationExecutionServerActivity operationExecutionServerActivity)
	{
		operationExecutionServer = operationExecutionServerActivity;
	}
	
	@Override
	public void runRecoveryWorker()
	{
		final Collection<IMESRtOperation> runningOperations = operationExecutionServer.getRunningOperations();
		// Returning early avoids issuing the query with an empty IN list when nothing is running.
		if (runningOperations.isEmpty())
		{
			return;
		}
		// Each recipe found goes through the same static method the broadcast listener uses, so
		// recovery and live cancellation remove and cancel operations the same way.
		for (final IMESControlRecipe recipe : getCanceledControlRecipesOfRtOperations(getKeysOfOperations(runningOperations)))
		{
			LOGGER.warn("Found control recipe of annulled/canceled order that was not canceled. Resending cancel control recipe message for control recipe: " + S88ContextLogger.getRecipeInfos(recipe));
			ControlRecipeCanceledHandler.handleCancelControlRecipe(operationExecutionServer, recipe);
		}
	}
	
	private List<Long> getKeysOfOperations(final Collection<IMESRtOperation> runningOperations)
	{
		final List<Long> keys = new ArrayList<Long>();
		for (IMESRtOperation operation : runningOperations)
		{
			keys.add(Long.valueOf(operation.getKey()));
		}
		return keys;
	}
	
	/**
	 * @param operationKeys keys of the runtime operations to check
	 * @return a list of cancelled control recipes that belong to the keys of the operations
	 */
	protected List<IMESControlRecipe> getCanceledControlRecipesOfRtOperations(final List<Long> operationKeys)
	{
		// The %s in FROM_CANCELLED_ORDERS is the slot for the IN clause on
		// AT_X_RtOperation.atr_key. The joins lead from the runtime operation through the
		// operation, the runtime unit procedure, the unit procedure and the procedure to the
		// control recipe and its process order item. Only rows whose order item state is named
		// Annulled or Cancelled are kept.
		return createControlRecipeListFromReaderResult(DataBaseUtility.executeQueryWithOneInClause(
			new ColumnDescriptor[]
				{
					new ColumnDescriptor("CONTROL_RECIPE.control_recipe_key")
				},
			FROM_CANCELLED_ORDERS, "AT_X_RtOperation.atr_key", operationKeys));
	}
	
	private List<IMESControlRecipe> createControlRecipeListFromReaderResult(final List<String[]> results)
	{
		final List<IMESControlRecipe> recipes = new ArrayList<IMESControlRecipe>(results.size());
		for (String[] record : results)
		{
			// Column 0 is the only selected column, control_recipe_key, returned as text; a
			// non-numeric value would make parseLong throw NumberFormatException.
			final long controlRecipeKey = Long.parseLong(record[0]);
			// Each recipe is fetched with its own service call, one lookup per result row.
			recipes.add(ServiceFactory.getService(IS88ExecutionService.class).getControlRecipe(controlRecipeKey));
		}
		return recipes;
	}

}
