/*
 * Carries one server heartbeat between a producer and its receivers as a JMS message. A sender
 * builds an instance through createInstance. toJMSMessage then writes the names, the server time
 * and the interval as message properties on top of what the base class writes, and adds the node
 * details when they are present. On the receiving side, fromJMSMessage reads these properties back
 * into a new instance and takes the broker-in time from the broker's own property rather than from
 * the payload. It also attaches node details rebuilt from the same message. The getters expose the
 * values through the two implemented interfaces.
 */
package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerNodeInfoMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;

import java.util.Calendar;

import javax.jms.JMSException;
import javax.jms.Message;

public class ServerHeartbeatMessage extends BasePharmaSuiteMessage implements IServerHeartbeatMessage, IServerNodeInfoMessage {

    /**
     * Property names used both to write and to read the message, so both directions must keep the
     * same strings.
     */
    private static final String MESSAGE_EVENTSHEET_NAME = "EventSheetName";
    private static final String MESSAGE_LOGICAL_SERVER_NAME = "LogicalServerName";
    private static final String MESSAGE_DEVICE_NAME = "DeviceName";
    private static final String MESSAGE_STATION_NAME = "StationName";

    private static final String MESSAGE_SERVER_TIME = "ServerTime";
    private static final String MESSAGE_SERVER_HEARTBEAT_INTERVAL = "HeartbeatInterval";

    private String eventSheetName;
    private String logicalServerName;
    private String deviceName;
    private String stationName;
    private Time serverTime;
    private long heartbeatInterval;
    /**
     * Never written by toJMSMessage; a decoded instance gets it from the broker's
     * "JMSActiveMQBrokerInTime" property, and instances built by the six-argument createInstance
     * leave it null.
     */
    private Time brokerInTime;

    /**
     * Optional; toJMSMessage skips it when null.
     */
    private ServerNodeDetails serverNodeDetails;

    /**
     * Only the message type is set; every data field stays null or 0.
     */
    public ServerHeartbeatMessage(final IMessageType messageType) {
        super(messageType);
    }

    public ServerHeartbeatMessage(final IMessageType aMessageType, final String aEventSheetName, final String aLogicalServerName, final String aDeviceName,
            final String aStationName, final Time aServerTime,
            final long aHeartbeatInterval, final Time aBrokerInTime) {
        super(aMessageType);
        eventSheetName = aEventSheetName;
        logicalServerName = aLogicalServerName;
        deviceName = aDeviceName;
        stationName = aStationName;
        serverTime = aServerTime;
        heartbeatInterval = aHeartbeatInterval;
        brokerInTime = aBrokerInTime;
    }

    @Override
    public Message toJMSMessage() {
        // The base class creates the message and sets its common properties first; the heartbeat
        // properties are then added to that same message.
        Message message = super.toJMSMessage();
        try {
            setTimeProperty(message, MESSAGE_SERVER_TIME, serverTime);
            message.setStringProperty(MESSAGE_EVENTSHEET_NAME, eventSheetName);
            message.setStringProperty(MESSAGE_LOGICAL_SERVER_NAME, logicalServerName);
            message.setStringProperty(MESSAGE_DEVICE_NAME, deviceName);
            message.setStringProperty(MESSAGE_STATION_NAME, stationName);
            setLongProperty(message, MESSAGE_SERVER_HEARTBEAT_INTERVAL, heartbeatInterval);
            if (serverNodeDetails != null) {
                serverNodeDetails.addInformationToMessage(message);
            }
            return message;
        } catch (JMSException e) {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage) {
        try {
            Time serverTime = getTimeProperty(jmsMessage, MESSAGE_SERVER_TIME);
            // ActiveMQ's broker-in time, in milliseconds since the epoch, stamped when the message
            // reached the broker.
            long brokerInTimeMillis = jmsMessage.getLongProperty("JMSActiveMQBrokerInTime");

            // Time is built from a Calendar, so the epoch milliseconds are first set on a
            // default-zone Calendar holding that exact instant.
            Calendar brokerInTimeCal = Calendar.getInstance();
            brokerInTimeCal.setTimeInMillis(brokerInTimeMillis);

            Time brokerInTime = new Time(brokerInTimeCal);

            ServerHeartbeatMessage serverHeartbeatMessage = createInstance(
                    jmsMessage.getStringProperty(MESSAGE_EVENTSHEET_NAME),
                    jmsMessage.getStringProperty(MESSAGE_LOGICAL_SERVER_NAME),
                    jmsMessage.getStringProperty(MESSAGE_DEVICE_NAME),
                    jmsMessage.getStringProperty(MESSAGE_STATION_NAME),
                    serverTime,
                    getLongProperty(jmsMessage, MESSAGE_SERVER_HEARTBEAT_INTERVAL).longValue(),
                    brokerInTime);

            // Node details are set on every decoded message, whether or not the sender included
            // any; what is set in the latter case depends on createObjectFromMessage.
            ServerNodeDetails nodeDetails = ServerNodeDetails.createObjectFromMessage(jmsMessage);
            serverHeartbeatMessage.setServerNodeDetails(nodeDetails);

            return serverHeartbeatMessage;
        } catch (JMSException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Sender-side factory: the broker-in time is left null because it only exists once the broker
     * has handled the message.
     */
    public static ServerHeartbeatMessage createInstance(final String aEventSheetName, final String aLogicalServerName,
            final String aDeviceName, final String aStationName, final Time aServerTime, final long aHeartbeatInterval) {
        return new ServerHeartbeatMessage(MessageType.SERVER_HEARTBEAT_BROADCAST, aEventSheetName, aLogicalServerName, aDeviceName, aStationName, aServerTime,
                aHeartbeatInterval, null);
    }

    /**
     * Decoder-side factory, which passes the broker-in time read from the message.
     */
    public static ServerHeartbeatMessage createInstance(final String aEventSheetName, final String aLogicalServerName,
            final String aDeviceName, final String aStationName, final Time aServerTime, final long aHeartbeatInterval, final Time aBrokerInTime) {
        return new ServerHeartbeatMessage(MessageType.SERVER_HEARTBEAT_BROADCAST, aEventSheetName, aLogicalServerName, aDeviceName, aStationName, aServerTime,
                aHeartbeatInterval, aBrokerInTime);
    }

    /**
     * Every factory fixes the type to SERVER_HEARTBEAT_BROADCAST.
     */
    public static ServerHeartbeatMessage createInstance() {
        return new ServerHeartbeatMessage(MessageType.SERVER_HEARTBEAT_BROADCAST);
    }

    @Override
    public String getLogicalServerName() {
        return logicalServerName;
    }

    @Override
    public Time getServerTime() {
        return serverTime;
    }

    @Override
    public Long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    @Override
    public String getEventSheetName() {
        return eventSheetName;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getStationName() {
        return stationName;
    }

    @Override
    public Time getBrokerInTime() {
        return brokerInTime;
    }

    @Override
    public ServerNodeDetails getServerNodeDetails() {
        return serverNodeDetails;
    }

    @Override
    public void setServerNodeDetails(final ServerNodeDetails aServerNodeDetails) {
        serverNodeDetails = aServerNodeDetails;
    }
}
