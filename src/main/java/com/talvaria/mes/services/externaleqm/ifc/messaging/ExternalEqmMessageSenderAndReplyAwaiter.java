package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an external eqm request message, waits for the corresponding reply message and returns it.
 * <p>
 */
public class ExternalEqmMessageSenderAndReplyAwaiter extends PharmaSuiteMessageAwaiter<ExternalEqmMessage>
    implements IExternalEqmMessageSenderAndReplyAwaiter {

  /** This instance's logger */
  private static final Log LOGGER = LogFactory.getLog(ExternalEqmMessageSenderAndReplyAwaiter.class);

  /** The message that has to be sent to the receiver. */
  private ExternalEqmMessage sendMessage;

  /** The response bean used to convert the received reply. */
  private IExternalEqmResponse responseBean;

  /**
   * Constructs the sender. The reply message is created based on the requested message.
   * 
   * @param messageFactory
   *          the factory of the request message
   * @param bean
   *          the request bean to initialize the awaiter for
   * @param theResponseBean
   *          the response bean type of the awaiter
   */
  public ExternalEqmMessageSenderAndReplyAwaiter(IExternalEqmMessageFactory messageFactory, IExternalEqmBean bean,
      IExternalEqmResponse theResponseBean) {
    // The reply template carries no XML, so it passes construction without validation and is
    // handed to the base awaiter.
    super(messageFactory.createTemplateReplyMessage());
    // An invalid request document throws here, so the awaiter is never constructed for it. The
    // trigger graph transition request is the exception.
    this.sendMessage = messageFactory.createMessage(bean);
    this.responseBean = theResponseBean;
  } // END constructor ExternalEqmMessageSenderAndReplyAwaiter

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public ExternalEqmMessage getSendMessage() {
    return sendMessage;
  } // END getSendMessage

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public boolean sendAndListen4Reply() throws JMSException {
    MessagingActivity messagingActivity = MessagingActivity.getInstance();
    messagingActivity.sendAndListen4Reply(this.sendMessage, this);
    // A false result from await means no reply came in time, and this is reported as a
    // JMSException instead of false.
    if (this.await()) {
      ExternalEqmMessage receivedMessage = getReceivedMessage();
      // The hook runs before the success flag is read, so subclasses also see error replies.
      onReplyMessage(receivedMessage);
      // An error reply returns false rather than throwing.
      return receivedMessage.isReplySuccessful();
    } else {
      String message = "No reply in time, although request was succesfully send. Message was: " + this.sendMessage;
      LOGGER.warn(message);
      throw new JMSException(message);
    }
  } // END sendAndListen4Reply

  /**
   * Invoked when a reply message was received. Subclasses may override this method to execute specific code.
   * 
   * @param receivedMessage
   *          the message that was received
   */
  @SuppressWarnings("rawtypes")
  protected void onReplyMessage(ExternalEqmMessage receivedMessage) {
    // Do nothing by default
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IExternalEqmResponse getReceivedResponse() {
    // Only valid after sendAndListen4Reply received a reply. The response bean acts as a
    // converter, and a newly converted bean is returned.
    ExternalEqmMessage receivedMessage = getReceivedMessage();
    @SuppressWarnings("unchecked")
    IExternalEqmResponse aBean = (IExternalEqmResponse) (responseBean
        .convertToBean(receivedMessage.getXMLObject()));
    return aBean;
  } // END getReceivedResponse
} // END CLASS ExternalEqmMessageSenderAndReplyAwaiter
