/*
 * Writes one info log line with the client name, user, work center and station when constructed,
 * and a second such line each time run executes. The client and user strings are fixed at
 * construction. The work center and station names are read from the held station on every log
 * call, and both fall back to an empty string when missing.
 */
package com.talvaria.mes.clientfw.commons.ifc;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This thread gets executed while Client shuts down.
 * It is used to log who stopped the application.
 */
public class ShutDownHookThread extends Thread {

	private static final Log LOGGER = LogFactory.getLog(ShutDownHookThread.class);

	private final String clientName;
	private final String userName;
	/**
	 * May be null. The getters below then give empty names instead of throwing, so neither log
	 * line fails.
	 */
	private final Station station;

	public ShutDownHookThread(final String clientNameArg, final String userNameArg, final Station stationArg) {
		this.clientName = clientNameArg;
		this.userName = userNameArg;
		this.station = stationArg;

		// Runs after all three fields are assigned, so the startup line shows the values just
		// passed in.
		LOGGER.info(String.format("Startup of client %s has been executed by user %s on work center %s, station %s.",
				this.getClientName(), this.getCurrentUser(), this.getCurrentWorkcenter(), this.getCurrentStation()));
		return;
	}

	@Override
	public void run() {
		// The station's work center and name are read again here, so the shutdown line shows the
		// station object's state at that moment.
		LOGGER.info(String.format("Shutdown of client %s has been executed by user %s on work center %s, station %s.",
				getClientName(), getCurrentUser(), getCurrentWorkcenter(), getCurrentStation()));
		return;
	}

	private String getClientName() {
		return this.clientName;
	}

	private String getCurrentUser() {
		return this.userName;
	}

	/**
	 * Each null level yields an empty string. With a null station the line reads "on work center ,
	 * station .", and a station without a work center gives an empty work center but still its own
	 * name.
	 */
	private String getCurrentWorkcenter() {
		String workCenterName = "";
		if (station != null) {
			WorkCenter workCenter = station.getWorkCenter();
			if (workCenter != null) {
				workCenterName = workCenter.getName();
			}
		}

		return workCenterName;
	}

	private String getCurrentStation() {
		return station == null ? "" : station.getName();
	}

}
