package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

/**
 * Interface for ServerHeartbeatMessage to access the needed data fields.<br>
 * <br>
 * Structure of such a heartbeat message:
 * <ul>
 * <li>EventSheetName: e.g. "PharmaSuite_Transition_Server"</li>
 * <li>LogicalServerName: For the Automation Integration Server, in other cases empty. e.g. "AutomationIntegrationServer1"</li>
 * <li>DeviceName: Not used but in PEC expected to be in the message, e.g. "PharmaSuite_Transition_Server"</li>
 * <li>StationName: Not used but in PEC expected to be in the message, e.g. "PharmaSuite_Transition_Server"</li>
 * <li>ServerTime: The time of the server (SOS) Node which sent the heartbeat, e.g. "2017-02-07 07:25:28"</li>
 * <li>HeartbeatInterval: The time time delta in seconds between the heartbeats, e.g. 60</li>
 * <li>BrokerInTime:  (JMS-internal) The time when the broker receives the message, e.g. "1486452328584" (milliseconds of
 * 2017-02-07 07:25:28)</li>
 * </ul>
 */
public interface IServerHeartbeatMessage extends IPharmaSuiteMessage {
	/**
	 * Event sheet name.
	 *
	 * @return the event sheet name
	 */
	String getEventSheetName();

	/**
	 * Device name (of the server).
	 *
	 * @return the device name
	 */
	String getDeviceName();

	/**
	 * Station name (of the server).
	 *
	 * @return the station name
	 */
	String getStationName();

	/**
	 * Configured logical server name (in PharmaSuite AS).
	 *
	 * @return the logical server name
	 */
	String getLogicalServerName();

	/**
	 * Time of the server node which send the heartbeat.
	 *
	 * @return the server time
	 */
	Time getServerTime();

	/**
	 * Time difference in seconds between the current and the next heartbeat.
	 *
	 * @return the heartbeat interval
	 */
	Long getHeartbeatInterval();

	/**
	 * Time when the broker received the heartbeat message.
	 *
	 * @return the broker in time
	 */
	Time getBrokerInTime();

}
