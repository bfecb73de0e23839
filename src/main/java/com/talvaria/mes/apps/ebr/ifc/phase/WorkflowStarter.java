/*
 * Explodes a workflow order, picks the work center and station for its first order step, writes
 * them back to that step, then releases the order and, if a runtime unit procedure was given,
 * appends the order to it. The two public entry points share this pipeline through the mutable
 * fields below. explodeAndPrepareRelease fills those fields and releaseAndAppend reads them. When
 * a start is requested and still possible after the work center is chosen, a
 * WorkflowStartableAwaiter listens throughout release and append and then starts the workflow. The
 * awaiter is always closed afterwards.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.ebr.ifc.phase.WorkflowStarterException.WorkflowError;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IOrderExplosionService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The workflow starter handles the release of a workflow order and, if
 * requested, the start of its workflow, doing the following steps:
 * <p>
 * <ul>
 * <li>EXPLODE_ORDER : Workflow order will be exploded</li>
 * <li>DETERMINE_ORDERSTEP_FOR_UOE : The first orderstep of the workflow order
 * is used as UOE information provider</li>
 * <li>DETERMINE_UOE_INFORMATION : the workcenter and station to be used are
 * taken from the workcenter and station given to the constructor. If none is
 * given and the workflow is to be started, the workcenter is determined from
 * the first orderstep.</li>
 * <li>SAVE_WORKCENTER_ON_ORDERSTEP : The workcenter information will be stored
 * back to the orderstep.</li>
 * <li>SAVE_STATION_ON_ORDERSTEP : The station information will be stored back
 * to the orderstep if a station is to be used.</li>
 * <li>RELEASE_ORDER : The workflow order will be released</li>
 * <li>WAITING_UPSTARTABLE_MESSAGE : Waiting on the startable message of the
 * workflow to execute the start of the workflow</li>
 * <li>START_WORKFLOW : The workflow will be started when the order is
 * started.</li>
 * </ul>
 * </p>
 */
public class WorkflowStarter {

  private static final Log LOGGER = LogFactory.getLog(WorkflowStarter.class);

  private final ProcessOrderItem workflowOrder;
  private final WorkCenter workcenter;
  private final Station station;
  private final IMESRtUnitProcedure rtUpToBeAppendedTo;

  /**
   * Per-run state rewritten by each public call: the first order step, its work-center list, the
   * chosen work center and station, and whether the workflow will be started.
   */
  private OrderStep orderStep;
  private List<WorkCenter> workcentersOfOrderstep;
  private Station stationToStart;
  private WorkCenter workcenterToStart;
  /**
   * Set by the public method; getWorkCenterOfRecipeToStart may clear it, which downgrades the run
   * to a plain release.
   */
  private boolean toStartWorkflow;

  public WorkflowStarter(ProcessOrderItem theWorkflowOrder, WorkCenter theWorkcenter, Station theStation,
      IMESRtUnitProcedure theRtUpToBeAppendedTo) {
    workflowOrder = theWorkflowOrder;
    workcenter = theWorkcenter;
    station = theStation;
    rtUpToBeAppendedTo = theRtUpToBeAppendedTo;
  }

  /**
   * Runs the same preparation as releaseAndStartWorkflow, but with the start flag cleared. So when
   * no work center or station was given, none is chosen and the order step keeps its stored work
   * centers.
   */
  public void releaseWorkflow() throws WorkflowStarterException {
    toStartWorkflow = false;

    explodeAndPrepareRelease();
    releaseAndAppend();
  }

  private void explodeAndPrepareRelease() throws WorkflowStarterException {
    // The steps run in this order because the order step only exists after explosion, and the work
    // center must be chosen before it can be saved onto the step.
    explodeOrder();
    determineOrderStepAndWCsAfterExplode();
    prepareAndDefineWorkCenterStationToBeUsed();
    setWorkcenterOnOrderStep();
    setStationOnOrderStepIfNecessary();
  }

  private void explodeOrder() throws WorkflowStarterException {
    try {
      IOrderExplosionService explosionValue = ServiceFactory.getService(IOrderExplosionService.class);
      explosionValue.executeExplosion(workflowOrder);
    } catch (MESException | DatasweepException e) {
      // Explosion failures become a checked WorkflowStarterException, while refresh and save
      // failures in the later steps surface as unchecked MESRuntimeException.
      throw new WorkflowStarterException(WorkflowError.ERROR_ON_EXPLODE, e);
    }
  }

  private void determineOrderStepAndWCsAfterExplode() {
    // Takes the first order step of the control recipe, so explosion must have produced at least
    // one step.
    orderStep = (OrderStep) (OrderUtils.getControlRecipe(workflowOrder).getOrderSteps().get(0));

    try {
      // Refreshed so that the work centers read next reflect the exploded step.
      orderStep.refresh();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Refreshing of orderstep failed", e);
    }

    workcentersOfOrderstep = getWorkCentersOfOrderStep();
  }

  private List<WorkCenter> getWorkCentersOfOrderStep() {
    final List<WorkCenter> pickableWorkCenters;

    // A null work-center list is turned into an empty immutable list; otherwise the list is
    // copied, so later checks compare against a snapshot.
    if (MESNamedUDAOrderStep.getWorkCenters(orderStep) != null) {
      pickableWorkCenters = new ArrayList<WorkCenter>(MESNamedUDAOrderStep.getWorkCenters(orderStep));
    } else {
      pickableWorkCenters = Collections.emptyList();
    }

    return pickableWorkCenters;
  }

  private void prepareAndDefineWorkCenterStationToBeUsed() {
    // Three cases: with neither value given, a work center is chosen only when starting. With only
    // a work center given, it is used as is. With a station given, that station's own work center
    // is used and any given work center is ignored, e.g. (W1, S) with S on W2 yields W2 and S.
    if (workcenter == null && station == null) {
      workcenterToStart = toStartWorkflow ? getWorkCenterOfRecipeToStart() : null;
      stationToStart = null;
    } else if (workcenter != null && station == null) {
      workcenterToStart = workcenter;
      stationToStart = null;
    } else {
      workcenterToStart = station.getWorkCenter();
      stationToStart = station;
    }
  }

  private WorkCenter getWorkCenterOfRecipeToStart() {
    WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
    // Empty list: the current work center. One entry: that entry, even if it differs from the
    // current one. Several entries: the current one if listed; otherwise null, and the start is
    // abandoned, e.g. [A, B] with current C gives null and the run only releases.
    if (workcentersOfOrderstep.isEmpty()) {
      return currentWorkCenter;
    } else if (workcentersOfOrderstep.size() == 1) {
      return workcentersOfOrderstep.get(0);
    } else {
      if (workcentersOfOrderstep.contains(currentWorkCenter)) {
        return currentWorkCenter;
      } else {
        toStartWorkflow = false;
        return null;
      }
    }
  }

  private void setWorkcenterOnOrderStep() {
    // Saves only when the step does not already hold exactly [workcenterToStart], e.g. a stored
    // [A] with A chosen causes no save; a null choice leaves the step untouched.
    if (workcenterToStart != null && !workcentersOfOrderstep.equals(Arrays.asList(workcenterToStart))) {
      try {
        MESNamedUDAOrderStep.setWorkCenters(orderStep, Arrays.asList(workcenterToStart));
        orderStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Saving of orderstep failed", e);
      }
    }
  }

  private void setStationOnOrderStepIfNecessary() {
    // A dedicated station is written only when one was given; otherwise the step's station is left
    // as it is.
    if (stationToStart != null) {
      try {
        MESNamedUDAOrderStep.setDedicatedStation(orderStep, stationToStart);
        orderStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        throw new MESRuntimeException("Saving of orderstep failed", e);
      }
    }
  }

  private void releaseAndAppend() throws WorkflowStarterException {
    releaseOrder();
    appendWorkflowIfNecessary();
  }

  private void releaseOrder() throws WorkflowStarterException {
    try {
      IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
      // Only a failed "release" transition is mapped to ERROR_ON_RELEASE; other exceptions from
      // the service propagate unchanged.
      orderService.applyOrderStatusTransitionExc("release", workflowOrder);
    } catch (MESTransitionFailedException e) {
      throw new WorkflowStarterException(WorkflowError.ERROR_ON_RELEASE, e);
    }
  }

  private void appendWorkflowIfNecessary() throws WorkflowStarterException {
    // Appending is optional; a refusal by the append service is reported as APPEND_NOT_ALLOWED.
    if (rtUpToBeAppendedTo != null) {
      try {
        IS88OrderAppendService orderAppendService = ServiceFactory.getService(IS88OrderAppendService.class);
        orderAppendService.appendOrderToRtUnitProcedure(workflowOrder, rtUpToBeAppendedTo);
      } catch (MESException e) {
        throw new WorkflowStarterException(WorkflowError.APPEND_NOT_ALLOWED, e);
      }
    }
  }

  public void releaseAndStartWorkflow() throws WorkflowStarterException {
    toStartWorkflow = true;

    explodeAndPrepareRelease();

    // getWorkCenterOfRecipeToStart may have cleared the flag during preparation, so it is read
    // again here rather than assumed true.
    if (!toStartWorkflow) {
      releaseAndAppend();
    } else {
      releaseAppendAndStart();
    }
  }

  private void releaseAppendAndStart() throws WorkflowStarterException {
    WorkflowStartableAwaiter workflowStarter = new WorkflowStartableAwaiter(workflowOrder, workcenterToStart,
        stationToStart);
    // Listening is opened before release and append run, so messages sent while they execute can
    // already be received.
    startReceiving(workflowStarter);

    try {
      releaseAndAppend();
      workflowStarter.startWorkflowWhenUPisStartable();
    } finally {
      // The finally block closes the listener whether release, append or start succeeds or throws.
      stopReceiving(workflowStarter);
    }
  }

  private void startReceiving(WorkflowStartableAwaiter workflowStarter) throws WorkflowStarterException {
    try {
      workflowStarter.startReceiving();
    } catch (JMSException e) {
      throw new WorkflowStarterException(WorkflowError.ERROR_ON_START, e);
    }
  }

  private void stopReceiving(WorkflowStartableAwaiter workflowStarter) {
    try {
      workflowStarter.stopReceiving();
    } catch (JMSException e) {
      // Failures while stopping are only logged, so they never replace an exception already thrown
      // from the try block in releaseAppendAndStart.
      LOGGER.error("Error occurs at stop receiving Unit Procedure Start Request Messages for the workflow order ", e);
    }
  }
}
