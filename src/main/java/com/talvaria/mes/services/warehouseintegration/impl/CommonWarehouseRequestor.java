package com.talvaria.mes.services.warehouseintegration.impl;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.ExternalSystemCommunicationMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseCommunicationException;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.AbstractWarehouseMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This abstract class implements the request-reply mechanism (see
 * {@link MessagingActivity#sendAndListen4Reply}). Its {@link #sendRequest()} method sends an
 * {@link AbstractWarehouseMessage} and waits for the reply. Two outcomes are possible:
 * <ul>
 * <li> A reply has been received; it is handled by {@link #onReplyMessage(AbstractWarehouseMessage)}, which throws a
 * {@link WarehouseException} if the reply is not successful.
 * <li> We ran into a TIMEOUT situation, then a {@link WarehouseCommunicationException} is thrown to inform the
 * <code>caller</code>.
 * </ul>
 * The {@link #sendRequest()} method is a synchronous method, so that its <code>caller</code> can use it as a normal Java method.
 * 
 * <p>
 * Subclass <b>must</b> provide with a {@link AbstractWarehouseMessage} in the constructor (e.g. use an AbstractWarehouseMessageFactory instance).
 * 
 * @param <MT> the generic type of the {@link AbstractWarehouseMessage}
 */
public abstract class CommonWarehouseRequestor<MT extends AbstractWarehouseMessage> extends ExternalSystemCommunicationMessageAwaiter<MT> {

  private static final Log LOGGER = LogFactory.getLog(CommonWarehouseRequestor.class);

  /**
   * This is our constructor. Setting the {@link AbstractWarehouseMessage}.
   * 
   * @param message
   *          the message
   */
  public CommonWarehouseRequestor(MT message) {
    super(message);
  }

  /**
   * Send the message and waits for the reply.
   * 
   * @throws WarehouseCommunicationException
   *           if sending fails or no reply is received within the timeout
   * @throws WarehouseException
   *           if the reply is not successful
   */
  public void sendRequest() throws WarehouseCommunicationException, WarehouseException {
    // Blocks the calling thread until a reply arrives or the wait ends. Exceptions from sending,
    // timeout and an unsuccessful reply reach the caller unchanged.
    sendAndListen4Reply();
  }

  /**
   * Send the message and waits for the JMS Reply message.
   * 
   * @throws WarehouseCommunicationException
   *           if sending fails or no reply is received within the timeout
   * @throws WarehouseException
   *           if the reply is not successful
   * 
   */
  protected void sendAndListen4Reply() throws WarehouseCommunicationException, WarehouseException {
    AbstractWarehouseMessage pharmaSuiteMessage = (AbstractWarehouseMessage) getPharmaSuiteMessage();
    try {
      // A send failure is wrapped as a WarehouseCommunicationException, so callers only handle
      // warehouse exceptions. The wait below is skipped in that case.
      MessagingActivity.getInstance().sendAndListen4Reply(pharmaSuiteMessage, this);
    } catch (JMSException e) {
      LOGGER.error("Warehouse communication error:" + StringConstants.LINE_BREAK + "Failed to send message " + pharmaSuiteMessage + ":" + StringConstants.LINE_BREAK, e);
      throw new WarehouseCommunicationException(e);
    }
    LOGGER.info("now waiting 10 seconds ...");
    // True means a reply was received. False is reported as a communication error rather than a
    // WarehouseException, so callers can tell "no reply" apart from "reply rejected".
    if (await()) {
      // message already received and assigned!!
      onReplyMessage(getReceivedMessage());
    } else {
      LOGGER.error("Warehouse communication error:" + StringConstants.LINE_BREAK + "No reply received within timeout for message " + pharmaSuiteMessage);
      // The user gets the localized text, while the message details go only to the log line above.
      String localizedMessage = I18nMessageUtility.getLocalizedMessage("srv_warehouseintegration", "ReplyTimeout_ErrorMsg");
      throw new WarehouseCommunicationException(localizedMessage);
    }
  }

  /**
   * On reply message.
   * 
   * @param message
   *          the message
   * @throws WarehouseException
   *           if the reply is not successful
   */
  protected void onReplyMessage(MT message) throws WarehouseException {
    // Subclasses fill their result fields only in onSuccessfulReply. After an unsuccessful reply,
    // a timeout or a send failure, those fields keep their initial values.
    if (message.isReplySuccessful()) {
      onSuccessfulReply(message);
    } else {
      unSuccessfulReplyHandling(message);
    }
  }

  /**
   * On successful reply.
   * 
   * @param message
   *          the message
   */
  protected void onSuccessfulReply(MT message) {
    // implement method to fit your purpose
  }

  /**
   * On unsuccessful reply.
   * 
   * @param message
   *          the message
   * @throws WarehouseException
   *           always, carrying the reply error message
   */
  protected void unSuccessfulReplyHandling(MT message) throws WarehouseException {
    String errorMsg = message.getReplyErrorMessage();
    // The received XML object is attached so the caller can inspect the rejected reply as well as
    // its error text.
    throw new WarehouseException(errorMsg, message.getReceivedXmlObject());
  }

}
