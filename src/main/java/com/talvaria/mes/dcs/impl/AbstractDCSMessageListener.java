/*
 * Base for a JMS request/reply listener. A subclass turns each incoming text message into an
 * XMLBeans object and then a bean, and reads the sender, receiver and "other information" entries
 * from it. The subclass's processRequest then produces a response. The response is written into a
 * reply object with sender and receiver swapped and sent to the request's JMSReplyTo with the same
 * correlation ID. Any failure in conversion or processing becomes an error reply. startReceiving
 * sets up the reply context and listener, so shutdown and sendReply depend on it having run first.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.IDCSMessageListener;
import com.talvaria.mes.dcs.ifc.IMessageSelector;
import com.talvaria.mes.dcs.ifc.OtherInformationType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.TransActionCodeEnumerationType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IResultContainer;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.communication.JMSCommunicationHandler;
import com.talvaria.mes.dcs.impl.communication.JMSCommunicationReceivingAndReplyingContext;
import com.talvaria.mes.dcs.impl.communication.MessageSelector;
import com.talvaria.mes.dcs.impl.communication.MsgOfHostSelectorFilterAdapter;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSAdapterConfiguration;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSProcessMessageException;
import com.talvaria.mes.dcs.impl.ui.XMLLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlObject;

/**
 * The three type parameters are the reply XML type, the request XML type and the bean the request
 * is converted into; subclasses supply every conversion between them through the abstract methods.
 */
public abstract class AbstractDCSMessageListener<XMLTypeToSend extends XmlObject, XMLTypeToReceive extends XmlObject, ReceivedType extends IBeanInterface> implements IDCSMessageListener {

	private static final Log LOGGER = LogFactory.getLog(AbstractDCSMessageListener.class);

	/**
	 * Passed in at construction; read for the host-only flag, the broker URL and the reply
	 * time-to-live.
	 */
	protected final IDCSAdapterConfiguration dcsAdapterConfiguration;
	protected final DCSMessageChannelType messageChannelType;
	/**
	 * Used both to derive the request queue ID and as the sender written into every reply.
	 */
	protected final String receiver;

	/**
	 * Stays null until initMessageContext runs from startReceiving; sendReplyXMLString and
	 * shutdown dereference it.
	 */
	private JMSCommunicationReceivingAndReplyingContext replyMessageContext;

	protected MessageListener messageListener;
	/**
	 * May be the caller's selector wrapped in a host filter; it is read when initMessageContext
	 * builds the context.
	 */
	private IMessageSelector messageSelector;

	protected AbstractDCSMessageListener(IDCSAdapterConfiguration dcsAdapterConfiguration, final DCSMessageChannelType messageChannelType, String receiver) {
		// Delegates with a MessageSelector built from null as the default selector.
		this(dcsAdapterConfiguration, messageChannelType, receiver, new MessageSelector(null));
	}

	protected AbstractDCSMessageListener(IDCSAdapterConfiguration dcsAdapterConfiguration, final DCSMessageChannelType messageChannelType, String receiver, IMessageSelector messageSelector) {
		this.dcsAdapterConfiguration = dcsAdapterConfiguration;
		this.messageChannelType = messageChannelType;
		this.receiver = receiver;
		// The host filter is applied only here, so a selector later given to setMessageSelector is
		// stored as given, without this wrapping.
		this.messageSelector = addFilterForMessagesIfConfigured(dcsAdapterConfiguration, messageSelector);
	}

	/**
	 * Only allowed while the current selector string is empty; otherwise it throws FieldAlreadySet
	 * with the existing string. It must run before startReceiving, because initMessageContext
	 * reads the field.
	 */
	protected void setMessageSelector(IMessageSelector messageSelector) {
		if (StringUtils.isNotEmpty(this.messageSelector.getMessageSelectorString())) {
			throw new DCSRuntimeException(new DCSErrorText("FieldAlreadySet"), this.messageSelector.getMessageSelectorString());
		}
		this.messageSelector = messageSelector;
	}

	protected JMSCommunicationReceivingAndReplyingContext getReplyMessageContext() {
		return replyMessageContext;
	}

	private static IMessageSelector addFilterForMessagesIfConfigured(IDCSAdapterConfiguration dcsAdapterConfiguration, IMessageSelector messageSelector) {
		// Wraps the selector only when the configuration is the extended type and its same-machine
		// flag is true; any other configuration keeps the selector unchanged.
		if (dcsAdapterConfiguration instanceof ExtendedDCSAdapterConfiguration && ((ExtendedDCSAdapterConfiguration) dcsAdapterConfiguration).getOnlyListenForMessagesFromSameMachine()) {
			return new MsgOfHostSelectorFilterAdapter(messageSelector);
		} else {
			return messageSelector;
		}
	}

	protected void initMessageContext() {
		// The queue to listen on is derived from the channel type and this listener's receiver
		// name.
		final String requestQueueID = messageChannelType.getQueueID(receiver);
		this.replyMessageContext = new JMSCommunicationReceivingAndReplyingContext(requestQueueID, messageSelector);
	}

	protected void initJMSMessageListener() {
		// The anonymous listener only forwards to sandboxedOnMessage, so the JMS callback sees the
		// error handling there rather than the raw onMessage.
		this.messageListener = new MessageListener() {
			@Override
			public void onMessage(Message jmsMessage) {
				sandboxedOnMessage(jmsMessage);
			}
		};
	}

	private void sandboxedOnMessage(Message jmsMessage) {

		// The debug log reads the content before the try block, so failures while reading it here
		// are not turned into error replies.
		if (LOGGER.isDebugEnabled()) {
			String jmsMessageContent = getJMSMessageContent(jmsMessage);
			LOGGER.debug("Received request: " + jmsMessageContent);
		}

		try {

			onMessage(jmsMessage);

		} catch (DCSProcessMessageException e) {
			// With no converted object attached, a reply is always attempted; otherwise the
			// subclass hook decides, as it does for normal replies.
			boolean shallSendReply = true;
			if (e.getDcsObject() != null) {
				shallSendReply = shallSendReply((ReceivedType) e.getDcsObject());
			}

			if (shallSendReply) {
				// The original request's sender is passed as the reply receiver and this
				// listener's receiver as the reply sender, matching the swap used for normal
				// replies.
				sendExceptionalErrorReply(jmsMessage, e.getErrorText(), e.getSenderOfRequest(), receiver);
			}
		} catch (RuntimeException e) {

			// Any other runtime exception carries no sender, so the error reply is addressed to
			// "Unknown"; the log includes the raw request and stack trace.
			final String errorMessage = getErrorText(e);
			final StringBuilder msg = new StringBuilder();
			msg.append("An exception occured on processing request. ").append(errorMessage);
			msg.append(DCSStringConstants.LINE_BREAK).append("Received request: ").append(getJMSMessageContent(jmsMessage));
			msg.append(DCSStringConstants.LINE_BREAK).append(getStackTrace(e));

			LOGGER.error(msg.toString());

			sendExceptionalErrorReply(jmsMessage, errorMessage, "Unknown", receiver);
		}

	}

	/**
	 * Runs in two phases, conversion and then processing; each failure is logged and rethrown as
	 * DCSProcessMessageException carrying the bean (if converted) and the sender (or "Unknown").
	 */
	protected void onMessage(Message jmsMessage) {

		final StringBuilder msg = new StringBuilder();
		// Shadows the field with a local copy; it is not used further in this method.
		final String receiver = this.receiver;
		String sender = "Unknown";
		ReceivedType receivedObj = null;

		// Conversion from JMS happens outside the try blocks, so its exceptions reach
		// sandboxedOnMessage's RuntimeException branch directly.
		final XMLTypeToReceive xmlObject = convertJMSToXMLObject(jmsMessage);
		XMLLogger.XML_LOGGER.listenerReceivedXmlRequest(xmlObject);

		Map<String, Object> otherInfoMap;

		final String requestContentPrefix = " Request content was: ";

		final String replyReceiver;
		try {
			// The bean is converted first, so if reading the other information or application area
			// fails, the exception still carries the bean for the shallSendReply decision.
			receivedObj = convertXMLObjectToDCS(xmlObject);
			otherInfoMap = this.getOtherInformations(xmlObject);

			final TransApplicationAreaType transApplicationArea = this.getApplicationAreaFromXML(xmlObject);

			// The request's receiver is kept to become the reply's sender. For example, a request
			// with sender "A" and receiver "B" yields a reply with sender "B" and receiver "A".
			replyReceiver = transApplicationArea.getReceiver();
			sender = transApplicationArea.getSender();
		} catch (DCSIllegalArgumentException e) {

			// Validation failures from the check helpers put their own message into the error
			// reply; the branch below uses a fixed generic text instead.
			LOGGER.error("Error on converting request. Request content was: " + xmlObject.toString(), e);
			throw new DCSProcessMessageException(receivedObj, getErrorText(e), sender);

		} catch (RuntimeException e) {

			// msg is still empty here; the processing phase below reuses the same builder.
			msg.append("Error on evaluating xml request. ");
			msg.append(DCSStringConstants.LINE_BREAK).append(e.getMessage());
			msg.append(DCSStringConstants.LINE_BREAK).append(requestContentPrefix).append(xmlObject.toString());
			msg.append(DCSStringConstants.LINE_BREAK).append(getStackTrace(e));

			LOGGER.error(msg.toString());

			throw new DCSProcessMessageException(receivedObj, DCSMessage.CONVERTING_XML_CONTENT_ERROR_MSG.getText(), sender);
		}

		try {
			// The request's sender is passed to the subclass as the reply sender argument.
			final IDCSResponse response = processRequest(sender, receivedObj, otherInfoMap);

			// An unsuccessful response is only logged here; it is still sent back below when
			// replies are wanted.
			if (!response.isReplySuccessful()) {
				final StringBuilder errorMsg = new StringBuilder();
				errorMsg.append("An error occurred on processing request: ").append(response.getReplyErrorMessage());
				errorMsg.append(" Request parameter: ").append(receivedObj.toString());

				LOGGER.error(errorMsg.toString());
			}

			// The send happens inside this try, so a failure while sending is also rethrown, and
			// sandboxedOnMessage then attempts an error reply.
			if (shallSendReply(receivedObj)) {
				//Send the response if it is intended (shallSendReply())
				sendResponse(response, jmsMessage, replyReceiver, sender);
			}

		} catch (RuntimeException e) {

			msg.append("Error on processing request. ");
			msg.append(DCSStringConstants.LINE_BREAK).append(e.getMessage());
			msg.append(DCSStringConstants.LINE_BREAK).append(requestContentPrefix).append(xmlObject.toString());
			msg.append(DCSStringConstants.LINE_BREAK).append(getStackTrace(e));

			LOGGER.error(msg.toString());

			throw new DCSProcessMessageException(receivedObj, getErrorText(e), sender);
		}
	}

	/**
	 * Hook, defaulting to true; both the normal and the error path ask it before replying.
	 */
	protected boolean shallSendReply(ReceivedType replyCandidate) {
		return true;
	}

	private void sendResponse(IDCSResponse response, Message requestMessage, String requestReceiver, String requestSender) {
		// Argument order is swapped on purpose: the request's sender becomes the reply receiver
		// and the request's receiver the reply sender by the time fillTransApplicationAreaOfReply
		// runs.
		XMLTypeToSend replyXmlObject = convertResponseToXMLObject(response, requestSender, requestReceiver);
		sendReply(requestMessage, replyXmlObject);
	}

	private Map<String, Object> getOtherInformations(XMLTypeToReceive xmlObject) {
		final OtherInformationsType otherInfos = getOtherInformationsFromXML(xmlObject);
		final Map<String, Object> otherInfoMap = convertOtherInformationsToMap(otherInfos);
		return otherInfoMap;
	}

	/**
	 * A blank message falls back to toString; for a NullPointerException without a message that is
	 * its class name, "java.lang.NullPointerException".
	 */
	private String getErrorText(Throwable throwable) {
		// Falls back to toString() if the message is blank
		final String errorMessage;
		if (!StringUtils.isBlank(throwable.getMessage())) {
			errorMessage = throwable.getMessage();
		} else {
			errorMessage = throwable.toString();
		}
		return errorMessage;
	}

	/**
	 * Any runtime failure while building or sending the error reply is logged and swallowed, so
	 * nothing escapes to the JMS callback from here.
	 */
	private void sendExceptionalErrorReply(Message requestMessage, String errorText, String requestReceiver, String requestSender) {

		//Address the reply just back to sender
		try {

			final IDCSResponse response = createEmptyResponse();
			// Setting the error text makes fillResponseCriteria choose action code 2 for this
			// reply.
			response.setReplyErrorMessage(errorText);

			final XMLTypeToSend xmlReplyObj = createXMLReplyObjectContainingCommonData(response, requestReceiver, requestSender);

			sendReply(requestMessage, xmlReplyObj);

		} catch (RuntimeException e) {
			StringBuilder msg = new StringBuilder();
			msg.append("Cannot send error reply because an exception occured. Error text of reply: '").append(errorText).append("'");
			msg.append(DCSStringConstants.LINE_BREAK).append("Catched exception: ");

			LOGGER.error(msg.toString(), e);
		}
	}

	private XMLTypeToSend convertResponseToXMLObject(IDCSResponse response, String requestReceiver, String requestSender) {
		XMLTypeToSend xmlResponse = createXMLReplyObjectContainingCommonData(response, requestReceiver, requestSender);
		xmlResponse = fillSpecificResponseDataToXMLObject(xmlResponse, response);
		return xmlResponse;
	}

	/**
	 * Builds the parts shared by normal and error replies in order: base object, application area,
	 * response criteria, then other information from the result.
	 */
	private XMLTypeToSend createXMLReplyObjectContainingCommonData(IDCSResponse response, String requestReceiver, String requestSender) {
		final XMLTypeToSend xmlResponse = createBasicXMLObjectToReply();

		fillTransApplicationAreaOfReply(xmlResponse, requestReceiver, requestSender);

		final TransResponseCriteriaType responseCriteria = getTransResponseCriteriaType(xmlResponse);
		fillResponseCriteria(responseCriteria, response.getReplyErrorMessage());

		// The result may be null; fillOtherInformationsInReply then adds nothing.
		final IResultContainer result = response.getResult();
		final OtherInformationsType otherInfos = getOtherInformationsType(xmlResponse);
		fillOtherInformationsInReply(result, otherInfos);

		return xmlResponse;
	}

	protected void fillTransApplicationAreaOfReply(XMLTypeToSend xmlObjToFill, String requestReceiver, String requestSender) {
		final TransApplicationAreaType transApplicationAreaType = getTransApplicationAreaType(xmlObjToFill);
		transApplicationAreaType.setSender(requestSender); //The sender of the reply is the replier (message direction is swapped!)
		transApplicationAreaType.setReceiver(requestReceiver); //The receiver of the reply is the original requester (message direction is swapped!)
	}

	/**
	 * The accessors below return parts of the given reply object that are filled in place, so they
	 * must belong to that object for the data to reach the reply.
	 */
	protected abstract XMLTypeToSend createBasicXMLObjectToReply();

	protected abstract TransApplicationAreaType getTransApplicationAreaType(final XMLTypeToSend basicXMLObject);

	protected abstract TransResponseCriteriaType getTransResponseCriteriaType(final XMLTypeToSend basicXMLObject);

	protected abstract OtherInformationsType getOtherInformationsType(final XMLTypeToSend basicXMLObject);

	/**
	 * Renders the full stack trace into a string so it can be added to the single log message.
	 */
	private static String getStackTrace(Throwable intThrowable) {
		final StringWriter stringWriter = new StringWriter();
		final PrintWriter writer = new PrintWriter(stringWriter);

		intThrowable.printStackTrace(writer);

		return stringWriter.toString();
	}

	/**
	 * Public, and called before any try block in onMessage.
	 */
	public abstract XMLTypeToReceive convertJMSToXMLObject(final Message intJMSRequest);

	protected abstract ReceivedType convertXMLObjectToDCS(final XMLTypeToReceive intXMLRequest);

	protected abstract OtherInformationsType getOtherInformationsFromXML(XMLTypeToReceive intXMLRequest);

	protected abstract TransApplicationAreaType getApplicationAreaFromXML(final XMLTypeToReceive intXMLRequest);

	/**
	 * The first argument is the sender of the request, taken from its application area.
	 */
	protected abstract IDCSResponse processRequest(String replySender, ReceivedType receivedObj, Map<String, Object> otherInfoMap);

	/**
	 * Hook for reply-specific data; by default the common reply is returned unchanged.
	 */
	protected XMLTypeToSend fillSpecificResponseDataToXMLObject(XMLTypeToSend xmlResponse, IDCSResponse response) {
		return xmlResponse;
	}

	/**
	 * Used only for error replies; the error text is set on it afterwards.
	 */
	protected abstract IDCSResponse createEmptyResponse();

	/**
	 * Methods to receive messages
	 */

	@Override
	public void startReceiving() throws DCSCommunicationException {
		// Order matters: the selector is checked before the context is built from it, and the
		// listener must exist before connections start delivering to it.
		checkSelectorPropertyIsValid();
		initMessageContext();
		initJMSMessageListener();
		replyMessageContext.startConnections(dcsAdapterConfiguration.getMessageBrokerURL(), messageListener);
	}

	/**
	 * Hook for subclasses to validate the selector; the default accepts anything.
	 */
	protected void checkSelectorPropertyIsValid() {
	}

	@Override
	public void shutdown() {
		// Requires startReceiving to have set the reply context first.
		replyMessageContext.close();
	}

	public void sendReply(Message requestMessage, XMLTypeToSend intObjectToSend) {
		XMLLogger.XML_LOGGER.listenerRepliesXml(intObjectToSend);

		sendReplyXMLString(requestMessage, intObjectToSend.toString());
	}

	protected final void sendReplyXMLString(Message requestMessage, String xmlReplyString) {
		// The reply goes to the request's JMSReplyTo rather than a configured queue.
		final Destination destination = getDestination(requestMessage);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Sending reply: " + xmlReplyString);
		}

		final ActiveMQTextMessage replyMessage = new ActiveMQTextMessage();
		try {

			// Copying the correlation ID lets the requester match this reply to its request.
			this.setCorrelationID(requestMessage, replyMessage);

			JMSCommunicationHandler.setJMSMessageContent(replyMessage, xmlReplyString);

			// The configured time-to-live is applied to every reply.
			replyMessageContext.sendReplyMessage(destination, dcsAdapterConfiguration.getMessageTimeToLive(), replyMessage);

		} catch (DCSCommunicationException e) {
			// Communication failures are wrapped without logging here; JMS failures below are
			// logged with both request and reply content first.
			final DCSErrorText errorText = new DCSErrorText("ReplyMessageError");
			throw new DCSRuntimeException(e, errorText, replyMessage);

		} catch (JMSException e) {

			StringBuilder errorToLoggerSB = new StringBuilder();
			errorToLoggerSB.append("Error on sending reply to xml request. ");
			errorToLoggerSB.append(DCSStringConstants.LINE_BREAK).append(getErrorText(e));
			errorToLoggerSB.append(DCSStringConstants.LINE_BREAK).append(" Request content was: ").append(requestMessage.toString());
			errorToLoggerSB.append(DCSStringConstants.LINE_BREAK).append(" Reply content was: ").append(xmlReplyString);
			errorToLoggerSB.append(DCSStringConstants.LINE_BREAK).append(getStackTrace(e));
			LOGGER.error(errorToLoggerSB.toString());

			final DCSErrorText errorText = new DCSErrorText("ReplyMessageError");
			throw new DCSRuntimeException(e, errorText, replyMessage);
		}

	}

	private void setCorrelationID(Message requestMessage, TextMessage replyMessage) throws JMSException {
		final String correlationId = requestMessage.getJMSCorrelationID();
		// Logged at info level, once per reply.
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Replied to correlationID: " + correlationId);
		}
		replyMessage.setJMSCorrelationID(correlationId);
	}

	protected Destination getDestination(Message requestMsg) {
		final Destination destination;
		try {
			/**
			 * Get the reply destination out of the signaling message
			 */
			destination = requestMsg.getJMSReplyTo();
		} catch (JMSException je) {
			final DCSErrorText errorText = new DCSErrorText("GetReplyDestinationError");
			throw new DCSRuntimeException(je, errorText, requestMsg);
		}
		return destination;
	}

	protected String getJMSMessageContent(Message jmsRequest) {
		// The cast requires a TextMessage; any other message type throws ClassCastException here.
		return JMSCommunicationHandler.getJMSMessageContent((TextMessage) jmsRequest);
	}

	protected void fillResponseCriteria(TransResponseCriteriaType responseCriteriaObj, final String errorText) {

		// Set the action code
		responseCriteriaObj.setActionCode(TransActionCodeEnumerationType.Enum.forInt(StringUtils.isEmpty(errorText) ? 1 : 2));

		// Set the error text
		if (errorText != null) {
			responseCriteriaObj.setStringValue(errorText);
		}
	}

	@SuppressWarnings("unchecked")
	private void fillOtherInformationsInReply(final IResultContainer intResultPart, final OtherInformationsType otherInfosType) {
		// Nothing is added when either the result or the reply's other-information part is null.
		if (intResultPart != null && otherInfosType != null) {
			final Map<String, Object> otherInfos = intResultPart.getOtherInformations();

			for (final Map.Entry<String, Object> curEntry : otherInfos.entrySet()) {
				final OtherInformationType otherInfoType = otherInfosType.addNewOtherInformation();
				otherInfoType.setID(curEntry.getKey());

				// Map each value to the matching XMLBeans type, unknown types as string
				if (curEntry.getValue() == null) {
					otherInfoType.setNilValueString();
				} else if (curEntry.getValue() instanceof String) {
					otherInfoType.setValueString(curEntry.getValue().toString());
				} else if (curEntry.getValue() instanceof Boolean) {
					otherInfoType.setValueBoolean((Boolean) curEntry.getValue());
				} else if (curEntry.getValue() instanceof Calendar) {
					otherInfoType.setValueDatetime((Calendar) curEntry.getValue());
				} else if (curEntry.getValue() instanceof BigInteger) {
					otherInfoType.setValueInteger((BigInteger) curEntry.getValue());
				} else if (curEntry.getValue() instanceof BigDecimal) {
					otherInfoType.setValueNumeric((BigDecimal) curEntry.getValue());
				} else {
					otherInfoType.setValueString(curEntry.getValue().toString());
				}

			}

		}
	}

	/**
	 * Reverse of the reply mapping. A null list gives an empty map, and a repeated ID keeps the
	 * last entry's value.
	 */
	protected Map<String, Object> convertOtherInformationsToMap(final OtherInformationsType otherInfos) {
		final Map<String, Object> intMap = new HashMap<>();

		if (otherInfos != null) {
			for (final OtherInformationType curOtherInfoType : otherInfos.getOtherInformationList()) {

				final String id = curOtherInfoType.getID();
				Object value = null;

				// The first set value wins, checked as boolean, datetime, integer, numeric, string
				// and then duration; an entry with none set maps its ID to null.
				if (curOtherInfoType.isSetValueBoolean()) {
					value = curOtherInfoType.getValueBoolean();
				} else if (curOtherInfoType.isSetValueDatetime()) {
					value = curOtherInfoType.getValueDatetime();
				} else if (curOtherInfoType.isSetValueInteger()) {
					value = curOtherInfoType.getValueInteger();
				} else if (curOtherInfoType.isSetValueNumeric()) {
					value = curOtherInfoType.getValueNumeric();
				} else if (curOtherInfoType.isSetValueString()) {
					value = curOtherInfoType.getValueString();
				} else if (curOtherInfoType.isSetValueDuration()) {
					value = curOtherInfoType.getValueDuration();
				}

				intMap.put(id, value);
			}
		}

		return intMap;
	}

	protected void checkStringValue(final String inputValue, final DCSErrorText errorText) {
		// Blank includes whitespace-only strings, so "  " is rejected like null or "".
		if (StringUtils.isBlank(inputValue)) {
			throw new DCSIllegalArgumentException(errorText);
		}
	}

	protected void checkObjectValue(final Object inputValue, final DCSErrorText errorText) {
		if (inputValue == null) {
			throw new DCSIllegalArgumentException(errorText);
		}
	}

	/**
	 * Same blank test as checkStringValue, but passes the extra values along to the error text.
	 */
	protected void checkSelectorPropertyNotEmpty(final CharSequence inputValue, final DCSErrorText errorText, final Object... errorValues) {
		if (StringUtils.isBlank(inputValue)) {
			throw new DCSIllegalArgumentException(errorText, errorValues);
		}
	}

}
