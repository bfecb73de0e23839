package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Event processor that is responsible to create the runtime unit procedure of a unit procedure that was not already
 * created and to mark this runtime unit procedure as startable.
 */
public class EBRSetRtUnitProcedureStartableProcessor extends AbstractEBRASEventProcessor
{
    /** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(EBRSetRtUnitProcedureStartableProcessor.class);

    /** The S88 execution service. */
    private final IS88ExecutionService executionService;

    /** ASInfo object of the procedure containing the unit procedure. */
    private final DistributedASInfoForProcedure distributedASInfo;

    /** Runtime activity set step of the unit procedure for which the startable flag should be updated. */
    private final RuntimeActivitySetStep runtimeStepOfRtUnitProcedure;

    /**
     * Constructor.
     * 
     * @param asInfo
     *            The ASInfo object of the procedure containing the unit procedure.
     * @param rtStep
     *            Runtime activity set step of the unit procedure for which the startable flag should be updated.
     */
    public EBRSetRtUnitProcedureStartableProcessor(DistributedASInfoForProcedure asInfo, RuntimeActivitySetStep rtStep)
    {
        this.executionService = ServiceFactory.getService(IS88ExecutionService.class);
        this.distributedASInfo = asInfo;
        this.runtimeStepOfRtUnitProcedure = rtStep;
    }

    @Override
    protected void processEvent()
    {
        // The lock keeps the shutdown check, the lookup and the creation together, so two
        // processors for the same procedure cannot both create a runtime unit procedure.
        synchronized (distributedASInfo)
        {
            if (distributedASInfo.getRtEntity() == null)
            {
                LOGGER.warn("The procedure ASInfo object does not contain a runtime entity. It seems like it was "
                        + "shutdown. This event processor will not be rescheduled.");
                return;
            }

            // See if there is already a runtime unit procedure for the runtime activity set step of the unit procedure
            ActivitySetStep activitySetStep = runtimeStepOfRtUnitProcedure.getActivitySetStep();
            // This cast assumes the step's container is an ActivitySetContainer. Any other
            // container type throws ClassCastException.
            RuntimeActivitySet runtimeActivitySet = ((ActivitySetContainer) runtimeStepOfRtUnitProcedure
                    .getActivityContainer()).getRuntimeActivitySet();

            // A reactivated runtime unit procedure for this runtime activity set takes precedence,
            // and its unit procedure is used.
            IMESRtUnitProcedure rtUnitProcedure = executionService
                    .getReactivatedRtUnitProcedureForRuntimeActivitySet(runtimeActivitySet);
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("setRtUnitProcedureStartable " + rtUnitProcedure);
            }

            IMESUnitProcedure unitProcedure;

            // Otherwise the unit procedure is resolved from the activity set step, and the
            // youngest existing runtime unit procedure for it is reused if there is one.
            if (rtUnitProcedure == null)
            {
                // get unit procedure
                unitProcedure = distributedASInfo.getUnitProcedure(activitySetStep);

                // check if the rt unit procedure has already been created
                rtUnitProcedure = distributedASInfo.getRtEntity().getYoungestRtUnitProcedure(unitProcedure);
            } else
            {
                unitProcedure = rtUnitProcedure.getUnitProcedure();
            }

            // if rt unit procedure has not been created, we create the rt unit procedure
            if (rtUnitProcedure == null)
            {
                IMESRtProcedure rtProcedure = distributedASInfo.getRtEntity();

                // creating and starting the rt unit procedure
                rtUnitProcedure = executionService.createAndStartRtUnitProcedure(unitProcedure, rtProcedure, null, null);
            }

            // we mark the unit procedure as startable
            setUnitProcedureStartable(rtUnitProcedure);
        }
    }

    @Override
    protected boolean isTransactional()
    {
        // Creation and save happen inside a transaction, and the broadcast is tied to its commit.
        return true;
    }

    /**
     * Updates the unit procedure start state and broadcasts it after commit.
     * 
     * @param rtUnitProcedure
     *            The rt unit procedure to be setup startable.
     */
    private void setUnitProcedureStartable(final IMESRtUnitProcedure rtUnitProcedure)
    {
        // Refresh the runtime entity as it may have changed in db.
        if (!rtUnitProcedure.isNew())
        {
            // Only persisted objects are refreshed. A newly created one has no database state to
            // reload.
            rtUnitProcedure.refresh();
        }

        // An existing start state is never overwritten. Only an unset state becomes STARTABLE.
        if (UnitProcedureStartState.getStartStateForRtUnitProcedure(rtUnitProcedure) == null)
        {
            UnitProcedureStartState.setStartStateForRtUnitProcedure(rtUnitProcedure, UnitProcedureStartState.STARTABLE);
        }

        try
        {
            // A save failure is rethrown unchecked, carrying the order step name and context
            // information.
            rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e)
        {
            throw new MESRuntimeException("Failed to set the startable flag on orderstep "
                    + rtUnitProcedure.getOrderStepName() + ". " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure), e);
        }
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("RtUnitProcedure <" + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure)
                    + "> marked as upStartable=" + UnitProcedureStartState.STARTABLE);
        }

        // we also broadcast the startable state after commit
        ((AfterCommitRunnable) new AfterCommitUnitProcedureStartableBroadcast(rtUnitProcedure)).execute();
    }

    /**
     * Finds runtime activity set steps of unit procedures that are running but do not have a runtime unit procedure
     * yet, and returns an event processor for each of them.
     * 
     * @param ebrServerAct
     *            The EBR server activity for which unprocessed events should be returned.
     * @return The list of unprocessed events that should be considered after a restart of the EBR server.
     */
    public static List<AbstractEBRASEventProcessor> getUnprocessedEvents(EBRDistributedExecutionActivity ebrServerAct)
    {
        List<AbstractEBRASEventProcessor> createOrderStepStartablesEvents = new ArrayList<AbstractEBRASEventProcessor>();

        // The left join with "rtup.atr_key is null" keeps only unit procedure steps that have no
        // runtime unit procedure under their runtime procedure. The columns are the runtime
        // procedure key, the step key and the order item key.
        String query = "select rtproc.atr_key, upRASS.rt_activity_set_step_key, cr.order_item_key from RT_ACTIVITY_SET_STEP upRASS"
                + " inner join AT_X_RtProcedure rtproc on rtproc.X_runtimeActivitySetKey_I = upRASS.rt_activity_set_key"
                + " inner join CONTROL_RECIPE cr on rtproc.X_controlRecipe_113 = cr.control_recipe_key"
                + " inner join UDA_ActivitySetStep uda_asstep on upRASS.activity_set_step_key = uda_asstep.object_key"
                + " inner join AT_X_UnitProcedure up on up.X_parent_64 = rtproc.X_procedure_64 and up.X_unitProcedureName_S = uda_asstep.X_recipeEntityName_S"
                + " left join AT_X_RtUnitProcedure rtup on rtproc.atr_key = rtup.X_parent_64 and up.atr_key = rtup.X_unitProcedure_64"
                + " where upRASS.state = %s" + " and rtup.atr_key is null";
        // The %s placeholder for the step state is filled with the value 1.
        String formattedmQuery = String.format(query, Integer.valueOf(1));

        // result contains rtProcedurePK, upRASSStepKey, orderItemKey
        Vector<String[]> resultv = (Vector<String[]>) PCContext.getFunctions().getArrayDataFromActive(formattedmQuery);

        for (String[] currentRow : resultv)
        {
            // Long.valueOf throws NumberFormatException on a null or non-numeric column, which
            // aborts the whole scan.
            Long rtProcedurePK = Long.valueOf(currentRow[0]);
            Long upRASSStepKey = Long.valueOf(currentRow[1]);
            Long orderItemKey = Long.valueOf(currentRow[2]);

            // check if order is relevant for this server (Load Balancing)
            if (!ebrServerAct.getLoadBalancingConfiguration().isOrderRelevantForServer(orderItemKey))
            {
                // Rows for orders handled by another server under load balancing are skipped.
                continue;
            }

            // the objects that has been found in the query gets retrieved, needed by getDistributedASInfoForProcedure
            IMESRtProcedure rtProcedureToUnprocessedEvent = MESATObjectManager.getInstance(
                    IMESRtProcedure.class, rtProcedurePK);

            // get the data structure for the rt procedure
            DistributedASInfoForProcedure asInfoForProcedure = ebrServerAct
                    .getDistributedASInfoForProcedure(rtProcedureToUnprocessedEvent);

            // the RtProcedure must be running
            if (asInfoForProcedure == null)
            {
                // A runtime procedure without ASInfo on this server is logged and skipped. No
                // processor is created for it.
                LOGGER.error("RtProcedure " + rtProcedureToUnprocessedEvent.toString()
                        + " is not running on the EBR server");
                continue;
            }

            // A processor is created only if the step is also running in the in-memory runtime
            // activity set, not just according to the database row.
            List<RuntimeActivitySetStep> runningSteps = ActivitySetHelper.getRunningSteps(asInfoForProcedure
                    .getRuntimeActivitySet());
            boolean foundRunningStep = false;
            for (RuntimeActivitySetStep runningStepCandidate : runningSteps)
            {
                // upRASSStepKey is unboxed, so this compares values rather than Long references.
                if (runningStepCandidate.getKey() == upRASSStepKey.longValue())
                {
                    LOGGER.warn("Found a running RAS step of a unit procedure but there is no startable runtime "
                            + "unit procedure for it. Scheduling a processor for step " + upRASSStepKey);
                    foundRunningStep = true;
                    createOrderStepStartablesEvents.add(new EBRSetRtUnitProcedureStartableProcessor(asInfoForProcedure,
                            runningStepCandidate));
                    // At most one processor is created per row.
                    break;
                }
            }

            if (!foundRunningStep)
            {
                LOGGER.error("Cound not find runtime activity set step with key " + upRASSStepKey
                        + " for procedure " + asInfoForProcedure.getRtProcedure().toString());
            }
        }

        // The list is empty, never null, when nothing qualifies.
        return createOrderStepStartablesEvents;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + " for " + distributedASInfo + "; " + distributedASInfo.getRtEntity();
    }
}
