package com.talvaria.mes.commons.messaging.ifc;

import java.lang.management.ManagementFactory;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents a single server node in a MES cluster, such that we can send and receive details about them
 * between the servers.
 */
public class ServerNodeDetails {

	private LoadBalancingConfiguration nodeConfiguration;
	private String hostName;
	private String processName;

	private static final String MESSAGE_PROPERTY_HOST_NAME = "HostName";
	private static final String MESSAGE_PROPERTY_PROCESS_NAME = "ProcessName";

	/**
	 * Normal constructor.
	 *
	 * @param config The server load balance configuration
	 */
	public ServerNodeDetails(LoadBalancingConfiguration config) {
		this.nodeConfiguration = config;
	}


	/**
	 * Get the load balancing configuration of this node.
	 *
	 * @return the load balancing configuration
	 */
	public LoadBalancingConfiguration getNodeConfiguration() {
		return this.nodeConfiguration;
	}

	/**
	 * Set the server's load balancing configuration.
	 *
	 * @param configuration The new load balancing configuration
	 */
	public void setNodeConfiguration(LoadBalancingConfiguration configuration) {
		this.nodeConfiguration = configuration;
	}

	/**
	 * Get the name of the computer for this node.
	 *
	 * @return the computer name
	 */
	public String getHostName() {
		return this.hostName;
	}

	/**
	 * Set the name of the computer for this node.
	 *
	 * @param name The new computer name
	 */
	protected void setHostName(String name) {
		this.hostName = name;
	}

	/**
	 * Get the name of the process for this node.
	 *
	 * @return the name of the process
	 */
	public String getProcessName() {
		return this.processName;
	}

	/**
	 * Set the name of the process for this node.
	 *
	 * @param name The new process name
	 */
	protected void setProcessName(String name) {
		this.processName = name;
	}

	/**
	 * Calculate and set other detail properties of the server details.
	 */
	public void initialize() {
		this.hostName = getComputerName();
		// The runtime name commonly has the form pid@host on the usual JVMs, which identifies the
		// process on its machine.
		this.processName = ManagementFactory.getRuntimeMXBean().getName();
	}

	/**
	 * Gets the computer name from the COMPUTERNAME environment variable.
	 *
	 * @return the computer name or N/A
	 */
	private String getComputerName()
	{
		// When COMPUTERNAME is not set, "N/A" is used, so the host name is never null after
		// initialize().
		String computerName = System.getenv("COMPUTERNAME");
		return computerName != null ? computerName : "N/A";

	}

	/**
	 * Create an instance of this class from information in a JMS message.
	 *
	 * @param jmsMessage The JMS message to read the information from.
	 * @return ServerNodeDetails object
	 * @throws JMSException since this is a JMS message thing
	 */
	public static ServerNodeDetails createObjectFromMessage(Message jmsMessage) throws JMSException {
		// Properties absent from the message leave hostName and processName null.
		ServerNodeDetails details = new ServerNodeDetails(
				LoadBalancingConfiguration.createConfigurationFromMessage(jmsMessage));

		if (jmsMessage.propertyExists(MESSAGE_PROPERTY_HOST_NAME)) {
			details.setHostName(jmsMessage.getStringProperty(MESSAGE_PROPERTY_HOST_NAME));
		}

		if (jmsMessage.propertyExists(MESSAGE_PROPERTY_PROCESS_NAME)) {
			details.setProcessName(jmsMessage.getStringProperty(MESSAGE_PROPERTY_PROCESS_NAME));
		}

		return details;
	}

	/**
	 * Add the details of the server node to a JMS Message.
	 *
	 * @param jmsMessage The JMS Message to add the information to. Must not be null
	 * @throws JMSException For JMS messages
	 */
	public void addInformationToMessage(Message jmsMessage) throws JMSException {
		// nodeConfiguration must be non-null here; only the constructor and the setter assign it.
		this.nodeConfiguration.addLoadBalancingConfigInfoToMessage(jmsMessage);

		// Null or empty names are not written. On the receiving side createObjectFromMessage then
		// yields null, so an empty name comes back as null.
		if (StringUtils.isNotEmpty(this.hostName)) {
			jmsMessage.setStringProperty(MESSAGE_PROPERTY_HOST_NAME, this.hostName);
		}

		if (StringUtils.isNotEmpty(this.processName)) {
			jmsMessage.setStringProperty(MESSAGE_PROPERTY_PROCESS_NAME, this.processName);
		}
	}
}
