package com.talvaria.mes.commons.messaging.ifc;

import javax.jms.Message;

/**
 * this is the contract which all IPharmaSuiteMessage implementations needs to fulfill
 */
public interface IPharmaSuiteMessage {

  /**
   * Both sender and receiver must use these exact property names, because fromJMSMessage reads
   * them back by key.
   */
  String MESSAGE_TYPE_PROPERTY_KEY = "MessageTypePropertyKey";
  String REPLY_ERROR_MESSAGE_PROPERTY_KEY = "ReplyErrorMessage";

  /**
   * get the message type for this message
   */
  IMessageType getMessageType();

  /**
   * set the reply error  message.
   *
   * @param localizedReplyErrorMessage the error message or null if reply was successful
   */
  void setReplyErrorMessage(String localizedReplyErrorMessage);

  /**
   * Get the reply error message if any available.
   *
   * @return the error message or null if reply was successful
   */
  String getReplyErrorMessage();

  /**
   * Convenience method for determine if the requested reply of this message was successful.<br/>
   * Use this to skip testing {@link BasePharmaSuiteMessage#getReplyErrorMessage()} is null.
   */
  boolean isReplySuccessful();

  /**
   * create a JMS message
   */
  Message toJMSMessage();

  /**
   * create a  message from a received JMS message
   */
  IPharmaSuiteMessage fromJMSMessage(final Message message);

  /**
   * returns the original received JMS message (i.e. the underlying received message)
   */
  Message getReceivedJMSMessage();


  /**
   * Holds a JMS message separate from the received one; BasePharmaSuiteMessage includes both in
   * toString.
   */
  Message getJMSMessageInfo();

  void setJMSMessageInfo(Message JMSMessageInfo);
}
