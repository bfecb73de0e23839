/*
 * Carries a station and a device identifier over JMS as string properties added to the base
 * message. toJMSMessage writes the station's name and the identifier, each only when it is
 * non-null. fromJMSMessage reads them back, looks the station up by name through PCContext, and
 * takes the message type and reply error from the base class. The static factories build
 * change-station broadcasts with no reply error.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A message holding information about a station.
 *
 */
public class StationMessage extends BasePharmaSuiteMessage {

  /** property key for the station name */
  private static final String MESSAGE_PROPERTY_KEY_STATION_NAME = "StationName";

  /** property key for the device */
  private static final String MESSAGE_PROPERTY_KEY_DEVICE_NAME = "DeviceName";

  /** the station that is the subject of this message */
  private final Station station;

  /** the device associated to the station, maybe null */
  private String deviceIdentifier;

  /**
   * Protected constructor.
   *
   * @param theStation
   *          the station that is the subject of this message
   */
  protected StationMessage(IMessageType messageType, String localizedReplyErrorMessage, Station theStation,
      String theDeviceName) {
    super(messageType, localizedReplyErrorMessage);

    this.station = theStation;
    this.deviceIdentifier = theDeviceName;
  }

  /**
   * @return the station
   */
  public Station getStation() {
    return station;
  }

  /**
   * Returns the device identifier, which travels under the "DeviceName" property key.
   */
  public String getDevice() {
    return this.deviceIdentifier;
  }

  /** {@inheritDoc} */
  @Override
  public StationMessage fromJMSMessage(Message jmsMessage) {
    final String stationName;
    final String deviceName;
    try {
      stationName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME);
      deviceName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_NAME);
    }
    catch (JMSException caughtException) {
      throw new MESRuntimeException("Unxpected error when retrieving properties from JMS message", caughtException);
    }
    // Stays null when the message had no station name, so a message sent without a station is read
    // back without one.
    Station station = null;
    if (stationName != null) {
      station = PCContext.getFunctions().getStation(stationName);
    }

    // The base class supplies the type and reply error; a new instance is returned and this one is
    // left unchanged.
    final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);

    return new StationMessage(message.getMessageType(), message.getReplyErrorMessage(), station, deviceName);
  }

  /** {@inheritDoc} */
  @Override
  public Message toJMSMessage() {
    Message message = super.toJMSMessage();
    try {
      // A null field is skipped and its property is left unset; JMS getStringProperty returns null
      // for an unset property, so the null comes back on read.
      if (this.station != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME, this.station.getName());
      }
      if (this.deviceIdentifier != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_NAME, this.deviceIdentifier);
      }
    }
    catch (JMSException caughtException) {
      throw new MESRuntimeException("Unxpected error when setting properties of JMS message", caughtException);
    }
    return message;
  }

  public static StationMessage createChangeStationBroadcast(Station station, String deviceIdentifier) {
    return new StationMessage(MessageType.STATION_CHANGE_BROADCAST, null, station, deviceIdentifier);
  }

  /**
   * Both station and identifier are null, so toJMSMessage adds neither property.
   */
  public static StationMessage createChangeStationBroadcast() {
    return new StationMessage(MessageType.STATION_CHANGE_BROADCAST, null, null, null);
  }
}
