/*
 * Completes a runtime procedure once its youngest runtime unit procedures are all completed and
 * its end step has been reached. processEvent locks the shared per-procedure info object. If that
 * object still holds a runtime entity, the procedure is marked COMPLETE and saved. If the whole
 * control recipe is then complete, the process order item is finished and a broadcast is queued
 * for after commit. Otherwise the processor either throws a RescheduleException or only logs. The
 * static getUnprocessedEvents queries the database for running procedures with a matching final
 * step and builds one processor per procedure that this server handles.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Event processor that completes the runtime procedure if no more unit procedures are executed.
 */
public class EBRCompleteRtProcedureProcessor extends AbstractEBRASEventProcessor {
  private static final Log LOGGER = LogFactory.getLog(EBRCompleteRtProcedureProcessor.class);
  /**
   * Obtained once per processor instance, when the field is initialised during construction.
   */
  private final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
  /**
   * Server activity that is asked to clear its cache for the procedure after completion.
   */
  private final EBRDistributedExecutionActivity ebrServerActivity;
  /**
   * Shared per-procedure state, also used as the lock object; the unit procedure processor locks
   * the same kind of object.
   */
  private final DistributedASInfoForProcedure distributedASInfo;
  /**
   * When false, a still-running procedure is only logged and is never rescheduled.
   */
  private final boolean withReschedule;

  public EBRCompleteRtProcedureProcessor(final EBRDistributedExecutionActivity ebrServerAct, final DistributedASInfoForProcedure asInfo) {
    // The two-argument form always enables rescheduling.
    this(ebrServerAct, asInfo, true);
  }

  public EBRCompleteRtProcedureProcessor(EBRDistributedExecutionActivity ebrServerAct, DistributedASInfoForProcedure asInfo, boolean allowReschedule) {
    super();
    ebrServerActivity = ebrServerAct;
    distributedASInfo = asInfo;
    withReschedule = allowReschedule;
  }

  @Override
  protected void processEvent() {
    // Holding this lock keeps procedure completion from interleaving with other processors that
    // synchronize on the same info object.
    synchronized (distributedASInfo) {
      // A missing runtime entity ends processing without an exception, so no RescheduleException
      // is thrown and the processor is not retried.
      if (distributedASInfo.getRtEntity() == null) {
        LOGGER.warn("The procedure ASInfo object does not contain a runtime entity. It seems like it was shutdown. This event processor will not be rescheduled.");
        return;
      }
      if(LOGGER.isDebugEnabled()) {
        LOGGER.debug("onProcedureCompleted " + distributedASInfo);
      }
      completeControlRecipeIfNoRunningUnitProcedures();
    }
  }

  private void completeControlRecipeIfNoRunningUnitProcedures() {
    IMESRtProcedure rtProcedure = distributedASInfo.getRtProcedure();

    // Completion is decided only from the youngest runtime unit procedures the service returns.
    List<IMESRtUnitProcedure> youngestRtUnitProcedures = executionService.getYoungestRtUnitProcedures(rtProcedure);

    // Both conditions must hold. For example, if all unit procedures are completed but the end
    // step is not reached, control falls to the else branch.
    if (!hasRunningRtUnitProcedures(youngestRtUnitProcedures) && distributedASInfo.endStepIsReached()) {
      //no more unitprocedures to be executed => complete procedure
      rtProcedure.setCompleted(PCContext.getCurrentServerTime());
      // The completion timestamp and the state are both set before the single save below.
      rtProcedure.setState(S88RuntimeEntityState.COMPLETE);
      try {
        rtProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        // The checked save failure is turned into an unchecked MESRuntimeException, which stops
        // the rest of the completion.
        throw new MESRuntimeException("Completion of runtime procedure failed: " + rtProcedure, e);
      }

      // Checked only after this procedure has been saved as complete; when false, the order item
      // and the broadcast are left alone.
      if (executionService.isControlRecipeCompleted(rtProcedure.getControlRecipeKey())) {
        //complete process order item
        IMESControlRecipe controlRecipe = ServiceFactory.getService(IS88ExecutionService.class).getControlRecipe(rtProcedure.getControlRecipeKey());
        try {
          // Applies the "finish" transition to the process order item of the control recipe. A
          // failed transition becomes a runtime exception carrying the procedure's context.
          ServiceFactory.getService(IMESOrderService.class).applyOrderStatusTransitionExc("finish", controlRecipe.getControlRecipe().getProcessOrderItem());
        } catch (MESTransitionFailedException e) {
          throw new MESRuntimeException("Cannot complete the process order item corresponding to the runtime procedure: " + S88ContextLogger.getRtEntityInfos(rtProcedure), e);
        }

        //broadcast the completion after commit
        new AfterCommitControlRecipeCompletedBroadcast(controlRecipe).execute();
      }

      // Runs whether or not the control recipe as a whole completed.
      ebrServerActivity.clearCacheForTerminatedRtProcedureLater(distributedASInfo);

      // do not reschedule
      return;
    } else {
      // Reached when any youngest unit procedure is incomplete or the end step is missing.
      // Example: A is complete and B is incomplete with no activity set, so a RescheduleException
      // is thrown. If B is reactivated, or if everything is complete but the end step is missing,
      // the helper returns false and the processor only logs.
      if (withReschedule && hasOnlyRegularRunning(youngestRtUnitProcedures) ) {
        String message = "At least one runtime unit procedure is still running. Cannot complete runtime procedure: " + S88ContextLogger.getRtEntityInfos(rtProcedure);
        throw new RescheduleException(message);
      }
      LOGGER.info("At least one runtime unit procedure is still running. Cannot complete runtime procedure: " + S88ContextLogger.getRtEntityInfos(rtProcedure));
      return;
    }
  }

  /**
   * Returns true only if at least one unit procedure is incomplete and none of the incomplete ones
   * is reactivated. An empty list gives false.
   */
  private boolean hasOnlyRegularRunning(List<IMESRtUnitProcedure> rtUnitProcedures) {
    boolean hasRegularRunning = false;
    for (IMESRtUnitProcedure rtUnitProcedure : rtUnitProcedures) {
      if (!rtUnitProcedure.isCompleted()) {
        if (isReactivated(rtUnitProcedure)) {
          return false; //there is a reactivated RASS
        }
        hasRegularRunning = true;
      }
    }
    return hasRegularRunning;
  }

  private boolean isReactivated(IMESRtUnitProcedure rtUnitProcedure) {
    // A runtime unit procedure counts as reactivated when it carries its own runtime activity set.
    return rtUnitProcedure.getRuntimeActivitySet() != null;
  }

  /**
   * Returns true at the first incomplete entry; an empty list gives false.
   */
  private boolean hasRunningRtUnitProcedures(List<IMESRtUnitProcedure> rtUnitProcedures) {
    for (IMESRtUnitProcedure rtUnitProcedure : rtUnitProcedures) {
      if (!rtUnitProcedure.isCompleted()) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean isTransactional() {
    return true;
  }

  /**
   * Creates a processor for each runtime procedure relevant for this server whose final RAS step has completed,
   * even though the procedure is still running.
   *
   * @param ebrServerAct the EBR server activity
   * @return list of processors for the found procedure instances
   */
  public static List<AbstractEBRASEventProcessor> getUnprocessedEvents(final EBRDistributedExecutionActivity ebrServerAct) {
    List<AbstractEBRASEventProcessor> list = new ArrayList<>();
    // Selects RUNNING procedures whose activity set steps match fixed state and step-type
    // literals. Each row holds the procedure key, the step key and the order item key.
    final String query = String.format(
        "select rtproc.atr_key, rass.rt_activity_set_step_key, cr.order_item_key " +
        "from RT_ACTIVITY_SET_STEP rass " +
        "inner join AT_X_RtProcedure rtproc on rtproc.X_runtimeActivitySetKey_I = rass.rt_activity_set_key " +
        "inner join CONTROL_RECIPE cr on rtproc.X_controlRecipe_113 = cr.control_recipe_key " +
        "inner join ACTIVITY_SET_STEP asstep on rass.activity_set_step_key = asstep.activity_set_step_key " +
        "where rass.state = %s and asstep.activity_set_step_type = %s and rtproc.X_state_I = %s",
        2, 2, S88RuntimeEntityState.RUNNING.longValue());
    // Keys arrive as strings; Long.valueOf throws NumberFormatException on a non-numeric value.
    for (String[] row : (Vector<String[]>) PCContext.getFunctions().getArrayDataFromActive(query)) {
      Long procedureKey = Long.valueOf(row[0]);
      Long orderItemKey = Long.valueOf(row[2]);
      // Only order items that the load-balancing configuration assigns to this server produce a
      // processor.
      if (ebrServerAct.getLoadBalancingConfiguration().isOrderRelevantForServer(orderItemKey)) {
        IMESRtProcedure rtProcedure = MESATObjectManager.getInstance(IMESRtProcedure.class, procedureKey);
        DistributedASInfoForProcedure distributedASInfoForProcedure = ebrServerAct.getDistributedASInfoForProcedure(rtProcedure);
        if (distributedASInfoForProcedure == null) {
          // With no cached info object, a new one is built from the procedure and its runtime
          // activity set. It is not registered with the server activity here.
          distributedASInfoForProcedure = new DistributedASInfoForProcedure(rtProcedure, rtProcedure.getRuntimeActivitySet());
        }
        LOGGER.warn("Found a completed final RAS step of a procedure that is still running. Scheduling a processor for runtime procedure " + procedureKey);
        // The two-argument constructor is used, so rescheduling stays enabled for recovered
        // events.
        list.add(new EBRCompleteRtProcedureProcessor(ebrServerAct, distributedASInfoForProcedure));
      }
    }
    return list;
  }

  @Override
  public String toString() {
    // getRtEntity may be null after a shutdown, in which case "null" is printed.
    return getClass().getSimpleName() + " for " + distributedASInfo + "; " + distributedASInfo.getRtEntity();
  }
}
