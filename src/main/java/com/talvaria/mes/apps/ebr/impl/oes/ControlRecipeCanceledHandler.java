/*
 * Reacts to control-recipe-canceled broadcasts by taking the canceled recipe's operations out of
 * the server activity and canceling each one's server-side executor. onMessage only unwraps the
 * recipe, and the static handleCancelControlRecipe does the work. That lets the cancel recovery
 * worker run the same steps for recipes it finds in the database. Removal comes first; then, for
 * each removed entry, the executor is canceled and the operation is cleared from the cache.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * We check whether we have still an active operation for the canceled control recipe. 
 * The operations must be cancelled and removed from the server according to the cancelled control recipe.
 *
 */
public class ControlRecipeCanceledHandler extends PharmaSuiteMessageListener<ControlRecipeMessage>
{
	private static final Log LOGGER = LogFactory.getLog(ControlRecipeCanceledHandler.class);
	private final OperationExecutionServerActivity operationExecutionServer;

	ControlRecipeCanceledHandler(final OperationExecutionServerActivity operationExecutionServerActivity)
	{
		// Only control recipe canceled broadcasts match this template.
		super(ControlRecipeMessage.createControlRecipeCanceledBroadcastTemplate());
		operationExecutionServer = operationExecutionServerActivity;
	}
	
	@Override
	public void onMessage(final ControlRecipeMessage controlRecipeCanceledMessage)
	{
		handleCancelControlRecipe(operationExecutionServer, controlRecipeCanceledMessage.getControlRecipe());
	}
	
	/** used by ControlRecipeCanceledHandler and in {@link OEServerRecoveryWorkerCancelControlRecipe}*/
	static void handleCancelControlRecipe(final OperationExecutionServerActivity oes, final IMESControlRecipe canceledControlRecipe)
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Cancel control recipe was received: " + S88ContextLogger.getRecipeInfos(canceledControlRecipe));
		}
		// The server activity returns the removed operations together with their executors; an
		// empty map means nothing is canceled and the loop below does nothing.
		final Map<IMESRtOperation, ServerSideOperationExecutor> operationsRunToCancel = oes
				.removeOperationsOfCanceledControlRecipe(canceledControlRecipe);
		// Only the empty case is logged here; for a non-empty map each operation is logged inside
		// the loop.
		if (LOGGER.isDebugEnabled() && operationsRunToCancel.isEmpty())
		{
			LOGGER.debug("No active operations to be canceled for canceled " + S88ContextLogger.getRecipeInfos(canceledControlRecipe));
		}
		for (final Map.Entry<IMESRtOperation, ServerSideOperationExecutor> runToCancel : operationsRunToCancel.entrySet())
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug("canceled " + S88ContextLogger.getRtOperationInfos((runToCancel.getKey())));
			}
			// The executor is canceled before the operation is cleared from the cache, so the
			// cache entry still exists while cancelOperation runs.
			runToCancel.getValue().cancelOperation();
			oes.clearRtOperationFromCache(runToCancel.getKey());
		}
	}
}
