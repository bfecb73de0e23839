package com.talvaria.mes.services.eto.impl.templateobserver;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateObserver;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Owns the three template listeners that one observer uses for one work center.
 */
public class TemplateObserverMessageHandler {

  private static final Log LOGGER = LogFactory.getLog(TemplateObserverMessageHandler.class);

  /**
   * the listeners which receive the template messages.
   */
  protected final List<PharmaSuiteMessageListener> messageHandlers = new ArrayList<>();

  private final ITemplateObserver eventHandler;

  private final String workCenterName;

  /**
   * C'tor.
   *
   * @param theEventHandler the eventHandler
   * @param wkcName the workCenterName
   */
  public TemplateObserverMessageHandler(final ITemplateObserver theEventHandler, final String wkcName) {
    eventHandler = theEventHandler;
    workCenterName = wkcName;
  }

  /**
   * Start the message handling.
   */
  public void startup() {
    LOGGER.trace("startup()");
    messageHandlers.add(new ETOTemplateAvailableListener(eventHandler, workCenterName));
    messageHandlers.add(new ETOTemplateEndedListener(eventHandler, workCenterName));
    messageHandlers.add(new ETOTemplateNextTriggerEventRequestListener(eventHandler, workCenterName));

    // Listeners are started in the order available, ended, next trigger.
    installMessageHandlers();
  }

  /**
   * Installs/starts all message handlers.
   */
  protected void installMessageHandlers() {
    for (PharmaSuiteMessageListener listener : messageHandlers) {
      try {
        listener.startReceiving();
      } catch (JMSException e) {
        // A failure on any listener ends the process, and the listeners after it are never
        // started.
        fastExit(e, "start");
      }
    }
  }


  /**
   * Stops and shutdown this message handler.
   */
  public void shutdown() {
    LOGGER.trace("shutdown()");
    uninstallMessageHandlers();
    // Cleared so a later startup or shutdown does not act on stale listeners.
    messageHandlers.clear();
  }

  protected void uninstallMessageHandlers() {
    for (PharmaSuiteMessageListener listener : messageHandlers) {
      try {
        listener.stopReceiving();
      } catch (JMSException e) {
        // A failed stop also ends the process, and the remaining listeners are left receiving.
        fastExit(e, "stop");
      }
    }
  }

  /**
   * Exit the server process if message handling could not be started or stopped.
   *
   * @param e the message handling exception
   * @param action the action that was unsuccessful, such as "start", "stop"
   */
  @SuppressFBWarnings(value = "DM_EXIT", justification = "fast exit after JMS exception")
  private void fastExit(final JMSException e, final String action) {
    String message = String.format("OE server %s failed because of messaging problem. Exiting.", action);
    LOGGER.error(message, e);
    // Exit status 1; System.exit does not return, so nothing after it in this method runs.
    System.exit(1);
  }
}
