package com.talvaria.mes.commons.base.ifc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class handles exceptions that are not caught within a Thread.<br>
 * <br>
 * The purpose of this class is to log all unexpected runtime exceptions that are thrown
 * during the execution of a Thread.<br>
 * This facility of the {@link Thread} class allows to register the class as
 * {@link Thread.UncaughtExceptionHandler} and logs then every unexpected
 * runtime exception of the Thread.
 */
public class UnexpectedRuntimeExceptionHandler implements Thread.UncaughtExceptionHandler {

  /**
   * Logger
   */
  private static final Log LOGGER = LogFactory.getLog(UnexpectedRuntimeExceptionHandler.class);

  /**
   * Generic text for every uncaught exception, so the log entry points users to an administrator
   * without revealing details; the details travel in the logged throwable.
   */
  private static final String MESSAGE = "An internal error has occurred. Please contact your system administrator.";


  /**
   * {@inheritDoc}
   *
   * <p>
   * The method is called when an unexpected runtime exception is thrown during
   * the execution of a Thread.<br>
   *
   * See {@link Thread#setUncaughtExceptionHandler} for more details about the
   * usage of the interface {@link Thread.UncaughtExceptionHandler}
   *
   * @param t the Thread that has thrown the unexpected runtime  exception
   * @param e the unexpected runtime  exception that has been thrown.
   */
  @Override
  public void uncaughtException(Thread t, Throwable e) {

    // The fixed marker prefix makes these entries easy to find in the log; the thread argument is
    // not included in the message.
    LOGGER.error("### <UNEXPECTED_EXCEPTION> ### " + MESSAGE, e);

  }
}
