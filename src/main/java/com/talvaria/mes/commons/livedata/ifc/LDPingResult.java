/*
 * Captures a time and the local host name when constructed, so they describe the JVM that built
 * the result, not the one reading it later; the remaining fields are filled in afterwards by
 * setters. Success is defined solely by the inherited error field, and the text form reports
 * either the rounded round trip time or that error.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Result of pinging an AutomationIntegration server. The server time and host name are taken when
 * the result is created on the server; the client adds its own time and the round trip time, and
 * the broker time is taken from the reply message.
 */
public class LDPingResult extends LDResult implements IServerPingMessage {
  private static final long serialVersionUID = 1L;

  private final Time serverTime;
  private final String serverHostName;
  private String serverURL;
  private Time clientTime;
  private Time brokerTime;
  private double roundTripTime;
  private boolean timeDeviationErr;

  public LDPingResult() {
    this.serverTime = PCContext.getCurrentClientTime();
    this.serverHostName = getLocalHostName();
  }

  /**
   * A lookup failure is not passed on: an UnknownHostException yields a null host name.
   */
  private static String getLocalHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (final UnknownHostException e) {
      return null;
    }
  }

  public Time getServerTime() {
    return this.serverTime;
  }

  public Time getClientTime() {
    return this.clientTime;
  }

  public void setClientTime(final Time theClientTime) {
    this.clientTime = theClientTime;
  }

  public Time getBrokerTime() {
    return this.brokerTime;
  }

  public void setBrokerTime(final Time theBrokerTime) {
    this.brokerTime = theBrokerTime;
  }

  public void setRoundTripTime(final double theRoundTripTime) {
    this.roundTripTime = theRoundTripTime;
  }

  public void setIsTimeDeviationErr(final boolean isTimeDeviationErr) {
    this.timeDeviationErr = isTimeDeviationErr;
  }

  public void setServerURL(final String theServerURL) {
    this.serverURL = theServerURL;
  }

  @Override
  public String getServerURL() {
    return this.serverURL;
  }

  /**
   * The AutomationIntegration server is addressed by its name, so its name is the URL of the ping.
   */
  @Override
  public String getServerName() {
    // Returns the same serverURL field as getServerURL, so both are null until setServerURL runs.
    return this.serverURL;
  }

  @Override
  public String getServerHostName() {
    return this.serverHostName;
  }

  @Override
  public boolean isPingSuccessful() {
    return !hasError();
  }

  @SuppressWarnings("nls")
  @Override
  public String getStringRepresentation() {
    if (isPingSuccessful()) {
      // %.0f rounds to whole milliseconds, e.g. 12.6 prints as 13 ms; the time is 0 if it was
      // never set.
      return String.format("Status request turnaround time: %.0f ms", this.roundTripTime);
    }
    // With an error set, this returns the error text unchanged.
    return getError();
  }
}
