package com.talvaria.mes.services.externaleqm.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/**
 * The enumeration of channel to which messages for external eqm requests can be sent.
 */
public enum ExternalEqmMessageChannel {
  /** Defines the queue in which requests to trigger graph transition via external eqm are sent. */
  PROCESS_TRIGGER_GRAPH_TRANSITION_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

  /** Defines the queue in which requests to get the status of a library execution via external eqm is sent. */
  GET_GRAPH_STATUS_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

  /** Defines the queue in which requests to change the property value of an equipment destination are sent. */
  CHANGE_PROPERTY_VALUE_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

  /** Defines the queue in which requests to get the property value of an equipment destination are sent. */
  GET_PROPERTY_VALUE_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

  /** Defines the queue in which processing request for bind equipment destinations are sent. */
  PROCESS_BIND_EQUIPMENT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

  /** Defines the queue in which processing request for release equipment destinations are sent. */
  PROCESS_RELEASE_EQUIPMENT_REQUEST(MessageChannelType.QUEUE4POINT2POINT);

  /** The type of this message channel */
  private final MessageChannelType messageChannelType;

  /**
   * Creates a new <code>ExternalEqmMessageChannel</code> instance.
   * 
   * @param type
   *          the type of the channel
   */
  private ExternalEqmMessageChannel(final MessageChannelType type) {
    // Every constant passes QUEUE4POINT2POINT. The factory uses each constant's name() as the
    // channel name, so renaming a constant changes the queue that is addressed.
    messageChannelType = type;
  }

  /**
   * Gets the messageChannelType
   * 
   * @return the messageChannelType
   */
  public MessageChannelType getChannelType() {
    return messageChannelType;
  }

}
