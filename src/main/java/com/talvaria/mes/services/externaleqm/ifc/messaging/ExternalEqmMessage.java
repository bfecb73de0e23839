package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Represents the data of an external eqm request message, which is received in a queue and processed by PharmaSuite.
 * These messages are always initiated by an external system, which requests the state of library execution for given
 * destinations or triggers new PharmaSuite graph transitions. PharmaSuite validates the transmitted data to process the
 * request and answers with another message, which contains a success result together with response data or an error
 * message.
 * <p>
 * 
 * @param XMLType
 *            the type of the xml document which should be processed for the sent message
 */
public class ExternalEqmMessage<XMLType extends XmlObject> extends BasePharmaSuiteMessage {
  /** This instance's logger */
  private static final Log LOGGER = LogFactory.getLog(ExternalEqmMessage.class);

  /** The content of the JMS message represented as XML object */
  private XMLType xmlObject;

  /**
   * Creates a new {@link ExternalEqmMessage} instance
   * 
   * @param messageType
   *          the type of the message
   * @param jmsMessage
   *          the message received as a JMS message.
   * @param theXMLObject
   *          the XML object which represents the data
   */
  ExternalEqmMessage(IMessageType messageType, Message jmsMessage, XMLType theXMLObject) {
    // Without a reply error message, invalid XML is rejected for every message type except the
    // trigger graph transition request.
    this(messageType, null, jmsMessage, theXMLObject);
  }

  /**
   * Creates a new {@link ExternalEqmMessage} instance
   * 
   * @param messageType
   *          the type of the message
   * @param errorReplyMessage
   *          the error message received in a reply message or <code>null</code> if in the reply no error occurred
   * @param jmsMessage
   *          the message received as a JMS message.
   * @param theXMLObject
   *          the XML object which represents the data
   */
  ExternalEqmMessage(IMessageType messageType, String errorReplyMessage, Message jmsMessage, XMLType theXMLObject) {
    // The base class keeps the type, the reply error text and the JMS message. The XML object is
    // stored before validation, so a rejected message is never returned to callers.
    super(messageType, errorReplyMessage, jmsMessage);
    this.xmlObject = theXMLObject;

    // Template messages are built with a null XML object and skip validation entirely.
    if (xmlObject != null) { // only needed if not a template message
      XmlValidationHelper.XmlValidationResult result = XmlValidationHelper.validateXmlDocument(xmlObject, LOGGER,
          "External eqm request message " + xmlObject.getClass().getSimpleName() + " XML");
      // A reply that carries an error message may hold incomplete XML, so validation failures are
      // ignored whenever errorReplyMessage is non-null.
      if (errorReplyMessage == null && !result.isValid()) {
        // invalid XML is only accepted for the trigger graph transition request
        if (!ExternalEqmMessageFactory.TRIGGER_GRAPH_TRANSITION_REQUEST.equals(messageType)) {
          // The error list is appended so the exception shows each schema violation, not just the
          // fact of failure.
          throw new MESRuntimeException("XML is not valid" + result.getErrorList().toString());
        }
      }
    }
  } // END constructor ExternalEqmMessage

  /**
   * {@inheritDoc}
   * 
   */
  public Message toJMSMessage() {
    // Every call builds a fresh ActiveMQTextMessage. The property keys below must match the ones
    // fromJMSMessage reads back.
    ActiveMQTextMessage jmsMessage = new ActiveMQTextMessage();
    try {
      // set header
      jmsMessage.setStringProperty("MessageTypePropertyKey", getMessageType().getMessageType());
      // Read back by fromJMSMessage under the same key to rebuild the reply error state on the
      // receiving side.
      jmsMessage.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());

    } catch (JMSException ex) {
      throw new MESRuntimeException(ex);
    }

    // set body
    setJMSMessageText(jmsMessage, getXMLObject().toString());
    return jmsMessage;
  } // END toJMSMessage

  /**
   * {@inheritDoc}
   * 
   */
  @SuppressWarnings("unchecked")
  public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
    try {
      // Non-text messages are rejected. The IllegalArgumentException is wrapped into an
      // MESRuntimeException by the catch below.
      if (jmsMessage instanceof TextMessage) {
        // Parsing happens before construction, so malformed text fails here, while well-formed but
        // schema-invalid XML fails in the constructor.
        XMLType newXMLObject = parseXmlString(getJMSMessageText(jmsMessage));
        String replyErrorMessage = jmsMessage.getStringProperty("ReplyErrorMessage");
        // The message type comes from this instance, not from the received header, so the instance
        // this is called on decides how the reply is validated. This instance stays unchanged.
        return new ExternalEqmMessage(getMessageType(), replyErrorMessage, jmsMessage, newXMLObject);
      } else {
        throw new IllegalArgumentException("Message must be a TextMessage.");
      }

    } catch (RuntimeException | JMSException ex) {
      // Validation errors from the constructor, which are already MESRuntimeExceptions, are
      // wrapped once more here.
      throw new MESRuntimeException(ex);
    }
  } // END fromJMSMessage

  /**
   * Returns the XMLObject represented by the given String content.
   *
   * @param xmlString
   *          the String to convert
   * @return the XMLType
   */
  @SuppressWarnings("unchecked")
  private XMLType parseXmlString(String xmlString) {
    XMLType newXMLObject;
    try {
      // The generic cast is not checked at runtime, so a document of another type only fails where
      // its typed content is used.
      newXMLObject = (XMLType) XmlObject.Factory.parse(xmlString);
    } catch (XmlException ex) {
      throw new MESRuntimeException("conversion of JMS message to XML document failed", ex);
    }
    return newXMLObject;
  }

  /**
   * @return the xmlObject
   */
  public XMLType getXMLObject() {
    return xmlObject;
  } // END getXMLObject

  /**
   * Sets the text of a TextMessage.
   * 
   * @param jmsMessage
   *          the message to set the text for
   * @param content
   *          the text to set
   */
  private void setJMSMessageText(TextMessage jmsMessage, String content) {
    try {
      jmsMessage.setText(content);
    } catch (JMSException ex) {
      throw new MESRuntimeException("Error setting JMS message text", ex);
    }
  } // END setJMSMessageText

  /**
   * Reads the text of a JMS message.
   * 
   * @param jmsMessage
   *          the JMS message to read the message text from
   * @return the content of the message
   */
  private String getJMSMessageText(Message jmsMessage) {
    // Repeats the TextMessage check so this helper does not depend on the caller having checked.
    if (jmsMessage instanceof TextMessage) {
      try {
        return ((TextMessage) jmsMessage).getText();
      } catch (JMSException ex) {
        throw new MESRuntimeException("Get text of the received JMS message failed", ex);
      }
    } else {
      throw new MESRuntimeException("JMS message must be a TextMessage");
    }
  } // END getJMSMessageText

  /** {@inheritDoc} */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(super.toString());
    result.append("xmlObject=");
    // Template messages have no XML object and show "n/a".
    result.append(xmlObject != null ? xmlObject.getClass().getSimpleName() : "n/a");
    result.append(" ");
    return result.toString();
  } // END toString
}
