package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Regularly enforces the transitions of equipment entities whose expiry dates have timed out.<br>
 * The check interval in minutes is configured by the property <b>{@code expiryDateTransitionCheckInterval}</b>
 * (default {@link #EXPIRY_DATE_TRANSITION_CHECK_DEFAULT_INTERVAL_MINUTES}); a value &lt;= 0 disables the scheduler.<br>
 * Each run writes a DEBUG log entry at its start and end.
 */
public enum S88EquipmentEntityExpiryDateTransitionEnforcer {
  /**
   * Single instance, so scheduler, mode and counter are shared by every caller.
   */
  INSTANCE;

  // The scheduler
  private ScheduledExecutorService scheduler;

  private static final Log LOGGER = LogFactory.getLog(S88EquipmentEntityExpiryDateTransitionEnforcer.class);

  private static final IS88EquipmentExecutionService MES_EQUIPMENT_EXECUTION_SERVICE = ServiceFactory
      .getService(IS88EquipmentExecutionService.class);

  private boolean idleMode = false;
  /**
   * Count the number of executions within one instance life cycle (from {@link #startupInternally} to
   * {@link #shutdown}).<br>
   */
  private long counter;


  /**
   * The full name of the app config property for the check interval in minutes.
   */
	private static final String APP_CONFIG_SWITCH_FOR_CHECK_INTERVAL = "LibraryHolder/services-s88-ifc.jar/expiryDateTransitionCheckInterval";

	private static final long EXPIRY_DATE_TRANSITION_CHECK_DEFAULT_INTERVAL_MINUTES = 5;
	private static final long EXPIRY_DATE_TRANSITION_CHECK_INTERVAL;
	private static final long SCHEDULED_INTERVAL_NORMAL_MILLIES;

	static {
		// Read once at class initialization, so a changed value only takes effect after a restart.
		EXPIRY_DATE_TRANSITION_CHECK_INTERVAL = MESConfiguration
				.getMESConfiguration()
				.getLong(APP_CONFIG_SWITCH_FOR_CHECK_INTERVAL,
						EXPIRY_DATE_TRANSITION_CHECK_DEFAULT_INTERVAL_MINUTES,
						"Interval in minutes, how often timed out expiry dates of equipment entity graphs, will be checked and the transitions enforced.");
		
		// Minutes converted to milliseconds: the default 5 gives 300000. Values <= 0 stay <= 0 and
		// disable the scheduler in startup().
		SCHEDULED_INTERVAL_NORMAL_MILLIES = EXPIRY_DATE_TRANSITION_CHECK_INTERVAL * 60L * 1000;
	}

	/**
	 * The scheduler interval in idle mode.
	 */
	public static final long SCHEDULE_INTERVAL_IDLE_MILLIES = 2000;

	/**
	 * The processing (sleep) time of one run in idle mode.
	 * <p>
	 * Keep it shorter than the {@link #SCHEDULE_INTERVAL_IDLE_MILLIES}.
	 */
	public static final long PROCESSING_TIME_IDLE_MILLIES = 1000;

	private static final long SECONDS_PER_MINUTE = 60;
	private static final long MILLIS_PER_SECOND = 1000;

	/**
	 * Seconds to wait for the scheduler to terminate on shutdown.
	 */
	private static final long WAIT_AFTER_SHUTDOWN_TASK = 5;

  /**
   * The run method of the scheduler, checks and manipulates equipment entities.
   */
  private void run() {
	    // Incremented before logging, so the first run logs as [1].
	    incCounter();
	    LOGGER.debug(String.format("Executing runnable[%d] START idle=%b", counter, idleMode));

	    // In idle mode the equipment service is never called.
	    if (!idleMode){
		    // Only logged: an exception escaping run() would suppress all later runs.
		    try {
			    MES_EQUIPMENT_EXECUTION_SERVICE.enforceTransitionForTimedOutExpiryDateOnEntities();
		    }
		    catch (final RuntimeException e) {
			    LOGGER.error("Enforcing transitions for timed out expiry dates failed.", e);
		    }
	    }
	    else {
	    	//just wait some time in idle mode without causing major useless load
	    	try{
	    		// This sleep must stay shorter than SCHEDULE_INTERVAL_IDLE_MILLIES. Fixed-rate
	    		// runs never overlap, so a longer sleep would start each run right after the
	    		// previous one.
	    		Thread.sleep(PROCESSING_TIME_IDLE_MILLIES);
	    	}
	    	catch(final InterruptedException e){
	    		// An interrupt, such as the one from shutdown's cancel(true), only ends the sleep
	    		// early. The run then finishes normally.
	    		LOGGER.warn("Thread interrupted in idle phase");
	    	}
	    }
	    LOGGER.debug(String.format("Executing runnable[%d] END idle=%b", counter, idleMode));
  }

  public void startup() {
	  // The initial delay equals the period, so the first check comes one interval after startup
	  // (5 minutes by default).
	  startupInternally(false, SCHEDULED_INTERVAL_NORMAL_MILLIES, SCHEDULED_INTERVAL_NORMAL_MILLIES);
  }

  /**
   * Starts the scheduler with the given period and initial delay in milliseconds.
   */
  public void startup(final long period, final long initialDelay) {
	  startupInternally(false, period, initialDelay);
  }

  /**
   * Starts the scheduler in idle mode.
   * In this case each run only sleeps for {@link #PROCESSING_TIME_IDLE_MILLIES}
   * and does no processing.
   */
  public void startupInIdleMode() {
	  // Idle mode runs at once and then every 2 seconds, whatever the configured interval.
	  startupInternally(true, SCHEDULE_INTERVAL_IDLE_MILLIES, 0);
  }

  private void startupInternally(final boolean mode, final long period , final long initialDelay) {
	  idleMode = mode; //must be set first
	  resetCounter(); //counting always starts with zero
	  LOGGER.info(String.format("Scheduler startup() START idle=%b", idleMode));

	  // With period <= 0, scheduler and task stay null, so shutdown() does nothing.
	  if (period <= 0) {
	      scheduler = null;
	      task = null;
	      LOGGER.info(String
	          .format(
	              "Scheduler startup() END, DISABLED !, NO Runs runs, cause period %s <= 0 [min] configured in %s.",
	              (period / MILLIS_PER_SECOND / SECONDS_PER_MINUTE),
	              APP_CONFIG_SWITCH_FOR_CHECK_INTERVAL));
	    }
	    else {
	    	scheduler = Executors.newSingleThreadScheduledExecutor();
	    	task = scheduler.scheduleAtFixedRate(this::run,
	    			initialDelay,
	    			period,
	    			TimeUnit.MILLISECONDS);

	      // Integer division: the idle period of 2000 ms is logged as 0 minutes.
	      LOGGER.info(String.format(
	          "Scheduler startup() END, first run with initial delay %s [min] and period %s [min] "
	          + "configured in %s.",
	          (initialDelay / MILLIS_PER_SECOND / SECONDS_PER_MINUTE),
	          (period / MILLIS_PER_SECOND / SECONDS_PER_MINUTE),
	          APP_CONFIG_SWITCH_FOR_CHECK_INTERVAL));
	    }

  }

  private ScheduledFuture<?> task;

  /**
   * This method should be called during server shutdown to terminate the schedule instance.
   */
  public void shutdown() {
	LOGGER.debug("Scheduler shut down START");
	if (scheduler != null) {
      scheduler.shutdown();
      try {
        // Graceful wait first, then shutdownNow interrupts the running task and waits again. At
        // worst shutdown blocks for about twice WAIT_AFTER_SHUTDOWN_TASK (10 s).
        if (!scheduler.awaitTermination(WAIT_AFTER_SHUTDOWN_TASK, TimeUnit.SECONDS)) {
          LOGGER
              .info(String
                  .format(
                      "Could not shutdown scheduler thread (first attempt). "
                          + "Time out occurred. Now attemps to stop tasks and terminate again."));
          scheduler.shutdownNow(); // cancel running task and end scheduler
          if (!scheduler.awaitTermination(WAIT_AFTER_SHUTDOWN_TASK, TimeUnit.SECONDS)) {
            LOGGER.info("Scheduler thread did not terminate, still running task.");
            if (task != null) {
              LOGGER
                  .info("Canceling the running task-->by sending interrupt"
                      + "-->task will react and finish itsself.");
              task.cancel(true);
            }
          }
          else {
            LOGGER.info("Scheduler thread terminates, no running task anymore.");
          }
        }
        else {
          LOGGER.info("Scheduler thread terminates, no running task anymore.");
        }

      } catch (InterruptedException e) {
        // The interrupt status is restored. The scheduler reference is still cleared below.
        Thread.currentThread().interrupt(); // flag for callers up in call stack
      }

      // Cleared so that a second shutdown() call does nothing.
      scheduler = null;
    }
    LOGGER.debug("Scheduler shut down END");
  }


  //---------------------------------------------------------------------------
  //Manipulation of the count member of this enumeration.
  //---------------------------------------------------------------------------

  public long getCounter() {
	  return this.counter;
  }

  private void incCounter() {
	  this.counter++;
  }

  private void resetCounter() {
	  this.counter = 0;
  }

  //---------------------------------------------------------------------------

  /**
   * Returns the configured check interval in minutes.
   */
  public long getInterval() {
	// The value in minutes as configured. It may be <= 0, which means the scheduler is disabled.
	return EXPIRY_DATE_TRANSITION_CHECK_INTERVAL;
  }
}
