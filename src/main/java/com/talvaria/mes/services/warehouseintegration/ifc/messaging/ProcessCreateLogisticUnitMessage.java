/*
 * Wraps the create-logistic-unit request and its acknowledgement for JMS transport. toJMSMessage
 * builds an ActiveMQ text message whose properties carry the type from
 * CreateLogisticUnitMessageFactory and the reply error text, and whose body is the request XML.
 * fromJMSMessage accepts only text replies. It loads the body into a new message bound to the same
 * factory and fills that message's return code and error message from the acknowledgement's data
 * area before returning it.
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
import org.mesa.xml.b2MMLV0600.AcknowledgeCreateLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ProcessCreateLogisticUnitDocument;

public class ProcessCreateLogisticUnitMessage extends AbstractWarehouseMessage<ProcessCreateLogisticUnitDocument, AcknowledgeCreateLogisticUnitDocument> {
	
	public ProcessCreateLogisticUnitMessage(IMessageType messageType, ProcessCreateLogisticUnitDocument theObjectToSend) {
		// Delegates with a null JMS message, the form used when building a request to send.
		this(messageType, theObjectToSend, null);
	}
	
	public ProcessCreateLogisticUnitMessage(IMessageType messageType, ProcessCreateLogisticUnitDocument theObjectToSend, Message message) {
		super(messageType, theObjectToSend, message);
	}
	
	@Override
	public Message toJMSMessage() {
		TextMessage message = new ActiveMQTextMessage();
		try {
			// Property setting can throw the checked JMSException, which is turned into
			// MESRuntimeException so the method keeps its unchecked signature.
			message.setStringProperty("MessageTypePropertyKey",CreateLogisticUnitMessageFactory.INSTANCE.getMessageType());
			message.setStringProperty("ReplyErrorMessage",getReplyErrorMessage());
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
		// The request document's XML text becomes the message body.
		setJMSMessageContent(message, getXMLObjectToSend().toString());
		return message;
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
		// Other message kinds fail fast with IllegalArgumentException.
		if (!(jmsMessage instanceof TextMessage)){
			throw new IllegalArgumentException("Reply message must be a TextMessage.");
		}
		ProcessCreateLogisticUnitMessage message = createReplyMessage(getJMSMessageContent(jmsMessage));
		AcknowledgeCreateLogisticUnitDocument receivedXmlObject = message.getReceivedXmlObject();
		// Return code and message are read from the same data area of the received acknowledgement
		// and stored on the new reply object.
		message.setReturnCodeOfReply(receivedXmlObject.getAcknowledgeCreateLogisticUnit().getDataArea().getReturnCode());
		message.setReplyErrorMessage(receivedXmlObject.getAcknowledgeCreateLogisticUnit().getDataArea().getMessage());
		return message;
	}
	
	private ProcessCreateLogisticUnitMessage createReplyMessage(String xmlString) {
		// A fresh instance with a null document to send holds the reply, so this message's own
		// state is not changed.
		ProcessCreateLogisticUnitMessage message = new ProcessCreateLogisticUnitMessage(CreateLogisticUnitMessageFactory.INSTANCE, null);
		try {
			message.setReceivedXmlObject(xmlString);
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}

		return message;
	}

}
