/*
 * Handles completion of a runtime activity set step that belongs to a unit procedure. Under the
 * shared procedure info lock, it looks for a runtime unit procedure reactivated on the step's
 * activity set; failing that, it takes the youngest one for the unit procedure mapped from the
 * step. onRtUnitProcedureCompleted then completes it through the execution service, completes its
 * order step (starting an empty one first), queues an after-commit broadcast and releases
 * references, skipping everything but the release for aborted ones. The static
 * getUnprocessedEvents finds matching steps whose non-reactivated runtime unit procedure is still
 * RUNNING, and rebuilds processors for orders this server handles.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An event processor that handles the completion of a Runtime Activity Set step associated to a unit procedure.
 * This RAS may have been aborted and reactivated. However, completion information still is only used
 * for the latest runtime unit procedure.
 */
public class EBRCompleteRtUnitProcedureProcessor extends AbstractEBRASEventProcessor {
  private static final Log LOGGER = LogFactory.getLog(EBRCompleteRtUnitProcedureProcessor.class);
  private final DistributedASInfoForProcedure distributedASInfo;
  /**
   * The step whose completion is processed; its activity set step and container supply both
   * lookups.
   */
  private final RuntimeActivitySetStep runtimeStepOfRtUnitProcedure;

  /**
   * @param asInfo corresponding ASinfo
   * @param rtStep basically the RAS step key to search for the RtUnitProcedure
   */
  public EBRCompleteRtUnitProcedureProcessor(final DistributedASInfoForProcedure asInfo, final RuntimeActivitySetStep rtStep) {
    super();
    distributedASInfo = asInfo;
    runtimeStepOfRtUnitProcedure = rtStep;
  }

  @Override
  protected void processEvent() {
    // Same lock object that EBRCompleteRtProcedureProcessor synchronizes on, so completions of one
    // procedure's unit procedures and of the procedure itself run one at a time.
    synchronized (distributedASInfo) {
      // A shut-down info object ends processing quietly, without an exception.
      if (distributedASInfo.getRtEntity() == null) {
        LOGGER.warn("The procedure ASInfo object does not contain a runtime entity. It seems like it was shutdown. This event processor will not be rescheduled.");
        return;
      }

      ActivitySetStep activitySetStep = runtimeStepOfRtUnitProcedure.getActivitySetStep();
      // The container is cast to ActivitySetContainer; any other container type raises
      // ClassCastException here.
      RuntimeActivitySet runtimeActivitySet = ((ActivitySetContainer) runtimeStepOfRtUnitProcedure.getActivityContainer()).getRuntimeActivitySet();

      IMESRtUnitProcedure rtUnitProcedure;
      IMESUnitProcedure unitProcedure;
      // A runtime unit procedure reactivated on this activity set takes precedence over the
      // youngest one. Its own unit procedure is then used for logging.
      rtUnitProcedure = ServiceFactory.getService(IS88ExecutionService.class).getReactivatedRtUnitProcedureForRuntimeActivitySet(runtimeActivitySet);
      if (rtUnitProcedure == null) {
        unitProcedure = distributedASInfo.getUnitProcedure(activitySetStep);
        // Can return null when the unit procedure was never executed, which the check below turns
        // into an error.
        rtUnitProcedure = distributedASInfo.getRtEntity().getYoungestRtUnitProcedure(unitProcedure);
      } else {
        unitProcedure = rtUnitProcedure.getUnitProcedure();
      }

      //additional checks
      if (rtUnitProcedure == null) {
        // A missing runtime unit procedure is logged and thrown as a runtime exception instead of
        // being skipped.
        String message = "Backend issue in complete unit procedure transaction. No RtUnitProcedure for UP:" + S88ContextLogger.getUnitProcedureInfos(unitProcedure) + " (likely the UP has not been executed)";
        LOGGER.error(message);
        throw new MESRuntimeException(message);
      }

      try {
        onRtUnitProcedureCompleted(rtUnitProcedure);
      } catch (DatasweepException e) {
        LOGGER.error("Backend issue in complete unit procedure transaction. ", e);
        // The checked backend failure is wrapped so that it leaves the transactional processEvent
        // unchecked.
        throw new MESRuntimeException(e);
      }
    }
  }

  /**
   * Callable from elsewhere in the package. An aborted runtime unit procedure skips the service
   * completion, the order step and the broadcast. References are cleared in both branches.
   */
  static void onRtUnitProcedureCompleted(final IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException {
    if (isAborted(rtUnitProcedure)) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("Skip 'onRtUnitProcedureCompleted' for: %s because runtime unit procedure is aborted.", S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure)));
      }
    } else {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("onUnitProcedureCompleted " + rtUnitProcedure);
      }
      // The runtime unit procedure is completed first, then its order step, and only after both
      // succeed is the broadcast queued.
      ServiceFactory.getService(IS88ExecutionService.class).completeRtUnitProcedure(rtUnitProcedure);

      completeOrderStep(rtUnitProcedure);
      // broadcast the completion after commit
      new AfterCommitUnitProcedureCompletedBroadcast(rtUnitProcedure).execute();
    }
    // Runs for aborted and completed unit procedures alike.
    rtUnitProcedure.clearReferencesOnCompletedToAllowGarbageCollection();
  }

  private static boolean isAborted(IMESRtUnitProcedure rtUnitProcedure) {
    return rtUnitProcedure.getRuntimeState() == S88RuntimeEntityState.ABORTED;
  }

  @Override
  protected boolean isTransactional() {
    return true;
  }

  /**
   * Loads the order step by the runtime unit procedure's key and reads its current state.
   */
  static void completeOrderStep(final IMESRtUnitProcedure rtUnitProcedure) {
    IMESOrderStepService orderStepService = ServiceFactory.getService(IMESOrderStepService.class);
    OrderStep orderStep = PCContext.getFunctions().getOrderStepByKey(rtUnitProcedure.getOrderStepKey());
    String state = orderStepService.getCurrentState(orderStep);
    // An order step whose runtime unit procedure has no station and whose state is "Generated" is
    // started first. Example: station null and state "Generated" leads to start then complete. A
    // set station, or any other state, leads straight to complete.
    if (rtUnitProcedure.getStation() == null && "Generated".equals(state)) {
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("\"Empty\" unit procedure completed ==> start order step to enable its completion."
            + " (Empty means that there were no operations executed, e.g. because they are bypassed by an empty branch.) "
            + S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure()));
      }
      Response start = orderStepService.startOrderStep(orderStep);
      if (start.isError()) {
        String message =
            "Orderstep " + MESNamedUDAOrderStep.getNumber(orderStep) + " could not be started. "
                + S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure()) + StringConstants.LINE_BREAK
                + "The backend error was: " + start.getFirstErrorMessage();
        // only logged; the completion below reports a failure by itself
        LOGGER.error(message);
      }
    }
    // Completion is attempted even when the start above failed.
    Response response = orderStepService.completeOrderStep(orderStep);

    if (response.isError()) {
      String message = "Orderstep " + MESNamedUDAOrderStep.getNumber(orderStep) + " could not be completed. "
          + S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure()) + StringConstants.LINE_BREAK + " The recipe cannot be processed anymore. Please inform your ADMIN how to react. The backend error was: "
          + response.getFirstErrorMessage();
      LOGGER.error(message);
      // Throwing here skips the cleanup below, so only successfully completed order steps are
      // cleaned up.
      throw new MESRuntimeException(message);
    } else {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("orderstep <" + MESNamedUDAOrderStep.getNumber(orderStep) + "> completed.");
      }
    }

    // Reached only after the order step completed without error.
    EBRDistributedExecutionActivity.cleanUpTerminatedRtUnitProcedure(rtUnitProcedure);
  }

  /**
   * Creates a processor for each completed RAS step of a unit procedure whose runtime unit procedure is still running
   */
  public static List<AbstractEBRASEventProcessor> getUnprocessedEvents(EBRDistributedExecutionActivity ebrServerAct) {
    List<AbstractEBRASEventProcessor> list = new ArrayList<>();
    // Joins unit procedure steps to their procedure, control recipe and unit procedure by recipe
    // entity name. It left-joins the runtime unit procedure, but the WHERE test on its state drops
    // rows without a match. The null activity set key restricts the result to non-reactivated
    // runtime unit procedures.
    final String queryUnitProcedureSteps = String.format(
        "select rtproc.atr_key, upRASS.rt_activity_set_step_key, cr.order_item_key " +
        "from RT_ACTIVITY_SET_STEP upRASS " +
        "inner join AT_X_RtProcedure rtproc on rtproc.X_runtimeActivitySetKey_I = upRASS.rt_activity_set_key " +
        "inner join CONTROL_RECIPE cr on rtproc.X_controlRecipe_113 = cr.control_recipe_key " +
        "inner join UDA_ActivitySetStep uda_asstep on upRASS.activity_set_step_key = uda_asstep.object_key " +
        " inner join AT_X_UnitProcedure up on up.X_parent_64 = rtproc.X_procedure_64 and up.X_unitProcedureName_S = uda_asstep.X_recipeEntityName_S " +
        "left join AT_X_RtUnitProcedure rtup on rtproc.atr_key = rtup.X_parent_64 and up.atr_key = rtup.X_unitProcedure_64 " +
        "where upRASS.state = %s and rtup.X_state_I = %s and rtup.X_runtimeActivitySetKey_I is null",
        2, S88RuntimeEntityState.RUNNING.longValue());

    for (String[] row : (Vector<String[]>) PCContext.getFunctions().getArrayDataFromActive(queryUnitProcedureSteps)) {
      Long procedureKey = Long.valueOf(row[0]);
      // Column 1 holds the step key, which is later resolved against the procedure's runtime
      // activity set.
      Long stepKey = Long.valueOf(row[1]);
      Long orderItemKey = Long.valueOf(row[2]);
      if (ebrServerAct.getLoadBalancingConfiguration().isOrderRelevantForServer(orderItemKey)) {
        IMESRtProcedure rtProcedure = MESATObjectManager.getInstance(IMESRtProcedure.class, procedureKey);
        DistributedASInfoForProcedure distributedASInfoForProcedure = ebrServerAct.getDistributedASInfoForProcedure(rtProcedure);
        // Unlike the procedure processor, no info object is built here; the row is logged and
        // skipped.
        if (distributedASInfoForProcedure == null) {
          LOGGER.error("RtProcedure " + rtProcedure.toString() + " is not running on the EBR server");
          continue;
        }
        RuntimeActivitySet runtimeActivitySet = distributedASInfoForProcedure.getRuntimeActivitySet();
        RuntimeActivitySetStep runtimeStepOfRtUnitProcedure;
        try {
          // A failed lookup is logged and only this row is skipped; the remaining rows are still
          // processed.
          runtimeStepOfRtUnitProcedure = PCContext.getServerImpl().getRuntimeActivitySetManager().getRuntimeActivitySetStep(runtimeActivitySet, stepKey);
          LOGGER.warn("Found a completed RAS step of a unit procedure that is still running. Scheduling a processor for runtime step " + stepKey);
          list.add(new EBRCompleteRtUnitProcedureProcessor(distributedASInfoForProcedure, runtimeStepOfRtUnitProcedure));
        } catch (DatasweepException e) {
          LOGGER.error("Cound not find runtime activity set step with key " + stepKey + " for procedure " + rtProcedure.toString());
        }
      }
    }
    return list;
  }

  @Override
  public String toString() {
    // Includes the runtime step key so that processors for different steps of one procedure can be
    // told apart in logs.
    return getClass().getSimpleName() + " for " + distributedASInfo.getRtEntity() + "; runtime step: " + runtimeStepOfRtUnitProcedure.getKey();
  }
}
