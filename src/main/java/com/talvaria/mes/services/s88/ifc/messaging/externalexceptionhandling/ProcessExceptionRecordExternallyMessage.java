/*
 * Carries a ProcessRecordedException document as a JMS text message. toJMSMessage writes the
 * document's XML text as the body, together with a message type property and a reply error
 * property. fromJMSMessage parses a received text body back into a new message. JMS and XML parse
 * failures are rethrown as MESRuntimeException.
 */
package com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.ProcessRecordedExceptionDocument;

public class ProcessExceptionRecordExternallyMessage extends BasePharmaSuiteMessage
{
  /**
   * The B2MML document, which is null when the factory received no exception record.
   */
  private ProcessRecordedExceptionDocument xmlObjectToSend;


  public ProcessExceptionRecordExternallyMessage(final IMessageType messageType, //
      final ProcessRecordedExceptionDocument theObjectToSend)
  {
    super(messageType);
    this.xmlObjectToSend = theObjectToSend;
  }

  public ProcessRecordedExceptionDocument getXMLObject()
  {
    return this.xmlObjectToSend;
  }

  /**
   * The body is built from getXMLObject().toString(), so a document must be present when
   * converting.
   */
  @Override
  public Message toJMSMessage()
  {
    final TextMessage message = new ActiveMQTextMessage();
    try
    {
      // The type property is always the request constant's name, regardless of the type passed to
      // the constructor.
      message.setStringProperty("MessageTypePropertyKey", ExternalExceptionHandlingMessageFactory.PROCESS_EXCEPTION_RECORD_EXTERNALLY_REQUEST.getMessageType());
      message.setStringProperty("ReplyErrorMessage", this.getReplyErrorMessage());
    }
    catch (final JMSException e)
    {
      throw new MESRuntimeException(e);
    }
    setJMSMessageContent(message, this.getXMLObject().toString());
    return message;
  }

  private void setJMSMessageContent(final TextMessage jmsMessage, final String content)
  {
    try
    {
      jmsMessage.setText(content);
    }
    catch (final JMSException e)
    {
      throw new MESRuntimeException("failed to set JMS message content", e);
    }
  }

  @Override
  public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage)
  {
    final ProcessRecordedExceptionDocument document = convertJMSMessageToXMLObject(jmsMessage);
    if (document == null)
    {
      return null;
    }
    // The rebuilt message always uses the request constant as its type.
    return new ProcessExceptionRecordExternallyMessage(ExternalExceptionHandlingMessageFactory.PROCESS_EXCEPTION_RECORD_EXTERNALLY_REQUEST, document);
  }

  private ProcessRecordedExceptionDocument convertJMSMessageToXMLObject(final Message jmsMessage)
  {
    final String jmsMessageContent = getJMSMessageContent(jmsMessage);
    try
    {
      return ProcessRecordedExceptionDocument.Factory.parse(jmsMessageContent);
    }
    catch (final XmlException e)
    {
      throw new MESRuntimeException("conversion of JMS message to XML document failed", e);
    }
  }

  /**
   * Only TextMessage bodies are accepted. Any other kind of JMS message throws
   * MESRuntimeException.
   */
  private String getJMSMessageContent(final Message jmsMessage)
  {
    if (jmsMessage instanceof TextMessage)
    {
      try
      {
        return ((TextMessage) jmsMessage).getText();
      }
      catch (final JMSException e)
      {
        throw new MESRuntimeException("retrieval of the actual text of the received JMS message failed", e);
      }
    }
    else
    {
      throw new MESRuntimeException("received JMS message is not a TextMessage");
    }
  }

}
