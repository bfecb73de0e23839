/*
 * Runs the automation integration server. On startup it installs JMS listeners for live data
 * requests and for broadcasts, starts the server heartbeat and registers a server-specific info
 * MBean. On shutdown it stops the heartbeat and removes that MBean before handing back to the base
 * activity. Both listeners share one connector and one historian query.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.jmx.JMXHelper;
import com.talvaria.mes.commons.base.ifc.jmx.ServerInfoMXBean;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LocalHistorianQuery;
import com.talvaria.mes.commons.livedata.impl.jmx.AIServerInfoMBean;
import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatProducer;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;

import javax.jms.JMSException;
import javax.management.ObjectName;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AI-Server activity based on the commons messaging activity.
 */
public class AutomationIntegrationServerActivity extends MessagingActivity {
	private static final Log LOGGER = LogFactory.getLog(AutomationIntegrationServerActivity.class);

	/**
	 * Set by startup once the MBean name is built, and read by shutdown to unregister the same
	 * bean.
	 */
	private ObjectName specificInfoMBeanName;

	/**
	 * A non-blank AutomationIntegrationServerName system property wins. A missing, empty or
	 * whitespace-only value such as "  " falls back to the default name from the live data
	 * service.
	 */
	static String getAIServerName() {
		String name = System.getProperty("AutomationIntegrationServerName");
		if (StringUtils.isBlank(name)) {
			name = ServiceFactory.getService(ILiveDataService.class).getDefaultAutomationIntegrationServerName();
		}
		return name;
	}

	@SuppressFBWarnings(value = "DM_EXIT", justification = "have to stop the execution")
	@Override
	public synchronized void startup() {
		super.startup();

		try {
			LiveDataConnector connector = new LiveDataConnector();
			LocalHistorianQuery historianQuery = new LocalHistorianQuery();

			// Both handlers receive the same connector and historian query instances.
			startReceiving(new LiveDataRequestHandler(connector, historianQuery));
			startReceiving(new LiveDataBroadcastRequestHandler(connector, historianQuery));

		} catch (JMSException e) {
			LOGGER.error("Can't install message listener.", e);
			// If a listener cannot be installed, the whole JVM ends with status 1 rather than
			// running without request handling.
			System.exit(1);
		}

		// Start sending heartbeat.
		String serverName = getAIServerName();

		ServerHeartbeatProducer.INSTANCE.startup(serverName);

		// This information bean is only specific for the current server. It is
		// not shared for the whole server type.
		AIServerInfoMBean specificBean = new AIServerInfoMBean();
		specificBean.setLogicalServerName(getAIServerName());

		// Failures while building or registering the name are only logged, so startup still
		// completes and logs itself as started.
		try {
			specificInfoMBeanName = JMXHelper.buildInfoBeanObjectName(
					ServerInfoMXBean.INSTANCE.getEventSheetName(),
					Collections.singletonList("ServerInformation"),
					"ServerSpecific");
			JMXHelper.registerMBean(specificBean, specificInfoMBeanName);
		} catch (Exception ex) {
			LOGGER.error("An error occured while registering the specific server info MBean: " + ex, ex);
		}

		LOGGER.info(
				"Started AutomationIntegrationServer with name " + serverName +
				" with messaging address " + MessageInfrastructureDefinition.getMessageClientFailoverURL());
	}

	@Override
	public synchronized void shutdown() {

		// Send "shutdown heartbeat".
		ServerHeartbeatProducer.INSTANCE.shutdown();
		// The heartbeat stops first, then the MBean is removed. A failed unregister is logged and
		// does not keep the base activity from shutting down.
		try {
			JMXHelper.unregisterMBean(specificInfoMBeanName);
		} catch (Exception ex) {
			LOGGER.error("An error occured while unregistering the specific server info MBean: " + ex, ex);
		}
		super.shutdown();
	}
}
