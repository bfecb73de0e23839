package com.talvaria.mes.apps.commons.ifc.messaging;

import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;
import com.talvaria.mes.services.s88.ifc.messaging.ExceptionRecordMessage;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Convenience class for handling messages about exception record.
 * This class pre-configures the given {@link com.talvaria.mes.services.s88.ifc.messaging.ExceptionRecordMessage message}
 * listener with filters for the different notification types that are possible, and handles all the wiring needed to receive the messages.
 * <p>
 * The message listener, by default, synchronizes the messages in the event dispatch thread, delegating the actual synchronization job to the actually
 * implemented {@link IExceptionRecordItemSynchronizer synchronizer} used to create the message listener.
 *
 * @see ExceptionRecordMessage
 * @see AbstractExceptionRecordSavedHandler
 * @see #startReceiving()
 */
public class ExceptionRecordItemSavedHandler {
  private static final Log LOGGER = LogFactory.getLog(ExceptionRecordItemSavedHandler.class);

  /**
   * Four listeners cover records and comments, each in its added and modified form, because one
   * listener receives only one item type and one kind of change.
   */
  private final AbstractExceptionRecordSavedHandler[] handlers = {
          new AbstractExceptionRecordSavedHandler(IMESExceptionRecord.class, /* newRecord */ true) {
            @Override
            public void onMessage(final IPharmaSuiteMessage message) {
              handleMessage(message, /* isNewRecord */ true);
            }
          },
          new AbstractExceptionRecordSavedHandler(IMESExceptionRecord.class, /* newRecord */ false) {
            @Override
            public void onMessage(final IPharmaSuiteMessage message) {
              handleMessage(message, /* isNewRecord */ false);
            }
          },
          new AbstractExceptionRecordSavedHandler(IMESExceptionComment.class, /* newRecord */ true) {
            @Override
            public void onMessage(final IPharmaSuiteMessage message) {
              handleMessage(message, /* isNewRecord */ true);
            }
          },
          new AbstractExceptionRecordSavedHandler(IMESExceptionComment.class, /* newRecord */ false) {
            @Override
            public void onMessage(final IPharmaSuiteMessage message) {
              handleMessage(message, /* isNewRecord */ false);
            }
          }
  };
  /**
   * Tracks whether the listeners are subscribed, so a repeated start does not subscribe them twice
   * and a stop without a start does nothing.
   */
  private boolean handlersStarted = false;
  private final IExceptionRecordItemSynchronizer synchronizer;
  /**
   * The default is true, so the one-argument constructor runs the synchronizer on the event
   * dispatch thread.
   */
  private boolean syncInEDT = true;

  /**
   * Creates a new message listener handler that calls the supplied synchronizer as soon as the listener is notified about incoming message.
   * @param theSynchronizer the synchronizer to execute when messages about exception record item save arrives
   */
  public ExceptionRecordItemSavedHandler(final IExceptionRecordItemSynchronizer theSynchronizer) {
    this.synchronizer = theSynchronizer;
  }

  /**
   * Creates a new message listener handler that calls the supplied synchronizer as soon as the listener is notified about incoming message.
   * @param theSynchronizer the synchronizer to execute when messages about exception record item save arrives
   * @param inSyncInEDT if {@code true}, the invocation of the {@link #synchronizer} is executed on EDT
   */
  public ExceptionRecordItemSavedHandler(final IExceptionRecordItemSynchronizer theSynchronizer, final boolean inSyncInEDT) {
    this.synchronizer = theSynchronizer;
    this.syncInEDT = inSyncInEDT;
  }

  /**
   * Starts receiving the messages about exception record item save.
   * <p>
   * <em>You must ensure to call {@link #stopReceiving()} or disable the synchronization in the synchronizer after you're done receiving these messages.</em>
   */
  public void startReceiving() {
    try {
      // Restarting first stops the running listeners so that no message is delivered twice.
      if (handlersStarted) {
        LOGGER.debug("Subscribers are already running. Stopping...");
        stopReceiving();
      }
      for (final AbstractExceptionRecordSavedHandler handler : handlers) {
        handler.startReceiving();
      }
      // Set only when every listener started without a JMSException.
      handlersStarted = true;
    } catch (final JMSException e) {
      // Handle the JMS exception.
      final String exceptionMsg = I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg");
      final IExceptionHandler handler = ServiceFactory.getService(IExceptionHandler.class);
      // A messaging failure is reported to the user through the exception handler and not thrown,
      // so callers of startReceiving never see it.
      handler.handleError(exceptionMsg, null, null, -1, e);
    }
  }

  /**
   * Stops receiving mas messages. After this call, the supplied synchronizer will never be called anymore.
   */
  public void stopReceiving() {
    try {
      if (!handlersStarted) {
        return;
      }
      for (final AbstractExceptionRecordSavedHandler handler : handlers) {
        handler.stopReceiving();
      }
    } catch (final JMSException e) {
      LOGGER.warn("Failed to stop the message handlers.", e);
    }
    // Cleared even when stopping failed, so a later start does not try to stop the listeners
    // again.
    handlersStarted = false;
  }

  /**
   * Invoked through the onMessage when the MAS-equipped message arrives.
   * @param message the received message
   * @param isNewRecord if {@code true}, the message was received for a new record, not for modification
   */
  private void handleMessage(final IPharmaSuiteMessage message, final boolean isNewRecord) {
    LOGGER.trace("Exception record item saved message: " + message + " (isNewRecord=" + isNewRecord + ")...");

    // Captures the message and the new-record flag. The cast below expects an
    // ExceptionRecordMessage, the type whose template every listener here was created from.
    class Synchronizer implements Runnable {
      @Override
      public void run() {
        final ExceptionRecordMessage recordMessage = (ExceptionRecordMessage) message;
        final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor = recordMessage.getExceptionRecordItemDescriptor();
        final S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor = recordMessage.getExceptionRecordContextDescriptor();
        synchronizer.synchronizeExceptionRecordItem(exceptionRecordItemDescriptor, exceptionRecordContextDescriptor, isNewRecord);
      }
    }

    // This local name takes effect only from this line on; run() above still calls the
    // synchronizer field.
    final Synchronizer synchronizer = new Synchronizer();

    if (syncInEDT) {
      // Queued on the event dispatch thread, so this method returns before synchronization
      // happens. Without the EDT flag the synchronizer runs on the messaging thread.
      SwingUtilities.invokeLater(synchronizer);
    } else {
      synchronizer.run();
    }
  }

  /**
   * Static provision for broadcasting the exception record item add messages. For use by the services that are able to create new exception record items.
   * @param exceptionRecordItem exception record that was saved to the server
   * @param rtPhase atomic phase instance that triggered record creation
   */
  public static void broadcastExceptionRecordAdded(final IMESExceptionRecordItem exceptionRecordItem, final IMESRtPhase rtPhase) {
    ExceptionRecordMessage.broadcastExceptionRecordItemAdded(exceptionRecordItem, rtPhase);
  }

  /**
   * Static provision for broadcasting the exception record item modification request. For use by the services that are able to modify existing exception
   * record items.
   *
   * @param exceptionRecordItem exception record that was saved to the server
   * @param is88ExceptionRecordContext execution context of the given exception record item
   */
  public static void broadcastExceptionRecordModified(final IMESExceptionRecordItem exceptionRecordItem, final IS88ExceptionRecordContext is88ExceptionRecordContext) {
    ExceptionRecordMessage.broadcastExceptionRecordItemModified(exceptionRecordItem, is88ExceptionRecordContext);
  }

}
