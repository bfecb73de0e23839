/*
 * Carries the group and two transport settings for a request. The heartbeat correlation id stays
 * null until set, and the time to live is read from MessageInfrastructureDefinition once, at
 * construction, and can then be overridden per message.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import java.io.Serializable;

/**
 * Base of the messages sent to the AutomationIntegration server. It carries the live data group
 * the request is about (null for requests that need none), the correlation id under which the
 * server sends heartbeats while it works, and the time to live of the request.
 */
public class LiveDataBaseMessage implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Protected and final, so subclasses read it directly but nothing can swap the group after
   * construction; a null group is accepted.
   */
  protected final LiveDataGroupDescriptor group;
  private String correlationId4Heartbeat;
  private long timeToLive;

  public LiveDataBaseMessage(final LiveDataGroupDescriptor theGroup) {
    this.group = theGroup;
    this.timeToLive = MessageInfrastructureDefinition.getMessageTimeToLive4AI();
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
