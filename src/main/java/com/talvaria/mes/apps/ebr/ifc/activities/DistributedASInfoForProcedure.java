package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Information for distributed recipe and parameter activity instances of a single
 * {@link com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure rt procedure}.
 */
class DistributedASInfoForProcedure extends AbstractDistributedASInformation<IMESRtProcedure> {

  private static final Log LOGGER = LogFactory.getLog(DistributedASInfoForProcedure.class);
  private final DistributedASInfoBundleForUnitProcedures rtUnitProcedureInfos = new DistributedASInfoBundleForUnitProcedures();

  /**
   * Holds a latch only while a transaction is open; null means no open transaction.
   */
  private final AtomicReference<CountDownLatch> transactionSynchronizer;

  /**
   * Constructor to support starting of new control recipe on ProcedureManager.
   * @param theRtProcedure the recipe entity representing the control recipe (procedure)
   * @param as the activity set of the control recipe (procedure)
   */
  public DistributedASInfoForProcedure(final IMESRtProcedure theRtProcedure,
    final ActivitySet as) {

    super(theRtProcedure, as);

    // Starts without a latch, so awaitTransactionFinished returns false until enterTransaction is
    // called.
    transactionSynchronizer = new AtomicReference<>();

  }

  /**
   * Constructor to support restoration of control recipe on ProcedureManager.
   * @param theRtProcedure the recipe entity representing the control recipe (procedure)
   * @param ras the runtime activity set restored for the control recipe (procedure)
   */
  public DistributedASInfoForProcedure(final IMESRtProcedure theRtProcedure,
    final RuntimeActivitySet ras) {

    super(theRtProcedure, ras);

    transactionSynchronizer = new AtomicReference<>();

  }

  /**
   * Returns the reactivated {@link DistributedASInfoForUnitProcedure information} for the
   * specified {@link IMESRtUnitProcedure runtime unit procedure}.
   * @param rtUnitProcedure key identifying an information within this bundle
   * @return an information or <code>null</code> if not established
   */
  public DistributedASInfoForUnitProcedure getReactivatedUnitProcedureInfo(final IMESRtUnitProcedure rtUnitProcedure) {

    return rtUnitProcedureInfos.getItem(rtUnitProcedure);
  }

  /**
   * Returns the reactivated {@link DistributedASInfoForUnitProcedure informations} in this
   * bundle.
   * @return an unmodifiable collection of {@link DistributedASInfoForUnitProcedure
   *         informations} referenced by this bundle
   */
  public Collection<DistributedASInfoForUnitProcedure> getAllReactivatedUnitProcedureInfos() {

    return rtUnitProcedureInfos.getItems();
  }

  /**
   * Adds an information to this bundle or fails if an information with identical key was added
   * before.
   * @param asInfoUnitProcedure the information to add
   * @return <code>true</code> if specified information was added;<br>
   *         <code>false</code> if another information with identical key was added before
   */
  public boolean addUnitProcedureInfo(final DistributedASInfoForUnitProcedure asInfoUnitProcedure) {

    return rtUnitProcedureInfos.addItem(asInfoUnitProcedure);
  }

  /**
   * Removes the reactivated {@link DistributedASInfoForUnitProcedure resources} from the
   * specified bundle-specific information.
   * @param asInfoUnitProcedure the information to remove
   * @return <code>true</code> if specified bundle-specific information was removed;<br>
   *         <code>false</code> if specified bundle-specific information was not established
   */
  public boolean removeAndShutdownUnitProcedureInfo(final DistributedASInfoForUnitProcedure asInfoUnitProcedure) {

    return rtUnitProcedureInfos.removeAndShutdownItem(asInfoUnitProcedure);
  }

  @Override
  public void stopWorkflow() {

    // Unit procedure workflows are stopped before the procedure's own workflow.
    rtUnitProcedureInfos.stopWorkflows();
    super.stopWorkflow();
  }

  @Override
  public void associateRuntimeActivitySetWithRtEntity() {

    IS88ExecutionService rtExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
    // Procedure first, then its unit procedures; dissociation runs in the reverse order.
    rtExecutionService.setRuntimeActivitySet(getRtEntity(), getRuntimeActivitySet());
    rtUnitProcedureInfos.associateRuntimeActivitySetsWithRtEntities();
  }

  @Override
  public void dissociateRuntimeActivitySetFromRtEntity(final S88RuntimeEntityState stateAfterReset) {

    // Unit procedures are dissociated before the procedure's runtime activity set is reset.
    rtUnitProcedureInfos.dissociateRuntimeActivitySetsFromRtEntities();

    IS88ExecutionService rtExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
    rtExecutionService.resetRuntimeActivitySet(getRtEntity(), stateAfterReset);
  }

  private IMESRtUnitProcedure getYoungestRtUnitProcedure(final ActivitySetStep asStep) {

    String upReference = MESNamedUDAActivitySetStep.getRecipeEntityName(asStep);

    // Type should always be IMESRtUnitProcedure
    IMESRtProcedure rtEntity = getRtEntity();
    // Copied so the reversal does not reorder the list returned by getAllRtUnitProcedures.
    List<IMESRtUnitProcedure> rtUnitProcedures = new ArrayList<>(rtEntity.getAllRtUnitProcedures());

    // Search from tail to head in order to get youngest
    // runtime unit procedure of steps pertaining to unit procedure within loop
    Collections.reverse(rtUnitProcedures);
    for (IMESRtUnitProcedure unitProcedure : rtUnitProcedures) {

      // StringUtils.equals is null-safe; a null reference matches only a null name.
      if (StringUtils.equals(upReference, unitProcedure.getUnitProcedureName())) {

        return unitProcedure;
      }
    }
    // No rt unit procedure carries the step's name; callers skip such steps.
    return null;
  }

  /**
   * Returns the {@link IMESUnitProcedure unit procedure} associated with the specified step.
   * @param asStep the step to find the procedure for
   * @return a unit procedure
   */
  public IMESUnitProcedure getUnitProcedure(final ActivitySetStep asStep) {

    String upReference = MESNamedUDAActivitySetStep.getRecipeEntityName(asStep);
    IMESUnitProcedure up = getRtProcedure().getUnitProcedureByName(upReference);
    return up;
  }

  @Override
  public Collection<IMESRtUnitProcedure> getRunningRtUnitProcedures() {

    RuntimeActivitySet rtAS = getRuntimeActivitySet();
    if (rtAS == null) {
      // Without a runtime activity set nothing is running; the empty list is immutable.
      return Collections.emptyList();
    }

    List<RuntimeActivitySetStep> runningSteps = ActivitySetHelper.getRunningSteps(rtAS);
    Collection<IMESRtUnitProcedure> result = new ArrayList<IMESRtUnitProcedure>(runningSteps.size());
    for (RuntimeActivitySetStep rtstep : runningSteps) {

      ActivitySetStep asStep = rtstep.getActivitySetStep();
      IMESRtUnitProcedure unitProcedure = getYoungestRtUnitProcedure(asStep);
      if (unitProcedure != null) {
        result.add(unitProcedure);
      }
    }

    // Reactivated unit procedures are appended after those found on the main line.
    result.addAll(rtUnitProcedureInfos.getRunningRtUnitProcedures());
    
    return result;
  }

  @Override
  public IMESRtUnitProcedure getRtUnitProcedureOfOperationRtASStep(final RuntimeActivitySetStep operationRtASStep) {

    // The reactivated bundle is checked first; the fallback walks from the operation's runtime
    // activity set up to its parent step.
    IMESRtUnitProcedure rtUnitProcedure = rtUnitProcedureInfos.getRtUnitProcedureOfOperationRtASStep(operationRtASStep);
    if (rtUnitProcedure != null) {
      return rtUnitProcedure;
    }

    RuntimeActivitySet asInfoOperation = operationRtASStep.getRuntimeActivitySet();

    RuntimeActivitySetStep parent = asInfoOperation.getParentContainer().getParentRuntimeStep();
    // The operation's runtime activity set is not nested in a step.
    if (parent == null) {
      return null;
    }

    RuntimeActivitySet parentRAS = parent.getRuntimeActivitySet();
    // The parent step belongs to a different runtime activity set than this procedure's main line.
    if (!parentRAS.equals(getRuntimeActivitySet())) {
      return null;
    }

    // We have the RAS which is proxy for the unit procedure within a SFC
    // Transition to other modality to find the unit procedure of the SFC RAS proxy
    return getRtUnitProcedureWithinSFCForRtUnitProcedureRAS(asInfoOperation);
  }

  @Override
  public void shutdown() {

    super.shutdown();
    // Runs after super.shutdown, the opposite order to stopWorkflow.
    rtUnitProcedureInfos.shutdown();
  }

  /**
   * Returns the runtime activity set of the specified unit procedure.
   * @param rtUnitProcedure the runtime unit procedure
   * @return the runtime activity set, or <code>null</code> if the unit procedure is not active
   */
  RuntimeActivitySet getRuntimeActivitySetForActiveRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {

    long rtUnitProcedureKey = rtUnitProcedure.getKey();

    // check if RAS is established as reactivated within unit procedure information bundle
    for (DistributedASInfoForUnitProcedure asInfoForUnitProcedure : rtUnitProcedureInfos) {

      IMESRtUnitProcedure test = asInfoForUnitProcedure.getRtEntity();
      if (test.getKey() == rtUnitProcedureKey) {

        return asInfoForUnitProcedure.getRuntimeActivitySet();
      }
    }

    // check if unit procedure step has been activated within main line
    RuntimeActivitySetStep step = getRuntimeActivitySetStepForActiveRtUnitProcedure(rtUnitProcedure);
    if (step != null) {

      // Assumes the activity container of an active unit procedure step is an
      // ActivitySetContainer.
      ActivitySetContainer asContainer = (ActivitySetContainer) step.getActivityContainer();
      return asContainer.getRuntimeActivitySet();
    }
    
    return null;
  }

  /**
   * Returns the runtime activity set step associated with the specified active unit procedure.
   * @param rtUnitProcedure the runtime unit procedure
   * @return the runtime activity set step, or <code>null</code> if none is active
   */
  RuntimeActivitySetStep getRuntimeActivitySetStepForActiveRtUnitProcedure(
    final IMESRtUnitProcedure rtUnitProcedure) {

    IMESUnitProcedure unitProcedure = rtUnitProcedure.getUnitProcedure();

    // Unlike getRunningRtUnitProcedures, no null check is done on the runtime activity set here.
    Vector<RuntimeActivitySetStep> activeSteps = getRuntimeActivitySet().getActiveSteps();
    for (RuntimeActivitySetStep step : activeSteps) {

      ActivitySetStep asStep = step.getActivitySetStep();
      // only unit procedure steps are of interest
      if (asStep.getType() != 4) {
        continue;
      }

      // The first active step whose name matches is returned.
      String id = MESNamedUDAActivitySetStep.getRecipeEntityName(asStep);
      if (id.equals(unitProcedure.getUnitProcedureName())) {
        // found the unit procedure step in the activity set
        return step;
      }
    }
    return null;
  }

  public void dissociateRuntimeActivitySetFromRtEntity(final IMESRtUnitProcedure rtUnitProcedure) {
    
    rtUnitProcedureInfos.dissociateRuntimeActivitySetFromRtEntity(rtUnitProcedure);
  }

  @Override
  public IMESRtProcedure getRtProcedure() {

    return getRtEntity();
  }

  public void enterTransaction() {

    CountDownLatch countDownLatch = new CountDownLatch(1);
    // Installs the latch only if none is present; a second call while a transaction is open keeps
    // the first latch and drops the new one.
    transactionSynchronizer.compareAndSet(null, countDownLatch);
  }

  public boolean awaitTransactionFinished() {

    CountDownLatch transactionLatch = transactionSynchronizer.get();
    // Returns false at once when no transaction is open, after one minute without
    // leaveTransaction, or on interruption, with the interrupt flag restored.
    try {
      if (transactionLatch == null) {
        return false;
      }
      return transactionLatch.await(1, TimeUnit.MINUTES);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  public void leaveTransaction() {

    // Clearing the reference before counting down lets a later enterTransaction install a fresh
    // latch while waiters on the old one are released; calling this without an open transaction
    // does nothing.
    CountDownLatch transactionLatch = transactionSynchronizer.getAndSet(null);
    if (transactionLatch != null) {
      transactionLatch.countDown();
    }
  }
  
  @Override
  public void onStepStateChangedForward(final EBRDistributedExecutionActivity ebrServerActivity,
    final RuntimeStepEvent event) {

    RuntimeActivitySetStep runtimeStep = event.getRuntimeStep();
    // event may come from a unit procedure step's RAS or from the main line's RAS of the procedure 
    ActivitySetContainer runtimeActivityContainer = runtimeStep.getRuntimeActivitySet().getParentContainer();
    ActivitySetStep asStep = runtimeStep.getActivitySetStep();

    // Compares references: only this procedure's own container counts as the main line.
    boolean isEventFromTheMainLineOfProcedure = getContainer() == runtimeActivityContainer;

    if (!isEventFromTheMainLineOfProcedure) {
      // ignore state changes from executed unit procedures
      logDebug(LOGGER, () -> "step belongs to unit procedure RAS " + this);

    } else {
      if (asStep.getType() == 4) {

        // Only state 2 queues completion processing; any other state is logged and skipped.
        if (event.getState() == 2) {
          EBRCompleteRtUnitProcedureProcessor ebrCompleteStepProcessor = new EBRCompleteRtUnitProcedureProcessor(this, event.getRuntimeStep());
          // Completion is queued on the scheduler rather than run inside this callback.
          EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(ebrCompleteStepProcessor);          
        } else {
          logDebug(LOGGER, () -> "skipping EBRCompleteRtUnitProcedureProcessor call since runtime activity set step is aborted, step key " + event.getRuntimeStep().getKey());
        }
      } else if (asStep.getType() == 2) {
        // complete procedure
        EBRCompleteRtProcedureProcessor ebrCompleteRtProcedure = new EBRCompleteRtProcedureProcessor(ebrServerActivity, this);
        EBRDistributedExecutionASEventScheduler.INSTANCE.submitEvent(ebrCompleteRtProcedure);
      }
    }
  }

  public boolean endStepIsReached() {

    RuntimeActivitySet rtAS = getRuntimeActivitySet();
    // With no runtime activity set the end step cannot have been reached.
    if (rtAS == null) {
      return false;
    }

    ActivitySet as = rtAS.getActivitySet();
    ActivitySetStep endStep = as.getTerminalStep();
    // True once the terminal step of the activity set has an active runtime step.
    return rtAS.getActiveRuntimeStep(endStep) != null; 
  }

}
