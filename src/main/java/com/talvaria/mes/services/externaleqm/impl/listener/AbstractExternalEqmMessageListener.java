/*
 * Receives external equipment request messages, converts each into a request bean, lets a subclass
 * process it and sends the subclass's response back as a JMS reply. Any RuntimeException on that
 * path, and any failure reported through onProcessingMessageException, leads to an error reply
 * built by createErrorResponse. Failures while sending that error reply are only logged.
 */
package com.talvaria.mes.services.externaleqm.impl.listener;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBean;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.IExternalEqmMessageFactory;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractExternalEqmMessageListener extends
		PharmaSuiteMessageListener<ExternalEqmMessage> {

	/**
	 * Prefix of the log entry and of every error reply text. For a message of type T that fails
	 * with IllegalStateException "bad", onMessage replies with "Runtime Exception during
	 * processing of T Exception: java.lang.IllegalStateException: bad".
	 */
	public static final String RUNTIME_EXCEPTION_DURING_PROCESSING = "Runtime Exception during processing of ";
	private static final Log LOGGER = LogFactory
			.getLog(AbstractExternalEqmMessageListener.class);

	private IExternalEqmMessageFactory messageFactory;
	/**
	 * A single bean set at construction; it converts the XML of every incoming message.
	 */
	private IExternalEqmBean dataBeanRequest;

	protected AbstractExternalEqmMessageListener(
			IExternalEqmMessageFactory theMessageFactory,
			IExternalEqmBean beanRequestTemplate) {
		this(theMessageFactory.createTemplateMessage(), theMessageFactory,
				beanRequestTemplate);
	}
	
	protected AbstractExternalEqmMessageListener(
			ExternalEqmMessage templateMessage,
			IExternalEqmMessageFactory theMessageFactory,
			IExternalEqmBean beanRequestTemplate) {
		super(templateMessage);
		this.messageFactory = theMessageFactory;
		this.dataBeanRequest = beanRequestTemplate;
	}

	@Override
	public void onMessage(ExternalEqmMessage message) {
		try {
			// A RuntimeException from conversion, processing or sending lands in the catch below,
			// including the MESRuntimeException that wraps a JMSException.
			sendAsReply(processRequest(dataBeanRequest.convertToBean(message
					.getXMLObject())));
		} catch (RuntimeException ex) {
			LOGGER.error(RUNTIME_EXCEPTION_DURING_PROCESSING + message, ex);
			sandboxedErrorReply(message.getMessageType() + " Exception: "
					+ ex.toString());
		}
	}

	private void sendAsReply(IExternalEqmResponse beanResponse) {
		ExternalEqmMessage message = this.messageFactory
				.createReplyMessage(beanResponse);
		try {
			sendReply(message);
		} catch (JMSException e) {
			// JMSException is checked, so it is wrapped here to reach the callers'
			// RuntimeException handlers.
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * send error reply message. Prevent exceptions on error message creation.
	 */
	private void sandboxedErrorReply(String exceptionReason) {
		try {
			sendAsReply(createErrorResponse(RUNTIME_EXCEPTION_DURING_PROCESSING
					+ exceptionReason));
		} catch (RuntimeException runtimeException) {
			// The exception is swallowed so that a failing error reply cannot escape from
			// onMessage or from the exception callback.
			LOGGER.error("Cannot send reply because of Runtime Exception",
					runtimeException);
		}
	}

	@Override
	protected void onProcessingMessageException(Message jmsMessage,
			ExternalEqmMessage psMessage) {
		String msg;
		if (psMessage != null) {
			msg = " " + psMessage.getMessageType();
		} else {
			// A null parsed message means the payload could not be turned into an
			// ExternalEqmMessage, so no message type is available for the text.
			msg = "message: Parsing error (Invalid XML)";
		}
		sandboxedErrorReply(msg);
	}

	protected abstract IExternalEqmResponse processRequest(
			IExternalEqmBean dataBean);

	protected abstract IExternalEqmResponse createErrorResponse(
			String errorMessage);
}
