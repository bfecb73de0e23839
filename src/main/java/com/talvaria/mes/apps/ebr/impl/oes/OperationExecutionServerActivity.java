/*
 * Runs the operation execution server. On startup it checks prerequisites, registers JMX beans and
 * resumes operations. It then starts eleven message listeners, two recovery workers and the server
 * heartbeat. The shared state is runningOperations, which maps each runtime operation to its
 * ServerSideOperationExecutor. Listeners and recovery workers call back into this activity to
 * create executors on attach, and to hold, resume, cancel or force transitions. Every read or
 * write of that map synchronizes on the map itself. Shutdown stops the heartbeat, recovery workers
 * and listeners, then holds every running executor and clears the map before shutting down the JMX
 * agents.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetContainerWithThreadPool;
import com.talvaria.mes.apps.ebr.ifc.oes.PhaseThreadPoolScheduledExecutor;
import com.talvaria.mes.apps.ebr.ifc.oes.jmx.IOESForJMXProvider;
import com.talvaria.mes.apps.ebr.ifc.oes.jmx.OESJMXAgent;
import com.talvaria.mes.apps.ebr.ifc.oes.jmx.OESRtOperationJMXAgent;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatProducer;
import com.talvaria.mes.services.order.ifc.AbstractOrderStepStatusTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.ISFCForceTransitionService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Through IOESForJMXProvider it also reports the number of running operations, the station name
 * and the thread pool size.
 */
public class OperationExecutionServerActivity extends AbstractBaseActivity implements IOESForJMXProvider {

  private static final Log LOGGER = LogFactory.getLog(OperationExecutionServerActivity.class);

  /**
   * Keyed by runtime operation, so lookups depend on equals and hashCode of IMESRtOperation. An
   * operation has an entry only while its executor counts as running. Every access locks this map
   * as its monitor.
   */
  private final Map<IMESRtOperation, ServerSideOperationExecutor> runningOperations = new HashMap<>();

  /**
   * Filled by startupMessageHandlers and emptied by shutdownMessageHandlers. Both loops over it
   * stop at the first JMSException.
   */
  private final List<PharmaSuiteMessageListener> messageHandlers = new ArrayList<>();

  /**
   * When true, startup uses the unit-test heartbeat startup with this station's name instead of
   * the normal one. The no-argument constructor leaves it false.
   */
  private Boolean unitTestMode = false;

  /**
   * Creates the activity, optionally in unit test mode.
   *
   * @param enableTestMode true to start the server heartbeat in unit test mode
   **/
  public OperationExecutionServerActivity(final Boolean enableTestMode) {
    unitTestMode = enableTestMode;
  }

  public OperationExecutionServerActivity() {/* Empty */
  }

  /**
   * Initiates the OperationExecutionServerActivity.
   */
  @Override
  public void startup() {
    // Must come first, because later steps read the environment through PCContext; the unit-test
    // heartbeat, for example, takes the station name from it.
    PCContext.setEnvironment(this.environment);
    // Runs before any bean, listener or worker is started, so a failing check reaches the
    // termination call before anything is set up.
    checkPrerequisites();
    OESJMXAgent.INSTANCE.registerBeans(this);
    OEServerResumeOperations.resumeOperations(this);
    startupMessageHandlers();
    startupServerRecoveryWorkers();
    if (!unitTestMode) {
      ServerHeartbeatProducer.INSTANCE.startup();
    } else {
      ServerHeartbeatProducer.INSTANCE.startupUnitTests(null, ServerHeartbeatConfiguration.PharmaSuiteServerType.OE_SERVER
          .getServerEventSheetName(), PCContext.getEnvironment().getStationName());
    }
    LOGGER.info("OperationExecutionServer started. Using thread pool of size " + ActivitySetContainerWithThreadPool.numberOfThreads());
  }

  private void checkPrerequisites() {
    // The four checks use short-circuit and, so once one fails the rest are skipped. Any failure
    // leads to the termination call with a null cause.
    if (!(StartupChecks.INSTANCE.doCommonStandardChecks(false)
        && StartupChecks.INSTANCE.checkUserOperatorAccessPrivilege(false)
        && PhaseThreadPoolScheduledExecutor.checkThreadPoolingEnabled()
        && OEServerStationSetup.checkHasValidStation())) {
      StartupChecks.terminateShopOpsServerBecauseFailedStartup("OperationExecutionServer start failed because of prerequisite checks.", null);
    }
  }

  private void startupMessageHandlers() {
    messageHandlers.add(new ServerSideOperationStartableHandler(this));
    messageHandlers.add(new ControlRecipeCanceledHandler(this));

    messageHandlers.add(new UnitProcedureAbortedBroadcastHandler(this));
    messageHandlers.add(new UnitProcedureFinalAbortedBroadcastHandler(this));
    messageHandlers.add(new UnitProcedureRestartRunningBroadcastHandler(this));

    messageHandlers.add(new UnitProcedurePausedHandler(this));
    messageHandlers.add(new UnitProcedureContinuedHandler(this));

    messageHandlers.add(new OperationHoldHandler(this));
    messageHandlers.add(new OperationResumeHandler(this));

    messageHandlers.add(new ServersideOperationForceTransitionRequestHandler(this));

    messageHandlers.add(new OESStatusRequestHandler(this));

    // A JMSException from one listener ends the loop, so listeners after it never start receiving.
    // The server is then terminated with the exception as cause.
    try {
      for (PharmaSuiteMessageListener listener : messageHandlers) {
        listener.startReceiving();
      }
    } catch (JMSException e) {
      StartupChecks.terminateShopOpsServerBecauseFailedStartup("OperationExecutionServer start failed because of messaging problem.", e);
    }
  }

  private void startupServerRecoveryWorkers() {
    // The shared recovery processing is prepared before the two workers are started.
    ServerRecoveryWorker.prepareRecoveryWorkerProcessing();
    new OEServerRecoveryWorkerStartableOperation(this).start();
    new OEServerRecoveryWorkerCancelControlRecipe(this).start();
  }

  /**
   * @see AbstractBaseActivity#shutdown()
   */
  @Override
  public void shutdown() {
    LOGGER.info("OperationExecutionServer shutdown.");
    ServerHeartbeatProducer.INSTANCE.shutdown();
    ServerRecoveryWorker.shutdownRecoveryWorkerProcessing();
    shutdownMessageHandlers();
    shutdownOperationExecutors();
    OESJMXAgent.INSTANCE.shutdown();
    OESRtOperationJMXAgent.INSTANCE.shutdown();

  }

  private void shutdownMessageHandlers() {
    try {
      for (PharmaSuiteMessageListener listener : messageHandlers) {
        listener.stopReceiving();
      }
    } catch (JMSException e) {
      LOGGER.error("OperationExecutionServerActivity shutdown messaging problem.", e);
    } finally {
      // Cleared in finally, so the list is empty even after a JMSException, and a later startup
      // would not add the handlers twice.
      messageHandlers.clear();
    }
  }

  private void shutdownOperationExecutors() {
    // A MESException while holding one executor is only logged and the loop goes on, so every
    // executor gets a hold attempt before the map is cleared.
    synchronized (runningOperations) {
      for (Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry : runningOperations.entrySet()) {
        ServerSideOperationExecutor value = entry.getValue();
        try {
          value.hold();
        } catch (MESException hException) {
          LOGGER.warn("Error while holding Operation:" + S88ContextLogger.getRtOperationInfos(entry.getKey()), hException);
        }
      }
      runningOperations.clear();
    }
  }

  /**
   * Error-message to be set into the operation (format is only for display in EBR-client).
   *
   * @param rtOperation the operation that could not be held
   * @param reasonMsg : can be null e.g. if specific Exception has a good message.
   * @param e the cause, can be null
   * @return the error message
   */
  private static String prepareHoldErrorMsg(final IMESRtOperation rtOperation, final String reasonMsg, final Exception e) {
    // Builds a display message whose lines are separated by carriage returns. For a
    // DatasweepException only its message is used; any other exception uses toString, which adds
    // the class name. For example, reason "no executor is running" with a null exception ends with
    // "Reason: no executor is running" followed by a carriage return, and has no cause line.
    String cause = "";
    if (e != null) {
      cause = e instanceof DatasweepException ? e.getMessage() : e.toString();
      cause += "\r";
    }
    String errorMsg =
        "An internal error has occurred. Cannot hold the "
            + rtOperation
            + "operation correctly."
            + "\r"
            + "Please contact your system administrator."
            + "\r"
            + "Reason: " + (reasonMsg != null ? (reasonMsg + "\r") : "") + cause;
    /*
     * This is desired behavior: error message also into the log-file!
     */
    LOGGER.error(errorMsg, e);
    return errorMsg;
  }

  /**
   * Logs the success text but returns null. Null is what tells success apart from the error paths
   * of holdOperation, which all return a message.
   */
  private static String prepareHoldOkMsg(final IMESRtOperation rtOperation) {
    String okMsg = rtOperation + " operation was manually hold.";
    LOGGER.info(okMsg);
    return null;
  }

  /**
   * Runs entirely under the map lock. With no executor it returns an error. If the hold fails, the
   * entry stays in the map. If the save fails, the held executor also stays in the map. Only after
   * the flag is saved is the operation removed from the map and the caches.
   */
  public String holdOperation(final IMESRtOperation rtOperation) {
    synchronized (runningOperations) {
      ServerSideOperationExecutor executor = runningOperations.get(rtOperation);
      if (executor == null) {
        return prepareHoldErrorMsg(rtOperation, "no executor is running", null);
      }
      try {
        executor.hold();
      } catch (MESException e) {
        return prepareHoldErrorMsg(rtOperation, null, e);
      }

      try {
        // Saving this flag keeps a manually held operation from being resumed when the OES
        // restarts, as the error text below states.
        rtOperation.setIgnoreOnOESRestart(true);
        rtOperation.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        return prepareHoldErrorMsg(
            rtOperation,
            "The operation was held, but could not be marked as 'ignoreOnOESRestart'. So it will be resumed after restarting the OES.",
            e);
      }

      runningOperations.remove(rtOperation);
      clearRtOperationFromCache(rtOperation);
      return prepareHoldOkMsg(rtOperation);
    }
  }

  public String resumeOperation(final IMESRtOperation rtOperation) {
    return OEServerResumeOperations.resumeOperationManually(this, rtOperation);
  }

  /**
   * Executes only when a new executor was created. A duplicate attach, a completed operation or an
   * operation whose order step disallows processing gives null and is skipped.
   */
  void receivedAttachedRtOperation(final IMESRtOperation attachedRtOperation) {
    ServerSideOperationExecutor operationExecutor = getOperationExecutorForReceivedRtOperation(attachedRtOperation);
    if (operationExecutor != null) {
      operationExecutor.execute();
    }
  }

  /**
   * Same as receivedAttachedRtOperation, but uses executeAndPassException so a MESException
   * reaches the caller.
   */
  void receivedAttachedRtOperationAndPassException(final IMESRtOperation attachedRtOperation) throws MESException {
    ServerSideOperationExecutor operationExecutor = getOperationExecutorForReceivedRtOperation(attachedRtOperation);
    if (operationExecutor != null) {
      operationExecutor.executeAndPassException();
    }
  }

  private ServerSideOperationExecutor getOperationExecutorForReceivedRtOperation(final IMESRtOperation attachedRtOperation) {
    ServerSideOperationExecutor operationExecutor = null;

    // Check and insert happen in one synchronized block, so two concurrent attaches of the same
    // operation create only one executor.
    synchronized (runningOperations) {
      boolean isRunning = (runningOperations.get(attachedRtOperation) != null);
      if (isRunning) {
        LOGGER.warn("Ignoring duplicate attach for " + S88ContextLogger.getRtOperationInfos(attachedRtOperation));
      } else {
        // Called while the map lock is held, so the order step refresh inside it also runs under
        // the lock.
        if (isExecutionAllowed(attachedRtOperation)) {
          if (attachedRtOperation.isCompleted()) {
            LOGGER.warn("Ignoring completed runtime operation " + S88ContextLogger.getRtOperationInfos(attachedRtOperation));
          } else {
            operationExecutor = new ServerSideOperationExecutor(attachedRtOperation, this);
            // Register a MBean for that particular operation
            OESRtOperationJMXAgent.INSTANCE.registerRtOperationBean(attachedRtOperation);
            // The bean is registered before the entry is added. clearRtOperationFromCache
            // unregisters it when the operation leaves the map.
            runningOperations.put(attachedRtOperation, operationExecutor);
          }
        } else {
          LOGGER.warn("Ignoring operation of canceled order " + S88ContextLogger.getRtOperationInfos(attachedRtOperation));
        }
      }
    }
    return operationExecutor;
  }

  /**
   * We don't create the executor when not found in the runningOperations. Instead we return null, and then force
   * transition does not work.
   *
   * @param rtOperation to look for in {@link OperationExecutionServerActivity#runningOperations}
   * @return the running executor, or null if the operation is not in
   *         {@link OperationExecutionServerActivity#runningOperations}
   */
  private ServerSideOperationExecutor getExistingOperationExecutorForReceivedRtOperation(final IMESRtOperation rtOperation) {
    synchronized (runningOperations) {
      return runningOperations.get(rtOperation);
    }
  }

  /**
   * A failed refresh is only logged, and the decision is then made on the order step as last
   * loaded. Without an order step the operation is always allowed.
   */
  boolean isExecutionAllowed(final IMESRtOperation rtOperation) {
    OrderStep orderStep = rtOperation.getOrderStep();
    if (orderStep != null) {
      try {
        orderStep.refresh();
      } catch (DatasweepException e) {
        String error = MESRuntimeException.buildMessage("Error when refreshing order step", e);
        LOGGER.error(error, e);
      }
      if (!AbstractOrderStepStatusTransitionEventListener.allowProcessingOfOperation(orderStep)) {
        return false;
      }
    }
    // continue if no orderstep
    return true;
  }

  /**
   * The cache cleanup runs outside the lock, after the entry is already gone.
   */
  void removeRtOperation(final IMESRtOperation completedRtOperation) {
    synchronized (runningOperations) {
      runningOperations.remove(completedRtOperation);
    }
    clearRtOperationFromCache(completedRtOperation);
  }

  /**
   * Cleans the runtime operation up, without thread synchronization on the runningOperations list.
   *
   * @param clearRtOperation the runtime operation to clean up
   */
  void clearRtOperationFromCache(final IMESRtOperation clearRtOperation) {
    // Callers manage the map themselves. holdOperation calls this inside the lock;
    // removeRtOperation and abortRtOperationsOfRtUnitProcedure call it after leaving the lock.
    OESRtOperationJMXAgent.INSTANCE.unregisterRtOperationBean(clearRtOperation);
    FieldHolder.EXECUTION_SERVICE.clearATRowCacheRtOperation(clearRtOperation);
  }

  /**
   * Removes the running operations of the canceled control recipe and returns them. Detection and removal happen in
   * the same synchronized block, so that concurrent callers don't detect the same operation twice.
   *
   * @param canceledControlRecipe ControlRecipe to being canceled
   * @return the removed operations with their executors
   */
  Map<IMESRtOperation, ServerSideOperationExecutor> removeOperationsOfCanceledControlRecipe(final IMESControlRecipe canceledControlRecipe) {
    Map<IMESRtOperation, ServerSideOperationExecutor> affectedOperations = new HashMap<>();
    synchronized (runningOperations) {
      // Entries whose procedure's control recipe key matches the canceled recipe's key are moved
      // to the result. Iterator.remove is used because removing through the map while iterating
      // its entry set would throw ConcurrentModificationException. Executors are not cancelled
      // here; the caller receives them.
      Iterator<Map.Entry<IMESRtOperation, ServerSideOperationExecutor>> iterator = runningOperations.entrySet().iterator();
      Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry;

      while (iterator.hasNext()) {
        entry = iterator.next();
        if (canceledControlRecipe.getControlRecipe().getKey() == entry.getKey().getRtProcedure().getControlRecipeKey()) {
          affectedOperations.put(entry.getKey(), entry.getValue());
          iterator.remove();
        }
      }
    }

    return affectedOperations;
  }

  void abortRtOperationsOfRtUnitProcedure(final long abortedRtUnitProcedureKey) {
    // Matching entries are collected and removed under the lock. Each executor is then cancelled
    // and its cache cleared after the lock is released, so other map users are not blocked during
    // cancellation.
    Map<IMESRtOperation, ServerSideOperationExecutor> affectedOperations = new HashMap<>();
    synchronized (runningOperations) {
      Iterator<Map.Entry<IMESRtOperation, ServerSideOperationExecutor>> iterator = runningOperations.entrySet().iterator();
      Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry;

      while (iterator.hasNext()) {
        entry = iterator.next();
        IMESRtOperation rtOperation = entry.getKey();
        if (rtOperation.getParentRtUnitProcedureKey() == abortedRtUnitProcedureKey) {
          affectedOperations.put(rtOperation, entry.getValue());
          iterator.remove();
        }
      }
    }

    // Logs only when no running operation belonged to the aborted unit procedure.
    if (LOGGER.isDebugEnabled() && affectedOperations.isEmpty()) {
      LOGGER.debug("No active operations to cancel for aborted: " + S88ContextLogger.getRtUnitProcedureInfos(abortedRtUnitProcedureKey));
    }

    for (Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry : affectedOperations.entrySet()) {
      IMESRtOperation rtOperation = entry.getKey();
      ServerSideOperationExecutor sbExecutor = entry.getValue();
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Cancelled: " + S88ContextLogger.getRtOperationInfos(rtOperation));
      }
      sbExecutor.cancelOperation();
      clearRtOperationFromCache(rtOperation);
    }
  }

  public Collection<IMESRtOperation> getRunningOperations() {
    synchronized (runningOperations) {
      // Returns a read-only snapshot copy, so callers can iterate it without the lock while the
      // map keeps changing.
      return Collections.unmodifiableSet(new HashSet<>(runningOperations.keySet()));
    }
  }

  /**
   * Keys are gathered under the lock into a fresh list that the caller may modify.
   */
  public List<Long> getRunningOperationKeys() {
    List<Long> keysList = new ArrayList<>();

    synchronized (runningOperations) {
      for (IMESRtOperation operation : runningOperations.keySet()) {
        keysList.add(operation.getKey());
      }
    }

    return keysList;
  }

  /**
   * Resumable Operations are the ones that have been attached before to a {@link ServerSideOperationExecutor}, but
   * are not running at the moment.
   *
   * @return the attached operations that are not running
   */
  public Collection<IMESRtOperation> getResumableOperations() {
    // Example: attached operations A, B and C with B running yield A and C.
    Set<IMESRtOperation> attachedOperations = new HashSet<>(OEServerResumeOperations.getAttachedOperations());
    attachedOperations.removeAll(getRunningOperations());
    // The code above relies on equals()/hashCode() of the runtime operations.
    return attachedOperations;
  }

  /**
   * @param rtUnitProcedureKey of the UnitProcedure for which the Operations are searched.
   * @return Map with only the Operations, which belong to a particular UnitProcedure.
   */
  Map<IMESRtOperation, ServerSideOperationExecutor> getRunningOperationsOfRtUnitProcedure(final long rtUnitProcedureKey) {
    // Uses the same filter as abortRtOperationsOfRtUnitProcedure, but entries stay in
    // runningOperations. The returned map is a copy whose executors are still the live ones.
    HashMap<IMESRtOperation, ServerSideOperationExecutor> filteredRunningOperations = new HashMap<>();
    synchronized (runningOperations) {
      for (Map.Entry<IMESRtOperation, ServerSideOperationExecutor> entry : runningOperations.entrySet()) {
        if (rtUnitProcedureKey == entry.getKey().getParentRtUnitProcedureKey()) {
          filteredRunningOperations.put(entry.getKey(), entry.getValue());
        }
      }
    }

    return filteredRunningOperations;
  }

  @Override
  public int getNumberOfRunningOperations() {
    synchronized (runningOperations) {
      return runningOperations.size();
    }
  }

  @Override
  public String getStation() {
    return PCContext.getFunctions().getStation().getName();
  }

  @Override
  public int getThreadPoolSize() {
    return ActivitySetContainerWithThreadPool.numberOfThreads();
  }



  /**
   * Returns null on success. Otherwise it returns a message naming the first missing piece,
   * checked in this order: executor, activity set container, runtime activity set. With isTest
   * true the checks run but the transition is not forced.
   */
  public String forceTransition(final IMESRtOperation rtOperation, final IMESRtPhase rtPhase, final ActivitySetTransition transition,
      final IMESExceptionRecord parentExceptionRecord, final boolean isTest) {
    // Uses the lookup that never creates an executor, so an operation not running on this OES
    // cannot be force-transitioned.
    ServerSideOperationExecutor operationExecutor = getExistingOperationExecutorForReceivedRtOperation(rtOperation);
    if (operationExecutor == null) {
      return "No OperationExecutor available on OES for: " + S88ContextLogger.getRtOperationInfos(rtOperation);
    }

    ActivitySetContainer container = operationExecutor.getContainer();
    if (container == null) {
      return "No ActivitySetContainer available on OES for: " + S88ContextLogger.getRtOperationInfos(rtOperation);
    }

    RuntimeActivitySet set = container.getRuntimeActivitySet();
    if (set == null) {
      return "No RuntimeActivitySet available on OES for: " + S88ContextLogger.getRtOperationInfos(rtOperation);
    }

    if (!isTest) {
      try {
        ISFCForceTransitionService s88ForceTransitionService =
            ServiceFactory.getService(ISFCForceTransitionService.class);
        s88ForceTransitionService.forceTransition(rtOperation, rtPhase, set, transition, parentExceptionRecord);
      } catch (DatasweepException dse) {
        // Only a DatasweepException is turned into a returned message; other exceptions reach the
        // caller.
        return prepareForceTransitionErrorMessage(rtOperation, dse);
      }
    }
    return null;
  }

  private static String prepareForceTransitionErrorMessage(final IMESRtOperation rtOperation, final DatasweepException e) {
    // Same layout as prepareHoldErrorMsg but without a Reason line. The exception's message is
    // always the last line.
    String cause = e.getMessage() + "\r";
    String errorMsg =
        "An internal error has occurred. Cannot hold the "
            + rtOperation
            + "operation correctly."
            + "\r"
            + "Please contact your system administrator."
            + "\r"
            + cause;
    /*
     * This is desired behavior: error message also into the log-file!
     */
    LOGGER.error(errorMsg, e);
    return errorMsg;
  }

  /**
   * Lazy Initialization Holder class idiom
   */
  private static class FieldHolder {
    /**
     * The JVM initializes FieldHolder only on the first use of EXECUTION_SERVICE, in
     * clearRtOperationFromCache, so the service lookup is deferred until then. Class
     * initialization is thread-safe.
     */
    static final IS88ExecutionService EXECUTION_SERVICE =
        ServiceFactory.getService(IS88ExecutionService.class);
  }

}
