package com.talvaria.mes.commons.messaging.ifc;

/**
 * list of all message channels
 */
public enum MessageChannel {

  /*
   Topic messages which are broadcasts to the Server nodes
    */
  CONTROL_RECIPE_STATUS_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  UNIT_PROCDURE_STATUS_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  OPERATION_STATUS_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  EXCEPTION_AND_COMMENT_STATUS_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  BATCH_STATUS_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  SERVER_STATUS_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  SERVER_HEARTBEAT_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  WORKFLOW_ORDER_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  SUBLOT_PRODUCED_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  OUTPUT_POSITION_COMPLETED_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  STATION_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  /*
  Messages which get a reply and so the broker will ensure that they get processed and the reply will be
  sent back to the sender of the request.
   */
  CONTROL_RECIPE_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  UNIT_PROCDURE_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  OPERATION_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  EXCEPTION_AND_COMMENT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  SERVER_STATUS_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  SERVER_PING_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  SYNCHRONIZE_EVENT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
  /**
   * This one is a topic even though it is listed with the requests; the channel type, not the
   * position in the list, decides delivery.
   */
  SYNCHRONIZE_EVENT_ABORT_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
  PS_APPLICATION_REQUEST(MessageChannelType.QUEUE4POINT2POINT);

  /**
   * Fixed per constant here, whereas fromJMSMessage derives the channel type from the destination
   * class of a received message.
   */
  private final MessageChannelType channelType;

  private MessageChannel(MessageChannelType mct) {
    channelType = mct;
  }

  public MessageChannelType getChannelType() {
    return channelType;
  }
}
