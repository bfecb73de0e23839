package com.talvaria.mes.commons.livedata.impl;

import java.io.Serializable;

import javax.jms.Destination;

/**
 * Ask the client to send a heartbeat to the given destination.
 */
public class AutomationIntegrationServerHeartbeatMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Where the client must send its heartbeat. JMSRemoting fails the request when this is null.
	 */
	private Destination jmsReplyTo;

	/**
	 * Getter for the destination for heartbeats.
	 * @return the destination
	 */
	public Destination getJmsReplyTo() {
		return jmsReplyTo;
	}

	/**
	 * Setter for the destination for heartbeats.
	 * @param jmsReplyTo the destination
	 */
	public void setJmsReplyTo(Destination jmsReplyTo) {
		this.jmsReplyTo = jmsReplyTo;
	}
}
