/*
 * Holds the pending future of each scheduled instance, keyed by the instance key, in one JVM-wide
 * synchronized map. NotificationScheduler puts a future after submitting an item, and ScheduleItem
 * removes it when the item starts running. cancelSchedules removes and cancels the entries of the
 * given instances.
 */
package com.talvaria.mes.services.eto.impl.server.escalation;

import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A singleton repository for scheduled future instances.
 * This repository is needed for cancel pending schedules.
 *
 */
public enum ScheduledFuturesRepository
{
  INSTANCE;

  private static final Log LOGGER = LogFactory.getLog(ScheduledFuturesRepository.class);

  /** map for managing the scheduled futures. */
  private final Map<Long, ScheduledFuture<Void>> scheduledFutures = Collections.synchronizedMap(new HashMap<Long, ScheduledFuture<Void>>());

  void put(final IMESScheduledInstance aScheduledInstance, final ScheduledFuture<Void> aScheduledFuture)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("put: " + aScheduledInstance + ", " + aScheduledFuture);
    }
    scheduledFutures.put(aScheduledInstance.getKey(), aScheduledFuture);
  }


  void cancelSchedules(final Collection<IMESScheduledInstance> aScheduledInstances)
  {
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("cancelSchedules");
    }
    for (IMESScheduledInstance instance : aScheduledInstances)
    {
      // remove scheduled future of this instance from repository.
      ScheduledFuture<Void> futureToCancel = removeScheduledFuture(instance);
      // Null means nothing is pending: the instance was never scheduled, is already running, or
      // was removed earlier.
      if (futureToCancel != null)
      {
        // cancels the future without interrupting a running task.
        futureToCancel.cancel(false);
        if(LOGGER.isTraceEnabled()){
          LOGGER.trace("Cancel scheduled future for scheduled ETO instance: " + instance);
        }
      }
    }
  }

  ScheduledFuture<Void> removeScheduledFuture(final IMESScheduledInstance aScheduledInstance)
  {
    // Returns null when no entry exists for the key.
    ScheduledFuture<Void> scheduledFuture = scheduledFutures.remove(aScheduledInstance.getKey());
    if (LOGGER.isTraceEnabled())
    {
      LOGGER.trace("removeScheduledFuture: " + aScheduledInstance + ", " + scheduledFuture);
    }
    return scheduledFuture;
  }

  ScheduledFuture<Void> get(final IMESScheduledInstance aScheduledInstance)
  {
    // Looks up without removing, so the entry stays available for cancelSchedules.
    return scheduledFutures.get(aScheduledInstance.getKey());
  }
}
