/*
 * Carries a reprint-logistic-unit-label request and its acknowledgement over JMS. toJMSMessage
 * serializes the request document into a new ActiveMQ text message and sets string properties for
 * the message type and the reply error message. fromJMSMessage parses a text reply into another
 * instance of this class and copies the return code and message from the acknowledgement's data
 * area onto it. Storing the documents and handling the message body are left to the base class.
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
import org.mesa.xml.b2MMLV0600.AcknowledgeReprintLogisticUnitLabelDocument;
import org.mesa.xml.b2MMLV0600.ProcessReprintLogisticUnitLabelDocument;

/**
 * Message for reprinting a logistic unit label.
 */
public class ProcessReprintLogisticUnitLabelMessage extends AbstractWarehouseMessage<ProcessReprintLogisticUnitLabelDocument, AcknowledgeReprintLogisticUnitLabelDocument>
{
  /**
   * Used for requests being sent, so no received message is set.
   */
  public ProcessReprintLogisticUnitLabelMessage(final IMessageType theMessageType, final ProcessReprintLogisticUnitLabelDocument theObjectToSend)
  {
    this(theMessageType, theObjectToSend, null);
  }

  public ProcessReprintLogisticUnitLabelMessage(final IMessageType theMessageType, final ProcessReprintLogisticUnitLabelDocument theObjectToSend, final Message theReceivedMessage)
  {
    super(theMessageType, theObjectToSend, theReceivedMessage);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Message toJMSMessage()
  {
    // Both properties are set before the body, and a failure in either becomes an unchecked
    // MESRuntimeException.
    final TextMessage aMessage = new ActiveMQTextMessage();
    try
    {
      // The value is the enum constant name returned by the factory, namely INSTANCE.
      aMessage.setStringProperty("MessageTypePropertyKey", ReprintLogisticUnitLabelMessageFactory.INSTANCE.getMessageType());
      aMessage.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());
    }
    catch (JMSException e)
    {
      throw new MESRuntimeException(e);
    }

    // This call requires a non-null document to send, since the document's toString is called
    // without a check.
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
    // Only text messages can carry the XML reply, so other message types are refused before any
    // content is read.
    if (!(theMessage instanceof TextMessage))
    {
      throw new IllegalArgumentException("Reply message must be a TextMessage.");
    }

    String aJMSContent = getJMSMessageContent(theMessage);
    // The parsed reply goes into a fresh instance; this object keeps its own state and the
    // returned object holds the reply data.
    ProcessReprintLogisticUnitLabelMessage aPharmaSuiteMessage = createReplyMessage(aJMSContent);
    AcknowledgeReprintLogisticUnitLabelDocument aReceivedXML = aPharmaSuiteMessage.getReceivedXmlObject();

    // The code assumes the acknowledgement has a data area holding the return code and message.
    aPharmaSuiteMessage.setReturnCodeOfReply(aReceivedXML.getAcknowledgeReprintLogisticUnitLabel().getDataArea().getReturnCode());
    aPharmaSuiteMessage.setReplyErrorMessage(aReceivedXML.getAcknowledgeReprintLogisticUnitLabel().getDataArea().getMessage());

    return aPharmaSuiteMessage;
  }

  /**
   * @param theReplyContent .
   * @return .
   */
  private ProcessReprintLogisticUnitLabelMessage createReplyMessage(String theReplyContent)
  {
    // This reply holder is built without a document to send, and parse errors are wrapped as
    // MESRuntimeException.
    final ProcessReprintLogisticUnitLabelMessage aMessage = new ProcessReprintLogisticUnitLabelMessage(ReprintLogisticUnitLabelMessageFactory.INSTANCE, null);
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
