package com.talvaria.mes.services.eto.impl.server.connector.base;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** base class for message listener implementations */
public abstract class AbstractETOMessageWithReplyListener<MT extends IPharmaSuiteMessage> extends
    AbstractETOMessageListener<MT> {

  private static final Log LOGGER = LogFactory.getLog(AbstractETOMessageWithReplyListener.class);

  /**
   * @param messageTemplate
   * @param conn
   */
  public AbstractETOMessageWithReplyListener(final MT messageTemplate, final ITOMFacade conn) {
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
    // Processing happens first, then the reply carries the resulting error text. A null text means
    // success.
    sendReply(message, processMessage(message));
  }

  protected void sendReply(final MT replyMessage, final String replyErrorString) {
    replyMessage.setReplyErrorMessage(replyErrorString);
    try {
      // This is the inherited one-argument sendReply, not a recursive call. A failed processing
      // result is only logged after the reply is sent. A JMSException while sending goes to
      // handleJMSException instead.
      sendReply(replyMessage);
      if (!replyMessage.isReplySuccessful()) {
        LOGGER.error(replyMessage.getReplyErrorMessage());
      }
    } catch (JMSException e) {
      handleJMSException(replyMessage, e);
    }
  }

  /**
   * handles a JMS exception that occurred while sending the reply
   * 
   * @param replyMessage
   *          the message to handle the exception for
   * @param ex
   *          the exception
   */
  protected abstract void handleJMSException(MT replyMessage, JMSException ex);

}
