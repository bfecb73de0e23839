/*
 * Handles control recipe unload requests that arrive as messages and stops the distributed
 * workflows of the recipe's runtime procedures. onMessage checks that the first runtime procedure
 * is running, asks the distributed execution activity to unload, replies with any error text, and
 * broadcasts an unloaded message only after a successful reply. The static unload path stops each
 * procedure's runtime activity set and its reactivated unit procedure sets under a lock on the
 * procedure's distributed info. It switches each activity set hierarchy to a different persistence
 * type during the stop and restores the original types afterwards.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.plantops.common.dataobjects.DRuntimeActivitySet;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listener for unload requests; its superclass is given an unload-request message built with a
 * null argument.
 */
public class ControlRecipeUnloadHandler extends PharmaSuiteMessageListener<ControlRecipeMessage>
{
	private static final Log LOGGER = LogFactory.getLog(ControlRecipeUnloadHandler.class);

	public ControlRecipeUnloadHandler()
	{
		super(ControlRecipeMessage.createControlRecipeUnloadRequest(null));
	}

	@Override
	public void onMessage(ControlRecipeMessage controlRecipeMessage)
	{
		long controlRecipeKey = controlRecipeMessage.getControlRecipeKey();
		IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
		List<IMESRtProcedure> rtProcedures = execService.getAllRtProcedures(controlRecipeKey);

		// Whether the recipe is running is decided by the first runtime procedure only. An empty
		// procedure list counts as not running.
		if (!rtProcedures.isEmpty() && EBRDistributedExecutionActivity.getInstance().getRunningRtProcedureKeys().contains(rtProcedures.get(0).getKey()))
		{
			// The error text returned by the activity becomes the reply error message, which the
			// success check below reads.
			String errors = EBRDistributedExecutionActivity.getInstance().unloadControlRecipe(controlRecipeKey);
			controlRecipeMessage.setReplyErrorMessage(errors);
		}
		else
		{
			controlRecipeMessage.setReplyErrorMessage("The control recipe " + controlRecipeMessage.getControlRecipe().getName() + " is not running. Cannot unload it.");
		}

		// The reply is sent on both the success and the failure branch; a JMS failure is only
		// logged, so the broadcast decision below still runs.
		try
		{
			sendReply(controlRecipeMessage);
		}
		catch (JMSException e)
		{
			LOGGER.error("Problem sending control recipe unload reply. " + S88ContextLogger.getRecipeInfos(controlRecipeMessage.getControlRecipe()), e);
		}

		// Other listeners are told about the unload only when the reply counts as successful;
		// otherwise the reply's error text is logged here.
		if (controlRecipeMessage.isReplySuccessful())
		{
			IPharmaSuiteMessage broadcast = ControlRecipeMessage.createControlRecipeUnloadedBroadcast(controlRecipeMessage);
			try
			{
				MessagingActivity.getInstance().send(broadcast);
			}
			catch (JMSException e)
			{
				LOGGER.error("Problem sending control recipe unloaded broadcast. " + S88ContextLogger.getRecipeInfos(controlRecipeMessage.getControlRecipe()), e);
			}
		}
		else
		{
			LOGGER.error(controlRecipeMessage.getReplyErrorMessage());
		}
	}

	/**
	 * unloads a control recipe. The runtime activity sets of its procedures are stopped and the number of running unit procedures is decreased for
	 * every unit procedure not at final state.
	 * 
	 * @param controlRecipeKey
	 *            of the control recipe to unload
	 * @return empty list in case the control was unloaded without problems otherwise a list of messages is returned containing the cause why the control recipe could not be unloaded
	 */
	static final List<String> unloadControlRecipe(final Long controlRecipeKey)
	{
		// Any exception from stopping the activity sets or reading the unit procedures is caught
		// and turned into a list holding one message, so callers get a list and never an
		// exception.
		try
		{
			// The workflows are stopped before the running unit procedure counter is adjusted.
			stopRuntimeActivitySetsOfControlRecipe(controlRecipeKey);

			IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
			List<IMESRtUnitProcedure> rtUnitProcedures = (List<IMESRtUnitProcedure>) (List) execService.getRtUnitProcedures(controlRecipeKey);
			// Only unit procedures not yet in a final state lower the counter, one each: for
			// example, with three unit procedures of which one is final, the counter drops by two.
			for (IMESRtUnitProcedure up : rtUnitProcedures)
			{
				if (!S88RuntimeEntityState.isFinalState(up.getRuntimeState()))
				{
					EBRDistributedExecutionActivity.getInstance().decreaseNumberOfRunningRtUnitProcedures(1);
				}
			}

			// An empty list signals that the unload finished without problems.
			return Collections.emptyList();
		}
		catch (Exception e)
		{
			String errorMessage = "Unexpected exception while unreleasing control recipe with key " + controlRecipeKey + " " + e.getMessage();
			LOGGER.error(errorMessage, e);
			List<String> errors = new ArrayList<String>(1);
			errors.add(errorMessage);
			return errors;
		}
	}

	/**
	 * Runtime procedures without distributed info are skipped; for each other one, its own set and
	 * every reactivated unit procedure set are stopped, its cache is cleared, and it is recorded
	 * as unloaded.
	 */
	private static void stopRuntimeActivitySetsOfControlRecipe(final Long controlRecipeKey) throws MESException
	{
		IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
		List<IMESRtProcedure> rtProcedures = execService.getAllRtProcedures(controlRecipeKey);

		for (IMESRtProcedure rtProcedure : rtProcedures)
		{
			DistributedASInfoForProcedure distributedASInfo = EBRDistributedExecutionActivity.getInstance().getDistributedASInfoForProcedure(rtProcedure);
			if (distributedASInfo != null)
			{
				if (LOGGER.isDebugEnabled())
				{
					LOGGER.debug("Stop RuntimeActivitySet of RtProcedure: " + S88ContextLogger.getRtProcedureInfos(rtProcedure));
				}

				// The lock is the info object itself, the same object the unrelease handler locks,
				// so stopping cannot interleave with other code that synchronizes on it.
				synchronized (distributedASInfo)
				{
					// The procedure's own activity set is stopped first, then each reactivated
					// unit procedure set.
					makeNonPersistentAndStop(distributedASInfo, distributedASInfo.getContainer().getRuntimeActivitySet());
					for (DistributedASInfoForUnitProcedure asInfoForUP : distributedASInfo.getAllReactivatedUnitProcedureInfos())
					{
						makeNonPersistentAndStop(asInfoForUP, asInfoForUP.getContainer().getRuntimeActivitySet());
					}

					// The cache is cleared only after all the workflows of this procedure have
					// been stopped, and then the procedure is added to the unloaded ones.
					EBRDistributedExecutionActivity.getInstance().clearCacheForTerminatedRtProcedure(distributedASInfo);
					EBRDistributedExecutionActivity.getInstance().addUnloadedRtProcedure(rtProcedure);
				}

			}
		}

		// The warning names the recipe through the first runtime procedure in the list.
		LOGGER.warn("The control recipe " + rtProcedures.get(0).getControlRecipeName() + " was unloaded.");
	}

	private static void makeNonPersistentAndStop(final AbstractDistributedASInformation asInfo, final RuntimeActivitySet runtimeActivitySet) throws MESException
	{
		// When the persistent state equals 10 nothing is changed or stopped for this set.
		if (runtimeActivitySet.getPersistentState() != 10)
		{
			// Maps each data object to the persistence type it had before, so the finally block
			// can put every changed set back.
			Map<DRuntimeActivitySet, Integer> originalPersistence = new HashMap<DRuntimeActivitySet, Integer>();
			makeNonPersistent(runtimeActivitySet, originalPersistence);

			try
			{
				/* the workflow is stopped synchronously; the original persistence types are restored afterwards */
				ActivitySetHelper.stopActivitySetAndChildrenSynchronous(asInfo.getContainer());
			}
			finally
			{
				// Restoring runs even when the stop throws, covering every nested set that
				// makeNonPersistent changed.
				for (Map.Entry<DRuntimeActivitySet, Integer> entry : originalPersistence.entrySet())
				{
					entry.getKey().setPersistenceType(entry.getValue());
				}
			}
		}
	}

	/**
	 * brings hierarchy to transient state and records the original persistence types
	 */
	private static void makeNonPersistent(RuntimeActivitySet runtimeActivitySet, Map<DRuntimeActivitySet, Integer> originalPersistence)
	{
		// The current type is read before it is overwritten, so the value recorded is the original
		// one.
		int persistenceType = runtimeActivitySet.getPersistenceType();
		// The data object is read from the field named dRuntimeActivitySet through
		// ReflectionUtility, and the persistence type is set on that object.
		DRuntimeActivitySet dRuntimeActivitySet = (DRuntimeActivitySet) ReflectionUtility.getFieldValue(runtimeActivitySet, "dRuntimeActivitySet");
		/* important assumptions: dRuntimeActivitySet is not null */
		dRuntimeActivitySet.setPersistenceType(1);
		originalPersistence.put(dRuntimeActivitySet, persistenceType);

		// Recursion follows only active steps whose container is an ActivitySetContainer, so
		// inactive steps and other container kinds keep their persistence type.
		for (Object object : runtimeActivitySet.getActiveSteps())
		{
			RuntimeActivitySetStep runtimeActivitySetStep = (RuntimeActivitySetStep) object;

			if (runtimeActivitySetStep.getActivityContainer() instanceof ActivitySetContainer)
			{
				makeNonPersistent(((ActivitySetContainer) runtimeActivitySetStep.getActivityContainer()).getRuntimeActivitySet(), originalPersistence);
			}
		}
	}
}
