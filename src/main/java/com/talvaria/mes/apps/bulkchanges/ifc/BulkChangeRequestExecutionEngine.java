package com.talvaria.mes.apps.bulkchanges.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <pre>
 * Class to execute bulk change requests without user interaction. Only requests with state 'AutoRunnable' will be
 * executed.
 *
 * Technical background:
 *
 * The algorithm to look for change requests to process and triggering the execution of the request is implemented
 * by rescheduling itself after each run. The delay before the next run depends on whether a change request was
 * available in the last run.
 *
 * Further processing of a request is only done in case its status transition to execution succeeds.
 *
 * The method {@link #shutdown()} is intended to wait for last task execution for the given timeout.
 * </pre>
 */
public enum BulkChangeRequestExecutionEngine {
  /** singleton.<br> */
  INSTANCE;

  private static final Log LOGGER = LogFactory.getLog(BulkChangeRequestExecutionEngine.class);

  /**
   * All keys share this prefix, e.g.
   * "LibraryHolder/apps-bulkchanges-ifc.jar/maxWaitForCompletion".
   */
  private static final String APP_CONFIG_PREFIX = "LibraryHolder/apps-bulkchanges-ifc.jar/";

  private static final String APP_CONFIG_SWITCH_MAX_WAIT_FOR_COMPLETION = APP_CONFIG_PREFIX +
      "maxWaitForCompletion";

  private static final String APP_CONFIG_SHORT_BEFORE_NEXT_POLL = APP_CONFIG_PREFIX + "shortWaitBeforeNextPoll";

  private static final String APP_CONFIG_LONG_BEFORE_NEXT_POLL = APP_CONFIG_PREFIX + "longWaitBeforeNextPoll";

  private static final long MAX_WAIT_FOR_COMPLETION_IN_SEC_DEFAULT = 60;
  private static final long WAIT_LONG_BEFORE_NEXT_POLL_IN_SEC_DEFAULT = 30;
  private static final long WAIT_SHORT_BEFORE_NEXT_POLL_IN_SEC_DEFAULT = 5;

  private static final long MAX_WAIT_FOR_COMPLETION_IN_SEC;
  private static final long WAIT_LONG_BEFORE_NEXT_POLL_IN_SEC;
  private static final long WAIT_SHORT_BEFORE_NEXT_POLL_IN_SEC;

  static {
    // Read once when the enum is initialised, so a running engine does not pick up later
    // configuration changes.
    MAX_WAIT_FOR_COMPLETION_IN_SEC = MESConfiguration.getMESConfiguration().getLong(APP_CONFIG_SWITCH_MAX_WAIT_FOR_COMPLETION,
        MAX_WAIT_FOR_COMPLETION_IN_SEC_DEFAULT, "Maximum time in seconds to wait for completion of a running task in case of shutdown.");
    WAIT_LONG_BEFORE_NEXT_POLL_IN_SEC =
        MESConfiguration.getMESConfiguration().getLong(APP_CONFIG_LONG_BEFORE_NEXT_POLL, WAIT_LONG_BEFORE_NEXT_POLL_IN_SEC_DEFAULT,
            "Time in seconds to wait before next poll if there was no change request available.");
    WAIT_SHORT_BEFORE_NEXT_POLL_IN_SEC =
        MESConfiguration.getMESConfiguration().getLong(APP_CONFIG_SHORT_BEFORE_NEXT_POLL, WAIT_SHORT_BEFORE_NEXT_POLL_IN_SEC_DEFAULT,
            " Time in seconds to wait before next poll if there was a change request available.");
  }

  /**
   * Single thread, so at most one request is executed at a time and polls never overlap.
   */
  private ScheduledExecutorService scheduler;

  /**
   * Always the most recently scheduled run, because call replaces it on every run; shutdown waits
   * on whichever run is current.
   */
  private ScheduledFuture<Optional<IMESBulkChangeRequest>> task;

  private BulkChangeRequestor requestor;

  /**
   * <pre>
   * Startup of the Engine to process bulk change requests.
   *
   * Creates instance of a {@link BulkChangeRequestor} to retrieve change requests for processing and an instance
   * of a {@link ScheduledExecutorService} with the thread naming pattern "BulkChangeRequestExecution".
   * </pre>
   */
  public void startup() {
    LOGGER.info("Starting execution engine for bulk change requests ...");
    requestor = new BulkChangeRequestor();
    //@formatter:off
    scheduler =
        Executors.newSingleThreadScheduledExecutor(new BasicThreadFactory.Builder()
                                                       .namingPattern("BulkChangeRequestExecution")
                                                       .uncaughtExceptionHandler(new BCRUncaughtExceptionHandler())
                                                       .build());
    //@formatter:on
    task = scheduler.schedule(this::call, 5, TimeUnit.SECONDS);
    LOGGER.info("Execution engine for bulk change requests is running.");
  }

  /**
   * <pre>
   * Shutdown of the engine.
   *
   * Shutdown method of the {@link ScheduledExecutorService}. After calling this method, no more tasks are scheduled.
   *
   * In further block the running processing is waited for its completion for the configured timeout
   * (default {@value #MAX_WAIT_FOR_COMPLETION_IN_SEC_DEFAULT} seconds).
   * </pre>
   */
  public void shutdown() {
    LOGGER.info("Shutting down execution engine for bulk change requests ...");
    // From here on, the rescheduling in call's finally block is rejected, which ends the poll loop
    // after the current run.
    scheduler.shutdown();
    try {
      // A pending run may still be waiting out its poll delay, because delayed tasks still run
      // after shutdown by default, and that wait counts against this timeout.
      task.get(MAX_WAIT_FOR_COMPLETION_IN_SEC, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      LOGGER.warn("Waiting for last running task was interrupted. Trying to cancel task.");
      task.cancel(true);
      // Restores the interrupt flag so the caller still sees the interruption.
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      // Expected path: the last run's reschedule throws RejectedExecutionException from its
      // finally block, which fails that run's future.
      if (e.getCause() != null && e.getCause() instanceof RejectedExecutionException) {
        LOGGER.info("Task was rejected by executor because of shutdown.");
      } else {
        LOGGER.error("Waiting for last running task failed with error: " + e.getMessage());
      }
    } catch (TimeoutException e) {
      LOGGER.warn("Task running during shutdown didn't finish yet. Timeout may be too short. Trying to cancel the " +
          "task....");
      task.cancel(true);
      if (task.isDone()) {
        LOGGER.info("Task finished successfully.");
      } else if (task.isCancelled()) {
        LOGGER.warn("Task was canceled");
      } else {
        LOGGER.error("Could not cancel task");
      }
    }
    LOGGER.info("Execution engine for bulk change requests terminated.");
  }

  /**
   * One poll: executes at most one request and then schedules itself again. Returns the request it
   * picked, or empty.
   */
  private Optional<IMESBulkChangeRequest> call() {
    // The short delay applies after a processed request and after an exception; the long delay
    // only when no request was found.
    long waitSeconds = WAIT_SHORT_BEFORE_NEXT_POLL_IN_SEC;
    Optional<IMESBulkChangeRequest> oChangeRequest = Optional.empty();
    try {
      oChangeRequest = requestor.nextBCR();
      if (oChangeRequest.isPresent()) {
        // Started before the executor is created, so the measured time also covers the status
        // transitions.
        TimeMeasurementUtility utility = new TimeMeasurementUtility();
        BulkChangeRequestExecutor requestExecutor = new BulkChangeRequestExecutor(oChangeRequest.get());
        ExecutionResult executionResult = requestExecutor.executeBulkChange();
        TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.EXECUTE_BULK_CHANGE_REQUEST.getMethodName(),
                                                        (long) utility.deltaAsMilliSeconds());
        evaluateExecutionResult(executionResult);
      } else {
        waitSeconds = WAIT_LONG_BEFORE_NEXT_POLL_IN_SEC;
      }
    } catch (Throwable e) {
      LOGGER.error("Unexpected exception during processing of bulk change requests.", e);
      return oChangeRequest;
    } finally {
      // Every run schedules its successor. Once the scheduler is shut down this throws, and that
      // exception replaces the return value.
      task = scheduler.schedule(this::call, waitSeconds, TimeUnit.SECONDS);
    }
    return oChangeRequest;
  }

  /**
   * Logs the execution result and reports it as failed update in case of failure.
   */
  private void evaluateExecutionResult(ExecutionResult executionResult) {
    LOGGER.debug(executionResult.toString());
    if (executionResult.isFailure()) {
      reportFailure(executionResult);
    }
  }

  /**
   * The throwable is passed on only when one was recorded.
   */
  private void reportFailure(final ExecutionResult executionResult) {
    if (executionResult.hasThrowable()) {
      TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.EXECUTE_BULK_CHANGE_REQUEST.getMethodName(),
                                                                   executionResult.getMessage(), executionResult.getThrowable());
    } else {
      TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.EXECUTE_BULK_CHANGE_REQUEST.getMethodName(),
                                                                   executionResult.getMessage());
    }
  }
}
