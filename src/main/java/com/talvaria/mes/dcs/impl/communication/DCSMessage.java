package com.talvaria.mes.dcs.impl.communication;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSWrongXMLDocumentException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * <p>
 * This class wraps a XML-Object to send to the DCS.
 * </p>
 * 
 */
public abstract class DCSMessage<ClassToSend extends XmlObject, ClassToReceive extends XmlObject> {
	/**
	 * This is the property name under which getPropertyContextValue is meant to be used as a
	 * selector value.
	 */
	public static final String MESSAGE_CONTEXT_PROPERTY_KEY = "MessageContextPropertyKey";

	/**
	 *  error text
	 */
	public static final DCSErrorText CONVERTING_XML_STRING_ERROR_MSG = new DCSErrorText("ConvertingXMLStringToXMLObjectFailed");
	/**
	 *  error text
	 */
	public static final DCSErrorText CONVERTING_XML_CONTENT_ERROR_MSG = new DCSErrorText("ConvertingXMLObjectToDCSObjectFailed");

	/** receiver name of the message */
	private final String dcsReceiverName;
	/** XML-Object to send */
	private final ClassToSend xmlObjectToSend;
	/** message channel type */
	private final DCSMessageChannelType messageChannelType;

	/** XML-Object received from the DCS as answer for the sent Object, is null so long no answer was received */
	private ClassToReceive xmlObjectReceived = null;
	/** Error that occurred during communication, is null so long the communication was successful */
	private DCSCommunicationException communicationException;

	/**
	 * <p> 
	 * Constructor for DCSMessage. 
	 * </p>
	 * 
	 * @param dcsReceiverName   receiver name of the message
	 * @param objectToSend      XML-Object to send
	 * @param messageChannelType  message channel type
	 */
	DCSMessage(String dcsReceiverName, ClassToSend objectToSend, DCSMessageChannelType messageChannelType) {
		// Package-private, so instances are created inside this package, through the subclasses
		// built by DCSMessageChannelType.createMessage.
		super();
		this.dcsReceiverName = dcsReceiverName;
		this.xmlObjectToSend = objectToSend;
		this.messageChannelType = messageChannelType;
	}

	/**
	 * <p>
	 * Getter for XML-Object to send.
	 * </p>
	 * 
	 * @return     XML-Object to send, @see {@link #xmlObjectToSend}
	 */
	ClassToSend getObjectToSend() {
		return xmlObjectToSend;
	}

	/**
	 * Getter for message context property value
	 * 
	 * @return the context property value of the message, @see {@link #MESSAGE_CONTEXT_PROPERTY_KEY}
	 */
	String getPropertyContextValue() {
		// By default a message has no context property value. Only ProcessDCSEventMessage
		// overrides this.
		return null;
	}

	/**
	 * <p>
	 * Getter for message channel type. 
	 * </p>
	 * 
	 * @return     message channel type, @see {@link DCSMessageChannelType}
	 */
	DCSMessageChannelType getMessageChannelType() {
		return messageChannelType;
	}

	/**
	 * <p>
	 * Getter for receiver name of the message.
	 * </p>
	 * 
	 * @return     receiver name of the message, @see {@link #dcsReceiverName}
	 */
	String getReceiverName() {
		return dcsReceiverName;
	}

	/**
	 * <p>
	 * Getter for queue ID of message channel type.
	 * </p>
	 * 
	 * @return     queue ID of message channel type, @see {@link DCSMessageChannelType#getQueueID(String)}
	 */
	String getMessageChannelQueueID() {
		// The queue ID is derived from the receiver name and the channel. For example, receiver
		// "R1" on PROCESS_ORDER_CONTEXT_REQUEST gives "DCSRequest_R1_ProcessOrderContext".
		return messageChannelType.getQueueID(dcsReceiverName);
	}

	protected abstract ClassToReceive convertToObjectReceived(String receivedText) throws XmlException;

	/**
	 * <p>
	 * Setter for XML-Object received from the DCS as answer for the {@link #xmlObjectToSend}.
	 * </p>
	 * 
	 * @param receivedText    received XML text to convert and set
	 * @throws DCSCommunicationException
	 */
	void setObjectReceived(String receivedText) throws DCSCommunicationException {
		try {
			// If parsing throws, xmlObjectReceived keeps its previous value, which is null when no
			// reply has been set yet.
			xmlObjectReceived = convertToObjectReceived(receivedText);
		} catch (XmlException ex) {
			// The exception carries the simple name of the class found for parameter index 1, plus
			// the raw received text, so the failed reply can be traced.
			final Class clazz =  DCSServiceFactory.getClassParameter(this.getClass(), 1);
			throw new DCSWrongXMLDocumentException(CONVERTING_XML_STRING_ERROR_MSG, ex, clazz.getSimpleName(), receivedText);
		}
	}

	/**
	 * <p>
	 * Getter for XML-Object received from the DCS as answer for the {@link #xmlObjectToSend}.
	 * </p>
	 * 
	 * @return     XML-Object received from the DCS as answer for the {@link #xmlObjectToSend}, @see {@link #xmlObjectReceived}
	 */
	public ClassToReceive getObjectReceived() {
		return xmlObjectReceived;
	}

	/**
	 * <p>
	 * Setter for occurred error during communication.
	 * </p>
	 * 
	 * @param communicationException    {@link DCSCommunicationException} that occurred during communication with the DCS
	 */
	void setCommunicationError(DCSCommunicationException communicationException) {
		// Passing null here makes wasCommunicationSuccessful return true again.
		this.communicationException = communicationException;
	}

	/**
	 * <p>
	 * Getter for occurred error during communication.
	 * </p>
	 * 
	 * @return     {@link DCSCommunicationException} that occurred during communication with the DCS or null
	 */
	public DCSCommunicationException getCommunicationError() {
		return communicationException;
	}

	/**
	 * <p>
	 * Returns the communication state with the DCS.
	 * </p>
	 * 
	 * @return     true... if no DCSCommunicationException was set otherwise false
	 */
	public boolean wasCommunicationSuccessful() {
		return this.communicationException == null;
	}
	
	@Override
	public String toString() {
		// Also uses the queue ID, so the text shows both the target queue and the type of the
		// document sent.
		return "DCS message to queue '"+getMessageChannelQueueID()+"' ("+xmlObjectToSend.getClass().getSimpleName()+")";
	}
	
	/**
	 * creates the correct string format to be used as value for {@link #MESSAGE_CONTEXT_PROPERTY_KEY}
	 * 
	 * @param batchID batch ID
	 * @param materialID material ID
	 * @param identifier message event identifier
	 * @return the selector value, or null if any of the parts is blank
	 */
	public static String buildSelectorPropertyValue(String batchID, String materialID, String identifier) {
		// All three parts are required. If any one is null, empty or whitespace, no selector is
		// built.
		if (StringUtils.isBlank(batchID) || StringUtils.isBlank(materialID) || StringUtils.isBlank(identifier)) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		// Parts are joined with "/". For example, batch "B1", material "M1" and identifier "E7"
		// give "B1/M1/E7".
		sb.append(batchID).append("/").append(materialID).append("/").append(identifier);

		return sb.toString();
	}
}
