/*
 * Handles control recipe unrelease requests and removes the runtime unit procedures of the
 * recipe's procedures. onMessage first checks a semantic property on the current state of the
 * process order item, then lets the injected execution activity unrelease, replies, and broadcasts
 * only on success. The static unrelease path stops each procedure's workflow outside a
 * transaction, then deletes the unit procedures and resets each procedure's activity set inside
 * one. Both steps lock the procedure's distributed info.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkDeleteSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlRecipeUnreleaseHandler extends PharmaSuiteMessageListener<ControlRecipeMessage>
{
	private static final Log LOGGER = LogFactory.getLog(ControlRecipeUnreleaseHandler.class);

	/**
	 * The activity passed to the constructor does the unrelease in onMessage; the static helpers
	 * use the singleton instead.
	 */
	private final EBRDistributedExecutionActivity ebrServerActivity;

	public ControlRecipeUnreleaseHandler(final EBRDistributedExecutionActivity theEBRServerActivity)
	{
		super(ControlRecipeMessage.createControlRecipeUnreleaseRequest(null));
		this.ebrServerActivity = theEBRServerActivity;
	}

	@Override
	public void onMessage(final ControlRecipeMessage controlRecipeMessage)
	{
		final IMESControlRecipe controlRecipe = controlRecipeMessage.getControlRecipe();

		// When the check fails, no unrelease is tried and only an error reply is prepared.
		if (isControlRecipeReleaseAllowed(controlRecipeMessage.getProcessOrderItemKey()))
		{
			String errors = ebrServerActivity.unreleaseControlRecipe(controlRecipe);
			controlRecipeMessage.setReplyErrorMessage(errors);
		}
		else
		{
			controlRecipeMessage.setReplyErrorMessage("The control recipe cannot be unreleased in the current state of the process order item." + S88ContextLogger.getRecipeInfos(controlRecipe));
		}

		// The reply goes out in both cases; a send failure is logged and does not stop the
		// broadcast check.
		try
		{
			sendReply(controlRecipeMessage);
		}
		catch (JMSException e)
		{
			LOGGER.error("Problem sending control recipe unrelease reply. " + S88ContextLogger.getRecipeInfos(controlRecipe), e);
		}

		// The unreleased broadcast is built from the recipe alone and is sent only after a
		// successful reply.
		if (controlRecipeMessage.isReplySuccessful())
		{
			ControlRecipeMessage broadcast = ControlRecipeMessage.createControlRecipeUnreleasedBroadcast(controlRecipeMessage.getControlRecipe());
			try
			{
				MessagingActivity.getInstance().send(broadcast);
			}
			catch (JMSException e)
			{
				LOGGER.error("Problem sending control recipe unreleased broadcast. " + S88ContextLogger.getRecipeInfos(controlRecipe), e);
			}
		}
		else
		{
			LOGGER.error(controlRecipeMessage.getReplyErrorMessage());
		}
	}

	/**
	 * @return true if release is allowed at the given process order item
	 */
	private boolean isControlRecipeReleaseAllowed(final long processOrderItemKey)
	{
		// True when the current state of the process order item with this key, read through its
		// orderStatus property, carries the semantic property that allows control recipe release.
		return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, processOrderItemKey, "orderStatus",
		                                                                         "processOrderItem.allow.ControlRecipe.release");
	}

	/**
	 * unreleases a control recipe. The runtime activity sets of its procedures are stopped and the runtime unit procedures are deleted.
	 * 
	 * @param controlRecipe
	 *            to unrelease
	 * @return empty list in case the control was unreleased without problems otherwise a list of messages is returned containing the cause why the control recipe could not be unreleased
	 */
	static final List<String> unreleaseControlRecipe(final IMESControlRecipe controlRecipe)
	{
		// Any exception, including one thrown from the transaction, becomes a single-message error
		// list.
		try
		{
			// Workflows are stopped before the transaction opens, so the deletion below works on
			// stopped activity sets.
			stopRuntimeActivitySetsOfControlRecipe(controlRecipe);

			// All deletions and counter changes for every procedure run in one transaction call,
			// whose result is the list of errors.
			return TransactionInterceptor.callInTransactionImpl(new Callable<List<String>>(){

				@Override
				public List<String> call() throws DatasweepException
				{
					List<String> errors = new ArrayList<String>();

					for (IMESRtProcedure rtProcedure : (List<IMESRtProcedure>) (List) controlRecipe.getAllRtProcedures())
					{
						DistributedASInfoForProcedure distributedASInfo = EBRDistributedExecutionActivity.getInstance().getDistributedASInfoForProcedure(rtProcedure);
						// A procedure with distributed info is deleted under a lock on that info,
						// and its cache is cleared afterwards.
						if (distributedASInfo != null)
						{
							synchronized (distributedASInfo)
							{
								if (LOGGER.isDebugEnabled())
								{
									LOGGER.debug("unreleaseControlRecipe " + S88ContextLogger.getRtProcedureInfos(rtProcedure));
								}
								deleteRtUnitProceduresOfRtProcedure(rtProcedure);
								EBRDistributedExecutionActivity.getInstance().clearCacheForTerminatedRtProcedure(distributedASInfo);
							}
						}
						else
						{
							// A procedure without distributed info adds an error message, yet its
							// unit procedures are still deleted if it has a runtime activity set.
							errors.add("Procedure of the control recipe was not running or had already been stopped. " + S88ContextLogger.getRtProcedureInfos(rtProcedure));

							if (rtProcedure.getRuntimeActivitySet() != null)
							{
								deleteRtUnitProceduresOfRtProcedure(rtProcedure);
							}
						}
					}
					return errors;
				}
			});
		}
		catch (Exception e)
		{
			String errorMessage = "Unexpected exception while unreleasing control recipe " + controlRecipe + " " + e.getMessage();
			LOGGER.error(errorMessage, e);
			List<String> errors = new ArrayList<String>(1);
			errors.add(errorMessage);
			return errors;
		}
	}

	/**
	 * Stops the workflow of each procedure that has distributed info, under a lock on that info;
	 * procedures without info are left as they are.
	 */
	private static void stopRuntimeActivitySetsOfControlRecipe(final IMESControlRecipe controlRecipe)
	{
		for (IMESRtProcedure rtProcedure : (List<IMESRtProcedure>) (List) controlRecipe.getAllRtProcedures())
		{
			DistributedASInfoForProcedure distributedASInfo = EBRDistributedExecutionActivity.getInstance().getDistributedASInfoForProcedure(rtProcedure);
			if (distributedASInfo != null)
			{
				if (LOGGER.isDebugEnabled())
				{
					LOGGER.debug("Stop RuntimeActivitySet of RtProcedure: " + S88ContextLogger.getRtProcedureInfos(rtProcedure));
				}

				synchronized (distributedASInfo)
				{
					distributedASInfo.stopWorkflow();
				}
			}
		}
	}

	/**
	 * Clears pending start triggers, lowers the running counter, bulk-deletes the unit procedures,
	 * then empties the in-memory list and resets the procedure's activity set to IDLE.
	 */
	private static void deleteRtUnitProceduresOfRtProcedure(final IMESRtProcedure rtProcedure) throws DatasweepException
	{
		List<IMESRtUnitProcedure> allRtUnitProcedures = rtProcedure.getAllRtUnitProcedures();
		for (IMESRtUnitProcedure rtUnitProcedure : allRtUnitProcedures)
		{
			// Start triggers are cleared while the unit procedures still exist, before the bulk
			// delete removes them.
			UnitProcedureStartHandler.clearOutstandingUPStartTriggers(rtUnitProcedure);
		}
		// The counter drops by the full number of unit procedures, whatever state each one is in;
		// for example, four unit procedures lower it by four.
		EBRDistributedExecutionActivity.getInstance().decreaseNumberOfRunningRtUnitProcedures(allRtUnitProcedures.size());
		BulkDeleteSupportForMESATObject.deleteOptimized(allRtUnitProcedures);
		// The in-memory list is emptied so the procedure no longer refers to the deleted objects.
		rtProcedure.initializeRtUnitProcedures(Collections.emptyList());
		FieldHolder.EXECUTION_SERVICE.resetRuntimeActivitySet(rtProcedure, S88RuntimeEntityState.IDLE);
	}

	/**
	 * Holder class: the execution service is fetched when FieldHolder is first used, not when the
	 * enclosing class is loaded.
	 */
	private static class FieldHolder
	{
		static final IS88ExecutionService EXECUTION_SERVICE = ServiceFactory.getService(IS88ExecutionService.class);
	}

}
