/*
 * Wraps a B2MML ConfirmRecordedException document as a messaging-layer message and converts it to
 * and from JMS text messages. On receipt, fromJMSMessage reads the text body and parses it into
 * the document. It keeps the result only if the sender name from
 * ExternalExceptionHandlingMessageFactory appears as a logical ID in the document's receiver list.
 * On send, toJMSMessage writes the message type and reply error text as string properties and the
 * serialized document as the body. Parse and JMS failures surface as unchecked
 * MESRuntimeException.
 */
package com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.mesa.xml.b2MMLV0600.ConfirmRecordedExceptionDocument;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.TransReceiverType;

public class ExceptionRecordExternalResponseMessage extends BasePharmaSuiteMessage
	{
	/**
	 * The logger is created under PharmaSuiteMessageListener's name, so these entries appear in
	 * that class's log category.
	 */
	private final static Log LOGGER = LogFactory.getLog(PharmaSuiteMessageListener.class);

	private ConfirmRecordedExceptionDocument xmlObjectReceived;

	private String expectedReceiverName;

	public ExceptionRecordExternalResponseMessage(final IMessageType messageType, final ConfirmRecordedExceptionDocument rc)
		{
		super(messageType);

		// A null document leaves the field unset, so getObjectReceived returns null for such an
		// instance.
		if (rc != null)
			{
			this.xmlObjectReceived = rc;
			}

		// The name is fetched once at construction, so checkReceiver compares against the value
		// current at that moment.
		expectedReceiverName = ExternalExceptionHandlingMessageFactory.getExternalExceptionHandlingSender();
		}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage)
		{
		ConfirmRecordedExceptionDocument rc = convertJMSMessageToXMLObject(jmsMessage);

		// Null here means the message was addressed to other receivers, not that parsing failed.
		if (rc == null)
			{
			return null;
			}

		// A new instance carries the parsed document; the instance that received the call is left
		// unchanged.
		return new ExceptionRecordExternalResponseMessage(ExternalExceptionHandlingMessageFactory.EXCEPTION_RECORD_EXTERNAL_RESPONSE, rc);
		}

	private ConfirmRecordedExceptionDocument convertJMSMessageToXMLObject(final Message receivedJmsMessage)
		{
		String jmsMessageContent = getJMSMessageContent(receivedJmsMessage);

		ConfirmRecordedExceptionDocument rc;

		try
			{
			rc = ConfirmRecordedExceptionDocument.Factory.parse(jmsMessageContent);
			}
		catch (XmlException e)
			{
			throw new MESRuntimeException("conversion of JMS message to XML document failed", e);
			}

		// Example: with receiver logical IDs ["A", "B"] and an expected name "C", no entry matches
		// and null is returned.
		if (!checkReceiver(rc))
			{
			LOGGER.info(expectedReceiverName + " is not in the receiver list of this message");

			return null;
			}

		return rc;
		}

	private boolean checkReceiver(final ConfirmRecordedExceptionDocument xmlDocument)
		{
		List receiverList = xmlDocument.getConfirmRecordedException().getApplicationArea().getReceiverList();

		boolean found = false;

		// Any one matching entry is enough; the loop still visits all entries, skips those without
		// a logical ID, and an empty list yields false.
		for (Object receiverObject : receiverList)
			{
			TransReceiverType receiver = (TransReceiverType) receiverObject;

			IdentifierType logicalID = receiver.getLogicalID();

			if (logicalID != null)
				{
				String stringValue = logicalID.getStringValue();

				// StringUtils.equals is null-safe, so a null expected name matches only a null
				// string value.
				if (StringUtils.equals(expectedReceiverName, stringValue))
					{
					found = true;
					}
				}
			}

		return found;
		}

	private String getJMSMessageContent(final Message jmsMessage)
		{
		// Only text messages are accepted; any other JMS message type is rejected outright.
		if (jmsMessage instanceof TextMessage)
			{
			try
				{
				return ((TextMessage) jmsMessage).getText();
				}
			catch (JMSException e)
				{
				throw new MESRuntimeException("retrieval of the actual text of the received JMS message failed", e);
				}
			}
		else
			{
			throw new MESRuntimeException("received JMS message is not a TextMessage");
			}
		}

	public ConfirmRecordedExceptionDocument getObjectReceived()
		{
		return xmlObjectReceived;
		}

	@Override
	public Message toJMSMessage()
		{
		TextMessage message = new ActiveMQTextMessage();

		try
			{
			message.setStringProperty("MessageTypePropertyKey",
					ExternalExceptionHandlingMessageFactory.EXCEPTION_RECORD_EXTERNAL_RESPONSE.getMessageType());
			message.setStringProperty("ReplyErrorMessage", this.getReplyErrorMessage());
			}
		catch (JMSException e)
			{
			throw new MESRuntimeException(e);
			}

		// The body is the document's XmlObject.toString rendering.
		setJMSMessageContent(message, getObjectReceived().toString());

		return message;
		}

	private void setJMSMessageContent(final TextMessage jmsMessage, final String content)
		{
		try
			{
			jmsMessage.setText(content);
			}
		catch (JMSException e)
			{
			throw new MESRuntimeException("failed to set JMS message content", e);
			}
		}
	}
