/*
 * Holds the last known heartbeat state of one server, recorded from received heartbeats. It stores
 * the names, interval and times taken from a heartbeat together with the node details. getKey
 * combines the event sheet name, logical server name and node ID into an identifier that tells
 * servers and cluster nodes apart. The status starts unknown and changes only through
 * setHeartbeatStatus. The previous node details are kept separately, so toString can show both the
 * old and the current host and process.
 */
package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;

public class ServerHeartbeatStatusBean {

    /**
     * Values are assigned from outside; the bean itself only ever assigns STATUS_UNKNOWN.
     */
    public enum ServerHeartbeatStatusType {
        STATUS_UNKNOWN, STATUS_OK, STATUS_ERROR, STATUS_ERROR_TIME_MISMATCH
    }

    private String eventSheetName;
    private String logicalServerName;
    private String deviceName;
    private String stationName;
    private long heartbeatInterval;
    private Time lastHeartbeat;
    private ServerHeartbeatStatusType heartbeatStatus;

    private Time brokerInTime;
    private Time checkerReceiveTime;

    private ServerNodeDetails currentNodeDetails;
    /**
     * Null until setOldNodeDetails is called.
     */
    private ServerNodeDetails oldNodeDetails;

    /**
     * The node details passed in become the current ones; the old details stay null.
     */
    public ServerHeartbeatStatusBean(final String aEventSheetName, final String aLogicalServerName,
            final String aDeviceName, final String aStationName, final Time aLastHeartbeat,
            final long aHeartbeatInterval, final Time aBrokerInTime, final Time aCheckerReceiveTime,
            final ServerNodeDetails nodeDetails) {
        eventSheetName = aEventSheetName;
        logicalServerName = aLogicalServerName;
        deviceName = aDeviceName;
        stationName = aStationName;
        lastHeartbeat = aLastHeartbeat;
        heartbeatInterval = aHeartbeatInterval;
        brokerInTime = aBrokerInTime;
        checkerReceiveTime = aCheckerReceiveTime;
        // Every new bean starts as STATUS_UNKNOWN until a caller sets a status.
        heartbeatStatus = ServerHeartbeatStatusType.STATUS_UNKNOWN;
        currentNodeDetails = nodeDetails;
    }

    public Time getLastHeartbeat() {
        return lastHeartbeat;
    }

    public void setLastHeartbeat(final Time aLastHeartbeat) {
        lastHeartbeat = aLastHeartbeat;
    }

    /**
     * Examples: event sheet "ES", logical "L1" and one node give "ES:L1". An empty logical name
     * with two nodes and node ID 2 gives "ES_2". A null number of nodes adds no suffix either.
     */
    public String getKey() {
        String eventSheet = eventSheetName;
        String logicalServer = logicalServerName;
        String serverNodeID_postfix = "";
        // Comparing with 1L unboxes the count, so values are compared rather than object
        // references.
        if ((currentNodeDetails.getNodeConfiguration().getNumberOfNodes() != null)
                && (currentNodeDetails.getNodeConfiguration().getNumberOfNodes() != 1L)) {
            serverNodeID_postfix = "_" + currentNodeDetails.getNodeConfiguration().getServerNodeID();

        }
        // An empty logical server name drops the colon as well as the name.
        return eventSheet + (logicalServer.isEmpty() ? "" : (":" + logicalServer)) + serverNodeID_postfix;
    }

    public String getEventSheetName() {
        return eventSheetName;
    }

    public void setEventSheetName(final String eventSheetName) {
        this.eventSheetName = eventSheetName;
    }

    public String getLogicalServerName() {
        return logicalServerName;
    }

    public void setLogicalServerName(final String logicalServerName) {
        this.logicalServerName = logicalServerName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(final String stationName) {
        this.stationName = stationName;
    }

    public long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(final long theHeartbeatInterval) {
        heartbeatInterval = theHeartbeatInterval;
    }

    public ServerHeartbeatStatusType getHeartbeatStatus() {
        return heartbeatStatus;
    }

    public void setHeartbeatStatus(final ServerHeartbeatStatusType theHeartbeatStatus) {
        heartbeatStatus = theHeartbeatStatus;
    }

    public Time getBrokerInTime() {
        return brokerInTime;
    }

    public void setBrokerInTime(final Time brokerInTime) {
        this.brokerInTime = brokerInTime;
    }

    public Time getCheckerReceiveTime() {
        return checkerReceiveTime;
    }

    public void setCheckerReceiveTime(final Time checkerReceiveTime) {
        this.checkerReceiveTime = checkerReceiveTime;
    }

    public ServerNodeDetails getServerNodeDetails() {
        return currentNodeDetails;
    }

    /**
     * Replaces only the current details; the previous ones are kept only if a caller also passes
     * them to setOldNodeDetails.
     */
    public void setServerNodeDetails(final ServerNodeDetails serverNodeDetails) {
        currentNodeDetails = serverNodeDetails;
    }

    public ServerNodeDetails getOldNodeDetails() {
        return oldNodeDetails;
    }

    public void setOldNodeDetails(final ServerNodeDetails oldNodeDetails) {
        this.oldNodeDetails = oldNodeDetails;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("ServerHeartbeatStatusBean [eventSheetName=");
        builder.append(eventSheetName);
        // Node ID, node count, host and process are printed only when a node configuration is
        // present.
        if (this.currentNodeDetails.getNodeConfiguration() != null) {
            builder.append(", serverNodeID=");
            builder.append(this.currentNodeDetails.getNodeConfiguration().getServerNodeID());
            builder.append(", numberOfNodes=");
            builder.append(this.currentNodeDetails.getNodeConfiguration().getNumberOfNodes());
            builder.append(", hostName=");
            builder.append(getServerNodeDetails().getHostName());
            builder.append(", processName=");
            builder.append(getServerNodeDetails().getProcessName());
        }
        builder.append(", logicalServerName=");
        builder.append(logicalServerName);
        builder.append(", deviceName=");
        builder.append(deviceName);
        builder.append(", stationName=");
        builder.append(stationName);
        builder.append(", heartbeatInterval=");
        builder.append(heartbeatInterval);
        builder.append(", lastHeartbeat=");
        builder.append(lastHeartbeat);
        builder.append(", heartbeatStatus=");
        builder.append(heartbeatStatus);
        builder.append(", brokerInTime=");
        builder.append(brokerInTime);
        builder.append(", checkerReceiveTime=");
        builder.append(checkerReceiveTime);
        // Old host and process appear only after setOldNodeDetails has stored non-null details.
        if (getOldNodeDetails() != null) {
            builder.append(", old hostName=");
            builder.append(getOldNodeDetails().getHostName());
            builder.append(", old processName=");
            builder.append(getOldNodeDetails().getProcessName());
        }
        builder.append("]");
        return builder.toString();
    }
}
