package com.talvaria.mes.commons.messaging.ifc;

/**
 * interface for all message which are order related, means that they are related to a process order.<br/>
 * {@link #getProcessOrderItemKey()} needs to be implemented to provide this relation.
 */
public interface IOrderRelatedMessage {

  /**
   * MessageProperty key for the process order item key.
   */
  String MESSAGE_PROPERTY_KEY_PROCESS_ORDER_ITEM_KEY = "ProcessOrderItemKey";

  /**
   * Get the process order item key to use for load balancing if the message type is a order related message, otherwise
   * 'null' should be returned. {@link BaseAbstractReplyWorker} will use this key to distribute messages to server nodes.
   * <p/>
   * The order will get a control method defined which will always be executed on the same server. the order related messages related to this order
   * will be distributed to the same server to prevent any concurrent processing.
   *
   * @return the process order key if the message is order related or, in case of a non order related message, 'null'
   */
  Long getProcessOrderItemKey();
}
