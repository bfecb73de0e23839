/*
 * Wraps the move-sublots-to-logistic-unit request and its acknowledgement for JMS transport.
 * toJMSMessage sets two string properties on a new ActiveMQ text message, the type from
 * MoveSublotsToLogisticUnitMessageFactory and the reply error text, then writes the request XML as
 * the body. fromJMSMessage rejects non-text replies, loads the reply text into a new instance of
 * this class and copies the acknowledgement's return code and message onto it. The caller
 * therefore reads the outcome from the returned object, not from the message that sent the
 * request.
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
import org.mesa.xml.b2MMLV0600.AcknowledgeMoveSublotsToLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ProcessMoveSublotsToLogisticUnitDocument;

public class ProcessMoveSublotsToLogisticUnitMessage extends AbstractWarehouseMessage<ProcessMoveSublotsToLogisticUnitDocument, AcknowledgeMoveSublotsToLogisticUnitDocument> {
	
	public ProcessMoveSublotsToLogisticUnitMessage(IMessageType messageType, ProcessMoveSublotsToLogisticUnitDocument theObjectToSend) {
		// Request constructor: the underlying JMS message is null until one is received.
		this(messageType, theObjectToSend, null);
	}
	
	public ProcessMoveSublotsToLogisticUnitMessage(IMessageType messageType, ProcessMoveSublotsToLogisticUnitDocument theObjectToSend, Message message) {
		super(messageType, theObjectToSend, message);
	}
	
	@Override
	public Message toJMSMessage() {
		TextMessage message = new ActiveMQTextMessage();
		try {
			// Both properties are set before the body is written. A JMSException is rethrown
			// unchecked as MESRuntimeException.
			message.setStringProperty("MessageTypePropertyKey",MoveSublotsToLogisticUnitMessageFactory.INSTANCE.getMessageType());
			message.setStringProperty("ReplyErrorMessage",getReplyErrorMessage());
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
		// The body holds the XML text of the document built by the factory.
		setJMSMessageContent(message, getXMLObjectToSend().toString());
		return message;
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
		// Non-text replies throw IllegalArgumentException before anything is read.
		if (!(jmsMessage instanceof TextMessage)){
			throw new IllegalArgumentException("Reply message must be a TextMessage.");
		}
		ProcessMoveSublotsToLogisticUnitMessage message = createReplyMessage(getJMSMessageContent(jmsMessage));
		AcknowledgeMoveSublotsToLogisticUnitDocument receivedXmlObject = message.getReceivedXmlObject();
		// The return code and the message come from the data area of the received acknowledgement
		// and are stored on the reply object.
		message.setReturnCodeOfReply(receivedXmlObject.getAcknowledgeMoveSublotsToLogisticUnit().getDataArea().getReturnCode());
		message.setReplyErrorMessage(receivedXmlObject.getAcknowledgeMoveSublotsToLogisticUnit().getDataArea().getMessage());
		return message;
	}
	
	private ProcessMoveSublotsToLogisticUnitMessage createReplyMessage(String xmlString) {
		// The reply is a separate instance with no document to send. A MESException from
		// setReceivedXmlObject is wrapped in MESRuntimeException.
		ProcessMoveSublotsToLogisticUnitMessage message = new ProcessMoveSublotsToLogisticUnitMessage(MoveSublotsToLogisticUnitMessageFactory.INSTANCE, null);
		try {
			message.setReceivedXmlObject(xmlString);
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}

		return message;
	}

}
