/*
 * Completes a reactivated runtime unit procedure and then schedules completion of its parent
 * procedure. processEvent skips an info whose entity is gone. Otherwise, while holding the parent
 * info's lock, it completes the unit procedure, clears its activity-set link with state COMPLETE,
 * and removes and shuts down the info. Only afterwards, through an AfterCommitRunnable, is an
 * EBRCompleteRtProcedureProcessor for the parent submitted to the shared scheduler.
 * getUnprocessedEvents builds such processors from the database for running unit procedures whose
 * activity set has state 2 and whose order this server handles.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Execute the completion of a reactivated unit procedure.
 */
public class EBRCompleteReactivatedRtUnitProcedureProcessor extends AbstractEBRASEventProcessor
{
	private static final Log LOGGER = LogFactory.getLog(EBRCompleteReactivatedRtUnitProcedureProcessor.class);

	private final EBRDistributedExecutionActivity ebrServerActivity;
	private final DistributedASInfoForUnitProcedure distributedASInfo;

	public EBRCompleteReactivatedRtUnitProcedureProcessor(final EBRDistributedExecutionActivity ebrServerAct, final DistributedASInfoForUnitProcedure asInfo)
	{
		ebrServerActivity = ebrServerAct;
		distributedASInfo = asInfo;
	}

	@Override
	protected void processEvent()
	{
		// A null entity is taken as a shut-down info; the event is dropped with a warning and is
		// not rescheduled.
		if (distributedASInfo.getRtEntity() == null) {
			LOGGER.warn("The reactivated unit procedure ASInfo object does not contain a runtime entity. It seems like it was shutdown. "
					+ "This event processor will not be rescheduled.");
			return;
		}
		// Read into a local before removeAndShutdownUnitProcedureInfo, because shutdown sets this
		// info's parent link to null and the after-commit runnable still needs it.
		DistributedASInfoForProcedure parentInfo = distributedASInfo.getParentInfo();
		// Serializes this completion with other code that locks the same parent info.
		synchronized (parentInfo) {
			try {
				EBRCompleteRtUnitProcedureProcessor.onRtUnitProcedureCompleted(distributedASInfo.getRtEntity());
			}
			catch (DatasweepException e) {
				LOGGER.error("Backend issue in complete unit procedure transaction. ", e);
				// On a backend error the dissociation and removal below are skipped.
				throw new MESRuntimeException(e);
			}
			// Runs before the removal, because the removal shuts this info down.
			distributedASInfo.dissociateRuntimeActivitySetFromRtEntity(S88RuntimeEntityState.COMPLETE);
			parentInfo.removeAndShutdownUnitProcedureInfo(distributedASInfo);

		}
		// Uses the local parentInfo captured above and passes false as the processor's third
		// argument.
		new AfterCommitRunnable()
		{
			@Override
			public void run()
			{
				EBRCompleteRtProcedureProcessor processor = new EBRCompleteRtProcedureProcessor(ebrServerActivity, parentInfo, false);
				EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(processor);
			}
		}.execute();
	}

	public static List<AbstractEBRASEventProcessor> getUnprocessedEvents(final EBRDistributedExecutionActivity ebrServerAct)
	{
		List<AbstractEBRASEventProcessor> result = new ArrayList<AbstractEBRASEventProcessor>();
		// Each row gives procedure key, unit procedure key and order item key, and covers a unit
		// procedure in RUNNING state whose runtime activity set has state 2.
		String query =
				String.format("select rtproc.atr_key, rtup.atr_key, cr.order_item_key"
						+ " from AT_X_RtProcedure rtproc"
						+ " inner join CONTROL_RECIPE cr on rtproc.X_controlRecipe_113 = cr.control_recipe_key"
						+ " left join AT_X_RtUnitProcedure rtup on rtproc.atr_key = rtup.X_parent_64"
						+ " inner join RT_ACTIVITY_SET upRAS on rtup.X_runtimeActivitySetKey_I = upRAS.rt_activity_set_key"
						+ " where upRAS.state = %s and rtup.X_state_I = %s", Integer.valueOf(2), Long.valueOf(S88RuntimeEntityState.RUNNING.longValue()));

		// Each column is parsed with Long.valueOf, which throws NumberFormatException for a null
		// or non-numeric value.
		Vector<String[]> resultSet = (Vector<String[]>) PCContext.getFunctions().getArrayDataFromActive(query);
		for (String[] row : resultSet) {
			Long rtProcedureKey = Long.valueOf(row[0]);
			Long rtUnitProcedureKey = Long.valueOf(row[1]);
			Long orderItemKey = Long.valueOf(row[2]);
			// Rows for orders that the load-balancing configuration assigns elsewhere are skipped
			// without logging.
			if (ebrServerAct.getLoadBalancingConfiguration().isOrderRelevantForServer(orderItemKey)) {
				IMESRtProcedure rtProcedure = MESATObjectManager.getInstance(IMESRtProcedure.class, rtProcedureKey);
				DistributedASInfoForProcedure distributedASInfoForProcedure = ebrServerAct.getDistributedASInfoForProcedure(rtProcedure);
				// A procedure with no info on this server is logged as an error and its row is
				// skipped.
				if (distributedASInfoForProcedure == null) {
					LOGGER.error("RtProcedure " + rtProcedure.toString() + " is not running on the EBR server");
				}
				else {
					IMESRtUnitProcedure rtUnitProcedure = MESATObjectManager.getInstance(IMESRtUnitProcedure.class, rtUnitProcedureKey);
					LOGGER.warn("Found a completed RAS step of a reactivated unit procedure that is still running."
							+ " Scheduling a processor for runitme UP " + rtUnitProcedureKey);
					// The processor wraps the info that the parent keeps for this reactivated unit
					// procedure.
					DistributedASInfoForUnitProcedure reactivatedUnitProcedureInfo = distributedASInfoForProcedure.getReactivatedUnitProcedureInfo(rtUnitProcedure);
					EBRCompleteReactivatedRtUnitProcedureProcessor processor =
							new EBRCompleteReactivatedRtUnitProcedureProcessor(ebrServerAct, reactivatedUnitProcedureInfo);
					result.add(processor);
				}
			}
		}
		return result; 
	}

	
	@Override
	public String toString()
	{
		// After shutdown the entity part may print as null.
		return getClass().getSimpleName() + " for " + distributedASInfo + "; " + distributedASInfo.getRtEntity();
	}

	@Override
	protected boolean isTransactional()
	{
		// Marks processEvent as running inside a transaction.
		return true;
	}
}
