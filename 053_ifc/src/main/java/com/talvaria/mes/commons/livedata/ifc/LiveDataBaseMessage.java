package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import java.io.Serializable;

/**
 * Base of the messages sent to the AutomationIntegration server. It carries the live data group
 * the request is about (null for requests that need none), the correlation id under which the
 * server sends heartbeats while it works, and the time to live of the request.
 */
public class LiveDataBaseMessage implements Serializable {
  private static final long serialVersionUID = 1L;

  /** Time to live of AI messages, the same setting the messaging infrastructure reads. */
  private static final String MESSAGE_TIME_TO_LIVE_4AI_CONFIG_KEY =
      "LibraryHolder/commons-messaging-ifc.jar/MessageTimeToLive4AI"; //$NON-NLS-1$
  private static final long MESSAGE_TIME_TO_LIVE_4AI_DEFAULT_MSEC = 3 * 1000;

  protected final LiveDataGroupDescriptor group;
  private String correlationId4Heartbeat;
  private long timeToLive;

  public LiveDataBaseMessage(final LiveDataGroupDescriptor theGroup) {
    this.group = theGroup;
    this.timeToLive = MESConfiguration.getMESConfiguration().getLong(MESSAGE_TIME_TO_LIVE_4AI_CONFIG_KEY,
        MESSAGE_TIME_TO_LIVE_4AI_DEFAULT_MSEC,
        "The default time in milliseconds from its dispatch time that a message for the AI-server should be retained"
            + " by the message system. Default value is 3 seconds. 0 means unlimited time.");
  }

  public LiveDataGroupDescriptor getGroup() {
    return this.group;
  }

  public String getCorrelationId4Heartbeat() {
    return this.correlationId4Heartbeat;
  }

  public void setCorrelationId4Heartbeat(final String theCorrelationId) {
    this.correlationId4Heartbeat = theCorrelationId;
  }

  /**
   * @return the time to live of this message in milliseconds, 0 means unlimited
   */
  public long getTimeToLive() {
    return this.timeToLive;
  }

  public void setTimeToLive(final long theTimeToLive) {
    this.timeToLive = theTimeToLive;
  }
}
