/*
 * Wraps the move-logistic-unit request and its acknowledgement for JMS transport. For sending,
 * toJMSMessage creates an ActiveMQ text message, sets the type from MoveLogisticUnitMessageFactory
 * and the reply error text as string properties, and puts the request XML in the body. For
 * receiving, fromJMSMessage checks for a text message and hands its content to createReplyMessage.
 * It then copies the acknowledgement's return code and message onto the new reply object it
 * returns.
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
import org.mesa.xml.b2MMLV0600.AcknowledgeMoveLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ProcessMoveLogisticUnitDocument;

public class ProcessMoveLogisticUnitMessage extends AbstractWarehouseMessage<ProcessMoveLogisticUnitDocument, AcknowledgeMoveLogisticUnitDocument> {
	
	public ProcessMoveLogisticUnitMessage(IMessageType messageType, ProcessMoveLogisticUnitDocument theObjectToSend) {
		// Used for requests: no JMS message exists yet, so null is passed on.
		this(messageType, theObjectToSend, null);
	}
	
	public ProcessMoveLogisticUnitMessage(IMessageType messageType, ProcessMoveLogisticUnitDocument theObjectToSend, Message message) {
		super(messageType, theObjectToSend, message);
	}
	
	@Override
	public Message toJMSMessage() {
		TextMessage message = new ActiveMQTextMessage();
		try {
			// Setting either property can raise JMSException, which is rethrown as the unchecked
			// MESRuntimeException.
			message.setStringProperty("MessageTypePropertyKey",MoveLogisticUnitMessageFactory.INSTANCE.getMessageType());
			message.setStringProperty("ReplyErrorMessage",getReplyErrorMessage());
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
		// Sets the XML text of the request as the message content.
		setJMSMessageContent(message, getXMLObjectToSend().toString());
		return message;
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
		// Only a TextMessage reply is accepted; anything else throws IllegalArgumentException.
		if (!(jmsMessage instanceof TextMessage)){
			throw new IllegalArgumentException("Reply message must be a TextMessage.");
		}
		ProcessMoveLogisticUnitMessage message = createReplyMessage(getJMSMessageContent(jmsMessage));
		AcknowledgeMoveLogisticUnitDocument receivedXmlObject = message.getReceivedXmlObject();
		// The reply's return code and message both come from the acknowledgement's data area.
		message.setReturnCodeOfReply(receivedXmlObject.getAcknowledgeMoveLogisticUnit().getDataArea().getReturnCode());
		message.setReplyErrorMessage(receivedXmlObject.getAcknowledgeMoveLogisticUnit().getDataArea().getMessage());
		return message;
	}
	
	private ProcessMoveLogisticUnitMessage createReplyMessage(String xmlString) {
		// The reply lives in a new instance bound to the same factory with no document to send. A
		// MESException while storing the received XML becomes MESRuntimeException.
		ProcessMoveLogisticUnitMessage message = new ProcessMoveLogisticUnitMessage(MoveLogisticUnitMessageFactory.INSTANCE, null);
		try {
			message.setReceivedXmlObject(xmlString);
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}

		return message;
	}

}
