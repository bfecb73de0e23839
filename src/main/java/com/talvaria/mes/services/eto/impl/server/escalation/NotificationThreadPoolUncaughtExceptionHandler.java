package com.talvaria.mes.services.eto.impl.server.escalation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Installed on every notification worker thread. Items run inside futures, so their exceptions are
 * logged by done() in ScheduledExecutorWithDoneHandling and do not reach this handler.
 */
public class NotificationThreadPoolUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
  private static final Log LOGGER = LogFactory.getLog(NotificationThreadPoolUncaughtExceptionHandler.class);

  @Override
  public void uncaughtException(Thread aThread, Throwable aThrowable)
  {
    // exceptions or errors not caught within the notification threads end in this method.
    LOGGER.error("Unexpected exception in notification thread: " + aThread, aThrowable);
  }
}
