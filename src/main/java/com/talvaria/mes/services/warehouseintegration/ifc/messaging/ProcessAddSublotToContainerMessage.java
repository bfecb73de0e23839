/*
 * Wraps the add-sublot-to-container request and its acknowledgement for JMS transport.
 * toJMSMessage turns the request document into an ActiveMQ text message tagged with the message
 * type of AddSublotToContainerMessageFactory and the current reply error text. fromJMSMessage
 * handles the reply in the other direction. It reads the text body into a fresh message of this
 * class and copies the return code and message from the acknowledgement's data area onto that new
 * message, not onto this one.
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
import org.mesa.xml.b2MMLV0600.AcknowledgeAddSublotToContainerDocument;
import org.mesa.xml.b2MMLV0600.ProcessAddSublotToContainerDocument;

public class ProcessAddSublotToContainerMessage extends AbstractWarehouseMessage<ProcessAddSublotToContainerDocument, AcknowledgeAddSublotToContainerDocument> {
	
	public ProcessAddSublotToContainerMessage(IMessageType messageType, ProcessAddSublotToContainerDocument theObjectToSend) {
		// Outgoing messages have no underlying JMS message, so null is passed for it.
		this(messageType, theObjectToSend, null);
	}
	
	public ProcessAddSublotToContainerMessage(IMessageType messageType, ProcessAddSublotToContainerDocument theObjectToSend, Message message) {
		super(messageType, theObjectToSend, message);
	}
	
	@Override
	public Message toJMSMessage() {
		TextMessage message = new ActiveMQTextMessage();
		try {
			// Both properties are set before the body. A JMSException from either is rethrown
			// unchecked as MESRuntimeException.
			message.setStringProperty("MessageTypePropertyKey",AddSublotToContainerMessageFactory.INSTANCE.getMessageType());
			message.setStringProperty("ReplyErrorMessage",getReplyErrorMessage());
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
		// The body is the XML text of the request document.
		setJMSMessageContent(message, getXMLObjectToSend().toString());
		return message;
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
		// A reply that is not a TextMessage is rejected with IllegalArgumentException before its
		// content is read.
		if (!(jmsMessage instanceof TextMessage)){
			throw new IllegalArgumentException("Reply message must be a TextMessage.");
		}
		ProcessAddSublotToContainerMessage message = createReplyMessage(getJMSMessageContent(jmsMessage));
		AcknowledgeAddSublotToContainerDocument receivedXmlObject = message.getReceivedXmlObject();
		message.setReturnCodeOfReply(receivedXmlObject.getAcknowledgeAddSublotToContainer().getDataArea().getReturnCode());
		message.setReplyErrorMessage(receivedXmlObject.getAcknowledgeAddSublotToContainer().getDataArea().getMessage());
		return message;
	}
	
	private ProcessAddSublotToContainerMessage createReplyMessage(String xmlString) {
		// The reply is a new instance with no document to send, and only its received XML is
		// filled in. A MESException from setReceivedXmlObject becomes an unchecked
		// MESRuntimeException.
		ProcessAddSublotToContainerMessage message = new ProcessAddSublotToContainerMessage(AddSublotToContainerMessageFactory.INSTANCE, null);
		try {
			message.setReceivedXmlObject(xmlString);
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}

		return message;
	}

}
