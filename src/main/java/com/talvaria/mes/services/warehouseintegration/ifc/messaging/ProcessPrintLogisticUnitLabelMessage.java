/*
 * Wraps the print-logistic-unit-label request and its acknowledgement for JMS transport.
 * toJMSMessage produces an ActiveMQ text message carrying the type from
 * PrintLogisticUnitLabelMessageFactory and the reply error text as properties, with the request
 * XML as its body. fromJMSMessage takes a text reply, stores its content in a new instance tied to
 * the same factory, and copies the return code and message from the acknowledgement's data area
 * onto that instance. The request message itself stays unchanged by the reply.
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
import org.mesa.xml.b2MMLV0600.AcknowledgePrintLogisticUnitLabelDocument;
import org.mesa.xml.b2MMLV0600.ProcessPrintLogisticUnitLabelDocument;

public class ProcessPrintLogisticUnitLabelMessage extends AbstractWarehouseMessage<ProcessPrintLogisticUnitLabelDocument, AcknowledgePrintLogisticUnitLabelDocument> {
	
	public ProcessPrintLogisticUnitLabelMessage(IMessageType messageType, ProcessPrintLogisticUnitLabelDocument theObjectToSend) {
		// For outgoing requests, so the JMS message argument is null.
		this(messageType, theObjectToSend, null);
	}
	
	public ProcessPrintLogisticUnitLabelMessage(IMessageType messageType, ProcessPrintLogisticUnitLabelDocument theObjectToSend, Message message) {
		super(messageType, theObjectToSend, message);
	}
	
	@Override
	public Message toJMSMessage() {
		TextMessage message = new ActiveMQTextMessage();
		try {
			// A JMSException while setting these properties is rethrown unchecked as
			// MESRuntimeException.
			message.setStringProperty("MessageTypePropertyKey",PrintLogisticUnitLabelMessageFactory.INSTANCE.getMessageType());
			message.setStringProperty("ReplyErrorMessage",getReplyErrorMessage());
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
		// The request document is sent as its XML text.
		setJMSMessageContent(message, getXMLObjectToSend().toString());
		return message;
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
		// A reply that is not a TextMessage triggers IllegalArgumentException.
		if (!(jmsMessage instanceof TextMessage)){
			throw new IllegalArgumentException("Reply message must be a TextMessage.");
		}
		ProcessPrintLogisticUnitLabelMessage message = createReplyMessage(getJMSMessageContent(jmsMessage));
		AcknowledgePrintLogisticUnitLabelDocument receivedXmlObject = message.getReceivedXmlObject();
		// Both outcome fields come from the same acknowledgement data area and are set on the new
		// reply object only.
		message.setReturnCodeOfReply(receivedXmlObject.getAcknowledgePrintLogisticUnitLabel().getDataArea().getReturnCode());
		message.setReplyErrorMessage(receivedXmlObject.getAcknowledgePrintLogisticUnitLabel().getDataArea().getMessage());
		return message;
	}
	
	private ProcessPrintLogisticUnitLabelMessage createReplyMessage(String xmlString) {
		// A new instance with a null document to send receives the reply XML. A MESException while
		// setting it becomes MESRuntimeException.
		ProcessPrintLogisticUnitLabelMessage message = new ProcessPrintLogisticUnitLabelMessage(PrintLogisticUnitLabelMessageFactory.INSTANCE, null);
		try {
			message.setReceivedXmlObject(xmlString);
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		}

		return message;
	}

}
