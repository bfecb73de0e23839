/*
 * Carries a remove-sublot-from-container request and its acknowledgement over JMS. toJMSMessage
 * puts the document to send into the body of a new ActiveMQ text message and tags it with the
 * message type and the current reply error message. fromJMSMessage reads a reply's text into a
 * separate instance and copies the acknowledgement's return code and message onto it. The base
 * class holds the sent and received documents and reads and writes the message body.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.mesa.xml.b2MMLV0600.AcknowledgeRemoveSublotFromContainerDocument;
import org.mesa.xml.b2MMLV0600.ProcessRemoveSublotFromContainerDocument;

/**
 * Message for removing a sublot from a container.
 */
public class ProcessRemoveSublotFromContainerMessage extends AbstractWarehouseMessage<ProcessRemoveSublotFromContainerDocument, AcknowledgeRemoveSublotFromContainerDocument>
{
  /**
   * Outbound form, with no received JMS message attached.
   */
  public ProcessRemoveSublotFromContainerMessage(final IMessageType theMessageType, final ProcessRemoveSublotFromContainerDocument theObjectToSend)
  {
    this(theMessageType, theObjectToSend, null);
  }

  public ProcessRemoveSublotFromContainerMessage(final IMessageType theMessageType, final ProcessRemoveSublotFromContainerDocument theObjectToSend, final Message theReceivedMessage)
  {
    super(theMessageType, theObjectToSend, theReceivedMessage);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Message toJMSMessage()
  {
    // A JMSException from setting either property is rethrown as MESRuntimeException, so callers
    // need not handle it.
    final TextMessage aMessage = new ActiveMQTextMessage();
    try
    {
      // The factory's getMessageType returns its enum constant name, so this property holds the
      // string INSTANCE.
      aMessage.setStringProperty("MessageTypePropertyKey", RemoveSublotFromContainerMessageFactory.INSTANCE.getMessageType());
      aMessage.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());
    }
    catch (JMSException e)
    {
      throw new MESRuntimeException(e);
    }

    // A document to send must be present, because toString is called on it directly.
    setJMSMessageContent(aMessage, getXMLObjectToSend().toString());
    return aMessage;
  }

  /**
   * @param theMessage .
   * @return .
   */
  @Override
  public IPharmaSuiteMessage fromJMSMessage(final Message theMessage)
  {
    if (!(theMessage instanceof TextMessage))
    {
      throw new IllegalArgumentException("Reply message must be a TextMessage.");
    }

    String aJMSContent = getJMSMessageContent(theMessage);
    // The reply is parsed into a new instance, so this request object stays unchanged and the
    // caller must use the returned one.
    ProcessRemoveSublotFromContainerMessage aPharmaSuiteMessage = createReplyMessage(aJMSContent);
    AcknowledgeRemoveSublotFromContainerDocument aReceivedXML = aPharmaSuiteMessage.getReceivedXmlObject();

    // Both values are read from the acknowledgement's data area, so the parsed reply must contain
    // that area.
    aPharmaSuiteMessage.setReturnCodeOfReply(aReceivedXML.getAcknowledgeRemoveSublotFromContainer().getDataArea().getReturnCode());
    aPharmaSuiteMessage.setReplyErrorMessage(aReceivedXML.getAcknowledgeRemoveSublotFromContainer().getDataArea().getMessage());

    return aPharmaSuiteMessage;
  }

  /**
   * @param theReplyContent .
   * @return .
   */
  private ProcessRemoveSublotFromContainerMessage createReplyMessage(String theReplyContent)
  {
    // This instance has no document to send and only receives the reply; a MESException from
    // parsing surfaces as MESRuntimeException.
    final ProcessRemoveSublotFromContainerMessage aMessage = new ProcessRemoveSublotFromContainerMessage(RemoveSublotFromContainerMessageFactory.INSTANCE, null);
    try
    {
      aMessage.setReceivedXmlObject(theReplyContent);
      return aMessage;
    }
    catch (MESException e)
    {
      throw new MESRuntimeException(e);
    }
  }
}
