/*
 * Wraps the outbound sublots-deleted request for JMS and rebuilds the warehouse's reply.
 * toJMSMessage serialises the request document into an ActiveMQ text message tagged with the
 * factory's type. fromJMSMessage parses the reply text into a new instance through
 * createReplyMessage. It then copies onto that instance the return code, which isReplySuccessful
 * compares with ACCEPTED, and any error text.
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
import org.mesa.xml.b2MMLV0600.ChangeSublotsDeletedDocument;
import org.mesa.xml.b2MMLV0600.RespondSublotsDeletedDocument;

public class ChangeSublotsDeletedMessage
		extends
		AbstractWarehouseMessage<ChangeSublotsDeletedDocument, RespondSublotsDeletedDocument> {

	public ChangeSublotsDeletedMessage(IMessageType theMessageType,
			ChangeSublotsDeletedDocument theObjectToSend) {
		// Delegates with a null JMS message.
		this(theMessageType, theObjectToSend, null);
	}

	public ChangeSublotsDeletedMessage(IMessageType theMessageType,
			ChangeSublotsDeletedDocument theObjectToSend, Message theMessage) {
		super(theMessageType, theObjectToSend, theMessage);
	}

	@Override
	public Message toJMSMessage() {
		final TextMessage result = new ActiveMQTextMessage();

		try {
			// A JMSException from these property setters is rethrown as MESRuntimeException.
			result.setStringProperty("MessageTypePropertyKey",
					SublotsDeletedMessageFactory.INSTANCE.getMessageType());
			result.setStringProperty("ReplyErrorMessage",
					getReplyErrorMessage());
		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}

		// Requires a non-null request document, since its XML text becomes the body.
		final String xmlObject = getXMLObjectToSend().toString();
		setJMSMessageContent(result, xmlObject);
		return result;
	}

	/**
	 * Creates an object graph of the XML response.
	 * 
	 * @param responseMessage
	 *            the received message.
	 * @return the recreated object graph.
	 */
	public IPharmaSuiteMessage fromJMSMessage(Message responseMessage) {
		// Non-text replies are rejected before reading.
		if (!(responseMessage instanceof TextMessage)) {
			throw new IllegalArgumentException(
					"Reply message must be a TextMessage.");
		}

		// get reply xml message
		final String xmlString = getJMSMessageContent(responseMessage);
		// create the reply message
		final ChangeSublotsDeletedMessage actualMessage = createReplyMessage(xmlString);
		RespondSublotsDeletedDocument xmlObject = actualMessage.getReceivedXmlObject();
		// Example: ACCEPTED here plus a passing base check makes the returned message's
		// isReplySuccessful true; anything else makes it false.
		actualMessage.setReturnCodeOfReply(xmlObject.getRespondSublotsDeleted()
				.getDataArea().getReturnCode());
		actualMessage.setReplyErrorMessage(xmlObject.getRespondSublotsDeleted()
                .getDataArea().getMessage());
		return actualMessage;

	}

	private ChangeSublotsDeletedMessage createReplyMessage(String xmlString) {
		// A reply-only instance: no request document, so no request validation.
		final ChangeSublotsDeletedMessage actualMessage = new ChangeSublotsDeletedMessage(
				SublotsDeletedMessageFactory.INSTANCE, null);
		try {
			actualMessage.setReceivedXmlObject(xmlString);
		} catch (MESException e) {
			// Parse or conversion errors surface unchecked to fromJMSMessage's caller.
			throw new MESRuntimeException(e);
		}
		return actualMessage;
	}

}
