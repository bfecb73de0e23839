/*
 * Live-data client that talks over JMS remoting to the named automation integration server.
 */
package com.talvaria.mes.commons.livedata.impl;

public class LiveDataClientsideProxy extends LiveDataClient {

	public LiveDataClientsideProxy(String automationIntegrationServerName) {
		super(new JMSRemoting(automationIntegrationServerName));
	}

}
