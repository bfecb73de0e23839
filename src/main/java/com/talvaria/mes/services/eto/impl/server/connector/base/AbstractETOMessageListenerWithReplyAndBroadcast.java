/*
 * Listener base that processes an incoming request, sends that same message back as the reply and,
 * on success, broadcasts a message built from it. onMessage passes the error text from
 * processMessage into sendReplyAndBroadcast, which stores it on the message before replying; that
 * text is null when process succeeded. Subclasses supply the factory that builds the broadcast and
 * decide how a JMSException from the reply or the broadcast is handled.
 */
package com.talvaria.mes.services.eto.impl.server.connector.base;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.messaging.IETOMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractETOMessageListenerWithReplyAndBroadcast<MT extends IPharmaSuiteMessage> extends
    AbstractETOMessageListener<MT> {

  private static final Log LOGGER = LogFactory.getLog(AbstractETOMessageListenerWithReplyAndBroadcast.class);

  /**
   * @param messageTemplate
   * @param conn
   */
  public AbstractETOMessageListenerWithReplyAndBroadcast(final MT messageTemplate, final ITOMFacade conn) {
    super(messageTemplate, conn);
  }

  /**
   * @see com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener#onMessage(com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage)
   */
  @Override
  public final void onMessage(final MT message) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("onMessage(" + message + ")");
    }
    // The request object itself is used as the reply, so the processing outcome travels back on
    // the same message.
    sendReplyAndBroadcast(message, processMessage(message));
  }

  protected void sendReplyAndBroadcast(final MT replyMessage, final String replyErrorString) {
    // The outcome is written onto the message before sendReply, so the reply carries it; a failed
    // outcome is logged instead of broadcast.
    replyMessage.setReplyErrorMessage(replyErrorString);
    try {
      sendReply(replyMessage);
      if (replyMessage.isReplySuccessful()) {
        // on success the request is also broadcast
        IPharmaSuiteMessage message = getBroadcastMessageFactory().createBroadcastFromRequest(replyMessage);
        connector.sendMessage(message);
      } else {
        LOGGER.error(replyMessage.getReplyErrorMessage());
      }
    } catch (JMSException e) {
      // A failure in either the reply or the broadcast ends up here; if sending the reply throws,
      // no broadcast is attempted.
      handleJMSException(replyMessage, e);
    }
  }

  /**
   * handles a JMS exception that occurred while sending the reply or the broadcast
   * 
   * @param replyMessage
   *          the message to handle the exception for
   * @param ex
   *          the exception
   */
  protected abstract void handleJMSException(MT replyMessage, JMSException ex);

  protected abstract IETOMessageFactory<MT> getBroadcastMessageFactory();
}
