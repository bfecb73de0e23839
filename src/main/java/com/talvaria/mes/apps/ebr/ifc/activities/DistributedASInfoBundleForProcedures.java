/*
 * Restarts the runtime activity sets of control recipes, which it reads from the S88 execution
 * service, either for a single recipe or for a list of recipe keys. A list runs on a scheduled
 * thread pool whose size comes from a system property, or in the caller's thread when that size is
 * 1 or less. For each recipe, procedure entries are registered in this bundle and started first,
 * and unit procedure entries are restarted after them, because those look up their parent
 * procedure's information in this bundle. Batch restarts log each recipe's failure and go on,
 * while the single-recipe restart rethrows it as MESException.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bundle of distributed activity set information for
 * {@link com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure rt procedures}.
 */
class DistributedASInfoBundleForProcedures extends DistributedASInfoBundle<IMESRtProcedure, DistributedASInfoForProcedure> {

  /**
   * Pool size used when the system property is absent or its value does not parse as an integer.
   */
  private static final int DEFAULT_NUMBER_OF_THREADS = 50;
  private static final Log LOGGER = LogFactory.getLog(DistributedASInfoBundleForProcedures.class);
  /**
   * Name of the system property read on each restartControlRecipes call; setting it to 1 makes
   * restarts run in the caller's thread.
   */
  public static final String NUMBER_OF_THREADS_FOR_RESTART_SYSTEM_PROPERTY = "DistributedASInfoBundleForProcedures.numberOfThreadsForCRRestart";

  /**
   * Thread factory which allows logging of thread's failures by setting an
   * uncaught exception handler.
   */
  private ThreadFactory threadFactory = new BasicThreadFactory.Builder().namingPattern("Initialization-worker-%d")
    .uncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread t, Throwable e) {
        // Only exceptions that escape a worker thread reach this handler; an exception from a task
        // passed to submit is captured in its Future instead.
        LOGGER.error("Unexpected exception in initialization thread: " + t, e);
      }
    }).build();

  /**
   * @return Maximum number of threads to use for restarting the control recipes currently
   *         being executed. If set to 1 caller will do work himself.
   */
  private static int getNumberOfThreads() {
    // Read again on every call, so a changed property applies to the next restart batch.
    return Integer.getInteger(NUMBER_OF_THREADS_FOR_RESTART_SYSTEM_PROPERTY, DEFAULT_NUMBER_OF_THREADS);
  }

  private ScheduledExecutorService createScheduledExecutor(final int numberOfThreads) {

    // A new pool is built for each batch and is shut down by the batch method once all tasks are
    // submitted.
    return Executors.newScheduledThreadPool(numberOfThreads, threadFactory);
  }

  void restartControlRecipes(final List<Long> controlRecipesToRestart) {

    final int numberOfThreads = getNumberOfThreads();
    // Values of 1, zero or below all take the sequential path, so a negative size never reaches
    // the pool factory.
    if (numberOfThreads > 1) {
      LOGGER.info("Restarting " + controlRecipesToRestart.size() + " control recipes using thread pool with size "
              + numberOfThreads);
      restartControlRecipesUsingScheduler(controlRecipesToRestart, numberOfThreads);
    } else {
      LOGGER.info("Restarting " + controlRecipesToRestart.size() + " control recipes without thread pool. ");
      restartControlRecipesSequentially(controlRecipesToRestart);
    }
  }

  private void restartControlRecipesUsingScheduler(final List<Long> controlRecipesToRestart,
    final int numberOfThreads) {

    ScheduledExecutorService service = createScheduledExecutor(numberOfThreads);

    List<Future<?>> list = new ArrayList<>();
    for (final Long controlRecipeKey : controlRecipesToRestart) {
      // Each task catches its own exception, so one failing recipe does not stop the others and
      // its Future normally completes with null.
      list.add(service.submit(new Callable<Void>() {        
        @Override
        public Void call() {
          try {
            // false means a procedure or unit procedure that fails to start is logged and the
            // recipe's other activity sets are still restarted.
            restartRtActivitySetsOfControlRecipe(controlRecipeKey, false);
          }
          catch (Exception e1) {
            LOGGER.error("Error occured while starting control recipe with key: " + controlRecipeKey, e1);
          }
          return null;
        }
      }));
    }
    
    // Stops new submissions but lets queued tasks finish; the pool's core threads would otherwise
    // stay alive after the batch.
    service.shutdown();
    
    // Blocking on every Future keeps the caller waiting until each recipe has been attempted; an
    // interrupt is logged and the loop moves to the next Future.
    for (Future<?> future: list) {
      try {
        future.get();
      } catch (InterruptedException | ExecutionException e) {
        LOGGER.error("Error occured during scheduled start. ", e);
      }
    }
  }

  void restartControlRecipesSequentially(final List<Long> controlRecipesToRestart) {
    
    // Same per-recipe error handling as the pool path, but in the caller's thread and in list
    // order.
    for (final Long l : controlRecipesToRestart) {
        try {
          restartRtActivitySetsOfControlRecipe(l, false);
      }
      catch (Exception e) {
        LOGGER.error("Error occured while starting control recipe with key: " + l, e);
      }
    }
  }

  /**
   * Restarts the RtASes of the given control recipe and added them to the list of running RtASes.
   * @param controlRecipeKey the key of control recipe to restart
   * @throws MESException if the control recipe RtAS can't be restarted
   */
  void restartControlRecipe(final long controlRecipeKey) throws MESException {

    try {
      // true makes the first MESException while starting a procedure or unit procedure abort the
      // rest of this recipe's restart.
      restartRtActivitySetsOfControlRecipe(controlRecipeKey, true);
    } catch (Exception e) {
      LOGGER.error("Error occured while starting control recipe with key: " + controlRecipeKey, e);
      // A MESException is rethrown unchanged; any other exception, such as a runtime exception
      // from the service, is wrapped.
      throw e instanceof MESException ? (MESException) e : new MESException(e);
    }
  }

  private void restartRtActivitySetsOfControlRecipe(final long controlRecipeKey, final boolean stopOnException) throws MESException {
    
    IS88ExecutionService s88Service = ServiceFactory.getService(IS88ExecutionService.class);
    // Keys mix procedures and unit procedures; each of the two passes below handles only the
    // entries of its own type.
    Map<IRuntimeEntity, RuntimeActivitySet> runningActivitySets = s88Service.getRuntimeActivitySets(controlRecipeKey);
    
    if(LOGGER.isDebugEnabled()) {
      LOGGER.debug("Restarting the following RASs: " + runningActivitySets);
    }
    
    // Must run first: the unit procedure pass gets its parent's info through getItem, which finds
    // only what this pass added.
    restartRtProcedures(runningActivitySets, stopOnException);
    restartReactivatedUnitProcedures(runningActivitySets, stopOnException);
    
    LOGGER.debug("Restart RASs completed.");
  }

  private void restartRtProcedures(final Map<IRuntimeEntity, RuntimeActivitySet> runningActivitySets,
    final boolean stopOnException) throws MESException {
    for (Map.Entry<IRuntimeEntity, RuntimeActivitySet> mapEntry : runningActivitySets.entrySet()) {
      IRuntimeEntity runtimeEntity = mapEntry.getKey();
      if (runtimeEntity instanceof IMESRtProcedure) {

        IMESRtProcedure rtProcedure = (IMESRtProcedure) runtimeEntity;
        // Runs before the duplicate check below, so it happens for every procedure entry in the
        // map.
        initializeRtUnitProceduresOfRtProcedure(rtProcedure);

        RuntimeActivitySet runtimeActivitySet = mapEntry.getValue();

        DistributedASInfoForProcedure asInfoForProcedure = new DistributedASInfoForProcedure(rtProcedure,
          runtimeActivitySet);
        // addItem returns false when an info with the same key is already in the bundle, and then
        // the activity set is not started again.
        if (addItem(asInfoForProcedure)) {

          try {

            // startActivitySet may return false without throwing; in that case only the debug
            // message is skipped.
            if (asInfoForProcedure.startActivitySet()) {
              LOGGER.debug("RtProcedure restarted " + rtProcedure);
            }
          } catch (MESException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
            if (stopOnException) {
              throw e;
            }
          }
        } else {
          LOGGER.warn("RtProcedure" + rtProcedure + " was already running on server");
        }
      }
    }
  }

  /**
   * Initializes the rt unit procedures of an rt procedure and increases the number of running rt unit
   * procedures for those not in a final state
   * @param rtProcedure the rt procedure whose rt unit procedures are initialized
   */
  private void initializeRtUnitProceduresOfRtProcedure(final IMESRtProcedure rtProcedure) {
    
    try {
      List<IMESRtUnitProcedure> rtUpList = rtProcedure.getAllRtUnitProcedures();
      rtProcedure.initializeRtUnitProcedures(rtUpList);
      
      for (IMESRtUnitProcedure rtUp : rtUpList) {
        S88RuntimeEntityState rtUpState = rtUp.getRuntimeState();
        if (!S88RuntimeEntityState.isFinalState(rtUpState)) {
          // Adds one per unit procedure not in a final state; for example, three unit procedures
          // with one in a final state add 2.
          EBRDistributedExecutionActivity.getInstance().increaseNumberOfRunningRtUnitProcedures(1);
        }
      }
    } catch (Exception e) {
      // Failures here are only logged, so the procedure is still registered and started
      // afterwards.
      LOGGER.error(e.getMessage(), e);
    }
  }

  private void restartReactivatedUnitProcedures(final Map<IRuntimeEntity, RuntimeActivitySet> runningActivitySets,
    final boolean stopOnException) throws MESException {
    
    for (Map.Entry<IRuntimeEntity, RuntimeActivitySet> mapEntry : runningActivitySets.entrySet()) {
      IRuntimeEntity runtimeEntity = mapEntry.getKey();
      if (runtimeEntity instanceof IMESRtUnitProcedure) {

        IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) runtimeEntity;
        RuntimeActivitySet runtimeActivitySet = mapEntry.getValue();

        if (runtimeActivitySet.getPersistentState() != 9) {

          IMESRtProcedure rtProcedure = rtUnitProcedure.getParent();
          // Fetches the info that the procedure pass registered for the parent, which the new unit
          // procedure info is built with.
          DistributedASInfoForProcedure asInfoForProcedure = getItem(rtProcedure);
          DistributedASInfoForUnitProcedure asInfoForUnitProcedure = new DistributedASInfoForUnitProcedure(
            rtUnitProcedure, runtimeActivitySet, asInfoForProcedure);

          try {
            asInfoForUnitProcedure.restartUnitProcedure();
          } catch (MESException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
            if (stopOnException) {
              throw e;
              
            }
          }
        }
      }
    }
  }
}
