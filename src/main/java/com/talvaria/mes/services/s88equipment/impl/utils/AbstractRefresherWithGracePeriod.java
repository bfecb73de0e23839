/*
 * Reloads a wrapped persistent object at most once per configured grace period for each refresher
 * instance. refreshIfNecessary asks the subclass through isRefreshable whether the object may be
 * refreshed at all, then compares the time since the last refresh with the grace period, and only
 * then runs the subclass refresh inside a timed, logged block before restarting the period. The
 * grace period, the two trace counters and the disable flag are static and shared by all
 * instances, while the last refresh time belongs to each instance. The static factories hand out a
 * do-nothing singleton once refreshing is disabled, and otherwise a subclass for the given object
 * type.
 */
package com.talvaria.mes.services.s88equipment.impl.utils;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Base class for refreshers with a grace period.
 * <p>
 * The object is refreshed only if the grace period since the last refresh has
 * passed. Refresh calls are measured and logged at level {@link Level#INFO}.
 */
public abstract class AbstractRefresherWithGracePeriod<T> implements IRefresherWithGracePeriod
{
  private static final Log      LOGGER                      = LogFactory.getLog(AbstractRefresherWithGracePeriod.class);

  // remember if globally disabled for all objects
  private static volatile boolean disabledCompletely           = false;

  /**
   * Grace period in milliseconds for the auto-refresh of EQM runtime
   * properties, read from the configuration.
   */
  private static final long   GRACE_PERIOD_DURATION_MILLIS = MESConfiguration.getMESConfiguration()
                                                                   .getLong("LibraryHolder/services-s88equipment-impl.jar/AutoRefreshRtPropertiesGracePeriodMillis",
                                                                            1000L,
                                                                            "Grace period for auto-refresh of EQM runtime properties in millis.");

  /**
   * Built once at class initialization from the configured milliseconds, 1000 by default; with a
   * negative setting the factories return the no-op refresher and the constructor rejects direct
   * creation.
   */
  private static final MESDuration GRACE_PERIOD_DURATION = MESDuration.create(GRACE_PERIOD_DURATION_MILLIS,
                                                                              TimeUnit.MILLISECONDS);

  /** Trace only */
  private static final AtomicLong TOTAL_REFRESH_COUNTER            = new AtomicLong();
  /**
   * Both counters are shared by all refreshers and are incremented only while time measurement
   * logging is enabled, so with logging off they stay unchanged.
   */
  private static final AtomicLong TOTAL_NO_REFRESH_COUNTER         = new AtomicLong();

  private final T                 objectToRefresh;

  /**
   * Starts at construction time, so a freshly created refresher does not refresh until one grace
   * period has elapsed.
   */
  private final AtomicReference<Time> lastRefreshTime               = new AtomicReference<>(now());

  private final TimeMeasurementUtility timeMeasurement;

  public AbstractRefresherWithGracePeriod(final T object)
  {
    if(GRACE_PERIOD_DURATION.getSignum()==-1)
    {
      throw new IllegalStateException("Only allowed for non-negative grace periods");
    }
    this.objectToRefresh = object;
    // The label comes from a lambda, so the description and the refreshed/skipped counters are
    // read each time it is evaluated rather than fixed at construction.
    this.timeMeasurement = new TimeMeasurementUtility(
        () -> "refresh " + objectToRefresh.getClass().getSimpleName() + " (" + getShortDescriptionOfObjectToRefresh()
            + ") " + TOTAL_REFRESH_COUNTER.get() + "/"
            + TOTAL_NO_REFRESH_COUNTER.get(),
        LOGGER, Level.INFO);
    timeMeasurement.setEndLogMessage("{0}: {1}");
  }

  protected final T getObjectToRefresh()
  {
    return objectToRefresh;
  }

  protected abstract String getShortDescriptionOfObjectToRefresh();

  /**
   * Decides if the object given at construction of this instance is currently
   * refreshable or not.
   */
  protected abstract boolean isRefreshable();

  /**
   * Refreshes the object given at construction of this instance.
   */
  protected abstract void refresh();

  @Override
  public void refreshIfNecessary()
  {
    // New or changed objects are skipped entirely: neither counter moves and the grace period is
    // not restarted.
    if (!isRefreshable())
      return;

    final boolean needsRefreshNow = needsRefreshNow();

    if (timeMeasurement.isLoggingEnabled())
    {
      if (needsRefreshNow)
      {
        TOTAL_REFRESH_COUNTER.incrementAndGet();
      }
      else
      {
        TOTAL_NO_REFRESH_COUNTER.incrementAndGet();
      }
    }

    // End, log and reset run only if refresh returns normally; if it throws, the old refresh time
    // is kept, so the next call tries again.
    if(needsRefreshNow)
    {
      timeMeasurement.start();
      refresh();
      timeMeasurement.end();
      timeMeasurement.logEndMessage();
      resetGracePeriod();
    }
  }

  private boolean needsRefreshNow()
  {
    final Time time = lastRefreshTime.get();
    // With the default 1000 ms, a last refresh at 0 ms and a call at 600 ms, the delta is 600 ms
    // and nothing happens; at 1500 ms the delta exceeds the period and a refresh runs.
    return MESDuration.delta(now(),time).isLongerThan(GRACE_PERIOD_DURATION);
  }

  private static Time now()
  {
    return PCContext.getCurrentClientTime();
  }

  @Override
  public void resetGracePeriod()
  {
    lastRefreshTime.set(now());
  }


  public static long getTotalRefreshCounter()
  {
    return TOTAL_REFRESH_COUNTER.get();
  }

  public static long getTotalNoRefreshCounter()
  {
    return TOTAL_NO_REFRESH_COUNTER.get();
  }

  /**
   * Disables refreshers with grace period completely; the factory methods then
   * return a refresher that does nothing.
   */
  public static void disableCompletely()
  {
    // Volatile so other threads see the change; it only alters what the factories return, and
    // refreshers created earlier keep working.
    disabledCompletely = true;
  }

  public static boolean isDisabledCompletely()
  {
    return disabledCompletely || GRACE_PERIOD_DURATION.getSignum()==-1;
  }

  public static IRefresherWithGracePeriod createForMESATObject(final IMESATObject object)
  {
    // Checked on every call, so once refreshing is disabled all later requests share the single
    // no-op instance.
    return isDisabledCompletely() ? DummyRefresher.INSTANCE : new RefresherWithGracePeriodForMESATObject(object);
  }

  public static IRefresherWithGracePeriod createForCategorical(final Categorical object)
  {
    return isDisabledCompletely() ? DummyRefresher.INSTANCE : new RefresherWithGracePeriodForCategorical<>(object);
  }


  /**
   * Enum singleton whose methods ignore every call; it is returned when refreshing is disabled.
   */
  enum DummyRefresher implements IRefresherWithGracePeriod
  {
    INSTANCE;

    @Override
    public void refreshIfNecessary()
    {
      // do nothing
    }

    @Override
    public void resetGracePeriod()
    {
      // do nothing
    }
  }
}
