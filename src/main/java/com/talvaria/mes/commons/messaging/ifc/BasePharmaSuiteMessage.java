package com.talvaria.mes.commons.messaging.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Topic;

import org.apache.activemq.command.ActiveMQMapMessage;
import org.fusesource.hawtbuf.UTF8Buffer;

/**
 * base class for all PharmaSuite messages
 */
public class BasePharmaSuiteMessage implements IPharmaSuiteMessage {

  /**
   * Must be non-null: toJMSMessage and toString dereference it without a check.
   */
  private final IMessageType type;
  private String replyErrorMessage = null;
  private final Message receivedJMSMessage;
  /**
   * Separate from receivedJMSMessage and mutable through setJMSMessageInfo; toString shows both
   * when both are set.
   */
  private Message infoJMSMessage;

  /**
   * constructor
   */
  public BasePharmaSuiteMessage(IMessageType messageType) {
    this(messageType, null, null);
  }

  /**
   * constructor
   */
  public BasePharmaSuiteMessage(IMessageType messageType, Message jmsMessage) {
    this(messageType, null, jmsMessage);
  }

  /**
   * constructor
   */
  public BasePharmaSuiteMessage(IMessageType messageType, String localizedReplyErrorMessage) {
    this(messageType, localizedReplyErrorMessage, null);
  }

  /**
   * constructor
   */
  public BasePharmaSuiteMessage(IMessageType messageType, String localizedReplyErrorMessage, Message jmsMessage) {
    type = messageType;
    replyErrorMessage = localizedReplyErrorMessage;
    receivedJMSMessage = jmsMessage;
  }

  /**
   * Get our type info
   *
   * @return Type info for this message
   */
  public IMessageType getMessageType() {
    return type;
  }

  /**
   * set the reply error  message.
   *
   * @param localizedReplyErrorMessage the error message or null if reply was successful
   */
  public void setReplyErrorMessage(String localizedReplyErrorMessage) {
    replyErrorMessage = localizedReplyErrorMessage;
  }

  /**
   * Get the reply error message if any available.
   *
   * @return the error message or null if reply was successful
   */
  public String getReplyErrorMessage() {
    return replyErrorMessage;
  }


  /**
   * Convenience method for determine if the requested reply of this message was successful.<br/>
   * Use this to skip testing {@link BasePharmaSuiteMessage#getReplyErrorMessage()} is null.
   */
  public boolean isReplySuccessful() {
    return replyErrorMessage == null;
  }

  /**
   * create a JMS message
   */
  public Message toJMSMessage() {

    // Always an ActiveMQMapMessage, because putMapEntryToMessage casts to that class; subclasses
    // adding map entries depend on this.
    final ActiveMQMapMessage message = new ActiveMQMapMessage();

    try {
      message.setStringProperty(MESSAGE_TYPE_PROPERTY_KEY, type.getMessageType());
      // A successful reply is represented by a null error message; fromJMSMessage reads this
      // property back on the receiving side.
      message.setStringProperty(REPLY_ERROR_MESSAGE_PROPERTY_KEY, replyErrorMessage);
    } catch (JMSException e) {
      throw new MESRuntimeException(e);
    }

    return message;
  }

  /**
   * puts an entry into the map message
   */
  protected void putMapEntryToMessage(final Message message, final String key, final String value) throws JMSException {
    ((ActiveMQMapMessage) message).setString(key, value);
  }

  /**
   * gets a String value from a Map entry
   */
  protected String getStringValueFromJMSMapEntry(final Map.Entry<String, Object> entry) {
    // Values written with setString are expected to come back as UTF8Buffer; any other value type
    // fails this cast with a ClassCastException.
    final UTF8Buffer bufferValue = (UTF8Buffer) entry.getValue();
    return (bufferValue != null) ? bufferValue.toString() : null;
  }

  /**
   * interpret all relevant properties of the JMS message.
   */
  public IPharmaSuiteMessage fromJMSMessage(final Message message) {

    // The result is always a plain BasePharmaSuiteMessage built only from the JMS message; nothing
    // of this instance is carried over.
    IPharmaSuiteMessage messageNew = null;

    try {
      final String msgTypeString = message.getStringProperty(MESSAGE_TYPE_PROPERTY_KEY);
      String channel = null;
      MessageChannelType channelType = null;
      // If the destination is neither a Queue nor a Topic (for example null), channel and
      // channelType stay null.
      if (message.getJMSDestination() instanceof Queue) {
        channel = ((Queue) message.getJMSDestination()).getQueueName();
        channelType = MessageChannelType.QUEUE4POINT2POINT;

      } else if (message.getJMSDestination() instanceof Topic) {
        channel = ((Topic) message.getJMSDestination()).getTopicName();
        channelType = MessageChannelType.TOPIC4BROADCAST;
      }

      final MessageTypeBean msgType = new MessageTypeBean(msgTypeString, channel, channelType);
      final String errorMsg = message.getStringProperty(REPLY_ERROR_MESSAGE_PROPERTY_KEY);
      // The received JMS message is kept so that getReceivedJMSMessage can expose it later.
      messageNew = new BasePharmaSuiteMessage(msgType, errorMsg, message);
    } catch (JMSException e) {
      throw new MESRuntimeException(e);
    }

    return messageNew;
  }

  /**
   * printable presentation
   */
  @Override
  public String toString() {

    final StringBuilder builder = new StringBuilder("IPharmaSuiteMessage(" + getClass().getSimpleName() + "): ");
    builder.append("Type='" + this.type.getMessageType() + "' ");
    builder.append("Channel='" + this.type.getMessageChannel() + "' ");
    builder.append("Channel Type='" + this.type.getMessageChannelType() + "' ");
    builder.append("Class='" + this.getClass().getName() + "' ");
    builder.append("ReplyErrorMessage='" + this.getReplyErrorMessage() + "' ");

    // Both set gives "info / received", one set gives that one alone, neither set prints "null".
    String jmsMsg = null;
    if (this.getJMSMessageInfo() != null) {
      if (this.getReceivedJMSMessage() != null) {
        jmsMsg = this.getJMSMessageInfo() + " / " + this.getReceivedJMSMessage();
      } else {
        jmsMsg = this.getJMSMessageInfo().toString();
      }
    } else {
      if (this.getReceivedJMSMessage() != null) {
        jmsMsg = this.getReceivedJMSMessage().toString();
      }
    }
    builder.append("JMS Message='" + jmsMsg + "' ");

    return builder.toString();
  }

  /**
   * returns the initial JMS message (i.e. the underlying received message)
   */
  public final Message getReceivedJMSMessage() {
    return receivedJMSMessage;
  }


  public Message getJMSMessageInfo() {
    return infoJMSMessage;
  }

  public void setJMSMessageInfo(Message jmsMessage) {
    this.infoJMSMessage = jmsMessage;
  }

  /**
   * send the prepared message, setup all relevant to send JMS message info
   */
  public void send() throws JMSException {
    MessagingActivity.getInstance().send(this);
  }

  /**
   * send the prepared message and listen for reply, setup all relevant JMS message info.<br/>
   * The reply will be processed asynchronously by the given <code>replyListener</code>.
   *
   * @param replyListener the reply listener (can be <code>null</code>)
   */
  public void sendAndListen4Reply(PharmaSuiteMessageListener replyListener) throws JMSException {
    MessagingActivity.getInstance().sendAndListen4Reply(this, replyListener);
  }

  /**
   * get a Long property of the message
   *
   * @param message     message we want to examine
   * @param propertyKey key to get property
   * @return Always returns a valid Long value (or <code>null</code>).
   * @throws JMSException if it can't be handled
   */
  protected Long getLongProperty(final Message message, final String propertyKey) throws JMSException {

    // Checked first because JMS treats getLongProperty on a missing property as a null string and
    // throws NumberFormatException.
    if (message.getObjectProperty(propertyKey) == null) {
      return null;
    }
    return message.getLongProperty(propertyKey);
  }

  /**
   * set Long property for the message
   *
   * @param message     message we want to modify
   * @param propertyKey key to set property
   * @param value       value for property
   * @throws JMSException if an internal error occurs
   */
  protected void setLongProperty(final Message message, final String propertyKey, Long value) throws JMSException {

    // Null is encoded as an absent property, which is why the getters return null when the key is
    // missing.
    if (value != null) {
      message.setLongProperty(propertyKey, value);
    }
  }

  /**
   * get a Time property of the message
   *
   * @param message     message we want to examine
   * @param propertyKey key to get property
   * @return Always returns a valid Time value otherwise returns <code>null</code>).
   * @throws JMSException if the object is 'null' or if it can't be handled
   */
  protected Time getTimeProperty(final Message message, final String propertyKey) throws JMSException {

    if (message.propertyExists(propertyKey)) {

      // Zero or negative values become null, so the epoch itself cannot be carried as a time.
      final long msValue = message.getLongProperty(propertyKey);

      if (msValue <= 0) {
        return null;
      }
      // The Calendar uses the receiver's default time zone; only the instant travels in the
      // message.
      final Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(msValue));
      return new Time(calendar);
    }

    return null;
  }

  /**
   * set Time property for the message
   *
   * @param message     message we want to modify
   * @param propertyKey key to set property
   * @param value       value for property
   * @throws JMSException if an internal error occurs
   */
  protected void setTimeProperty(final Message message, final String propertyKey, Time value) throws JMSException {

    if (value != null) {
      // Stored as epoch milliseconds, the form getTimeProperty expects.
      message.setLongProperty(propertyKey, value.getCalendar().getTimeInMillis());
    }
  }

  /**
   * get a {@link MESDuration} property of the message.
   *
   * @param message     message to read info from
   * @param propertyKey key to get property
   * @return Always returns a valid {@link MESDuration} if available in the received message.
   */
  protected MESDuration getDurationProperty(final Message message, final String propertyKey) throws JMSException {

    final Long serializedDuration = getLongProperty(message, propertyKey);

    if (serializedDuration != null) {
      // The long encoding is defined by MESDuration.toLong and fromLong, so both sides must use
      // this pair.
      return MESDuration.fromLong(serializedDuration);
    }
    return null;
  }

  /**
   * set a {@link MESDuration} property of the message. Will not set the property if the value is 'null'.
   *
   * @param message     message to modify
   * @param propertyKey key to set property
   * @param value       value to set
   */
  protected void setDurationProperty(final Message message, final String propertyKey, MESDuration value) throws JMSException {

    if (value != null) {
      message.setLongProperty(propertyKey, MESDuration.toLong(value));
    }
  }

  /**
   * get a {@link IMESChoiceElement} property of the message
   *
   * @param message                  message to read info from
   * @param propertyKey              key to get property
   * @param choiceElementNameInModel the choice element list name as it is defined in the model
   * @return Always returns a valid {@link IMESChoiceElement} if available in the received message.
   */
  protected IMESChoiceElement getChoiceListProperty(final Message message, final String propertyKey, final String choiceElementNameInModel)
      throws JMSException {

    final Long elementValue = getLongProperty(message, propertyKey);

    if (elementValue != null) {
      // Only the numeric element value travels, so the reader must pass the same choice list name
      // the sender used.
      return MESChoiceListHelper.getChoiceElement(choiceElementNameInModel, elementValue);
    }
    return null;
  }

  /**
   * set a {@link IMESChoiceElement} property of the message
   *
   * @param message      message to modify
   * @param propertyKey  key to set property
   * @param choiceValues choices
   */
  protected void setChoiceElementProperty(final Message message, final String propertyKey, IMESChoiceElement choiceValues) throws JMSException {

    if (choiceValues != null) {
      message.setLongProperty(propertyKey, choiceValues.getValue());
    }
  }

  /**
   * get an Enum property of the message
   *
   * @param message     message to read info from
   * @param propertyKey key to get property
   * @param enumClass   the java enum class of this property value
   * @return Always returns a valid {@link Enum} if available in the received message.
   * @throws JMSException if an unparsable value is found in message
   */
  protected <E extends Enum<E>> E getEnumProperty(final Message message, final String propertyKey, final Class<E> enumClass)
      throws JMSException {

    E value = null;
    final Long enumValue = getLongProperty(message, propertyKey);

    if (enumValue != null) {
      // The long is used as an ordinal index, so sender and receiver need the same constant order.
      value = enumClass.getEnumConstants()[enumValue.intValue()];
    }

    return value;
  }

  /**
   * set an Enum property of the message
   *
   * @param message     message to modify
   * @param propertyKey key to set property
   * @param enumValue   value of Enum
   */
  protected <E extends Enum<E>> void setEnumProperty(final Message message, final String propertyKey, Enum<E> enumValue) throws JMSException {

    if (enumValue != null) {
      // Writes the ordinal, not the name, so reordering or inserting constants changes the meaning
      // of values already in transit.
      message.setLongProperty(propertyKey, enumValue.ordinal());
    }
  }

  /**
   * get a list property of the message
   *
   * @param message     message we want to examine
   * @param propertyKey key to get property
   * @param <T>         Class name of the list elements.
   * @return Always returns a valid list, used for example for ChoiceLists as generic list.<br/>
   * If the {@code message} does not contain the {@code propertyKey}, we return an empty list instead of {@code null}.
   * @throws JMSException if the object can't be handled
   */
  protected <T extends Serializable> List<T> getListProperty(final Message message, final String propertyKey) throws JMSException {

    final List<T> list;
    if (message.propertyExists(propertyKey)) {
      // The cast is unchecked, so a wrong element type surfaces as a ClassCastException only when
      // an element is read.
      list = (List<T>) message.getObjectProperty(propertyKey);
    } else {
      // A missing key yields an immutable empty list; callers must not add to it.
      list = Collections.emptyList();
    }
    return list;
  }

  /**
   * set List property for the message
   *
   * @param message     message we want to modify
   * @param propertyKey key to set property
   * @param value       value for property
   * @throws JMSException if the object can't be handled
   */
  protected <T extends Serializable> void setListProperty(final Message message, final String propertyKey, List<T> value)
      throws JMSException {

    if (value != null) {
      message.setObjectProperty(propertyKey, value);
    }
  }
}
