/*
 * Carries one server's status over JMS: the database time, the keys of its running and unloaded
 * runtime procedures as strings, and optional server node details. The two factories build either
 * a status request, which gets node details from a load-balancing configuration for a node key but
 * no procedure lists, or a started broadcast, which gets procedure lists converted from Long keys
 * but no node details. toJMSMessage writes these values as properties onto the map message built
 * by the base class, and fromJMSMessage reads them back into a new instance. Any JMSException is
 * rethrown as MESRuntimeException.
 */
package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.activemq.command.ActiveMQMapMessage;

public class ServerStatusMessage extends BasePharmaSuiteMessage implements IServerNodeInfoMessage {
	/**
	 * These property names are shared by toJMSMessage and fromJMSMessage, so renaming one stops
	 * the other side from finding the value.
	 */
	private static final String MESSAGE_PROPERTY_KEY_DATABASE_TIME = "DatabaseTime";// Message
																																						// property
																																						// for
																																						// the
																																						// database
																																						// time.
	private static final String MESSAGE_PROPERTY_KEY_RUNNING_RT_PROC = "RunningRtProcKeys";// Message
																																													// property
																																													// for
																																													// the
																																													// keys
																																													// of
																																													// the
																																													// running
																																													// procedures.
	private static final String MESSAGE_PROPERTY_KEY_UNLOADED_RT_PROC = "UnloadedRtProcKeys";// Message
																																														// property
																																														// for
																																														// the
																																														// keys
																																														// of
																																														// the
																																														// unloaded
																																														// procedures.

	private String databaseTime; // The current database time.
	/**
	 * The private constructor overwrites both defaults with whatever it is given, so a request
	 * from createServerStatusRequest holds null here, not an empty list.
	 */
	private List<String> runningRtProcedures = new ArrayList<>(); // The runtime procedures running at this server
																																// instance when populating the status!
	private List<String> unloadedRtProcedures = new ArrayList<>(); // The runtime procedures that have been unloaded at
																																	// this server instance when populating the status!
	private ServerNodeDetails serverNodeDetails;

	/**
	 * Returns the stored list itself, so a caller's changes to it also change what toJMSMessage
	 * sends.
	 */
	public List<String> getRunningRtProcedures() {
		return runningRtProcedures;
	}

	public void setRunningRtProcedures(List<String> runningRtProcedures) {
		this.runningRtProcedures = runningRtProcedures;
	}

	/** Sets the list of running runtime procedures using their keys. */
	public void setRunningRtProcedureKeys(List<Long> runningRtProcedureKeys) {
		// A null key list is stored as null.
		setRunningRtProcedures(convertKeyListToStringList(runningRtProcedureKeys));
	}

	public List<String> getUnloadedRtProcedures() {
		return unloadedRtProcedures;
	}

	public void setUnloadedRtProcedures(List<String> unloadedRtProcedures) {
		this.unloadedRtProcedures = unloadedRtProcedures;
	}

	/** Sets the list of unloaded runtime procedures using their keys. */
	public void setUnloadedRtProcedureKeys(List<Long> unloadedRtProcedureKeys) {
		setUnloadedRtProcedures(convertKeyListToStringList(unloadedRtProcedureKeys));
	}

	/**
	 * Creates a server status request for the server node with ID 1.
	 */
	public static ServerStatusMessage createServerStatusRequest(String databaseTime) {
		// Uses 1 as the server node key.
		return createServerStatusRequest(databaseTime, 1L);
	}

	public static ServerStatusMessage createServerStatusRequest(String databaseTime, long serverNodeKey) {
		// A request carries no reply error and no procedure lists; only the time and the node
		// details are set.
		ServerStatusMessage message = new ServerStatusMessage(MessageType.SERVER_STATUS_REQUEST, null, databaseTime,
				null, null);
		// The node details come from the load-balancing configuration for the given key, so
		// toJMSMessage adds them to the request.
		LoadBalancingConfiguration lbConfig = LoadBalancingConfiguration
				.createConfigurationForStatusRequests(serverNodeKey);
		message.setServerNodeDetails(new ServerNodeDetails(lbConfig));
		return message;
	}

	/** Creates a broadcast announcing that the server has started. */
	public static ServerStatusMessage createServerStartedBroadcast(String databaseTime, List<Long> runningProcKeys,
			List<Long> unloadedProcKeys) {
		// No node details are set here, so toJMSMessage skips them for a broadcast.
		return new ServerStatusMessage(MessageType.SERVER_STARTED_BROADCAST, null, databaseTime,
				convertKeyListToStringList(runningProcKeys), convertKeyListToStringList(unloadedProcKeys));
	}

	/**
	 * Stores the lists as given, with no copy and no null check.
	 */
	private ServerStatusMessage(IMessageType messageType, String localizedReplyErrorMessage, String databaseTime,
			List<String> runningRtProcedures, List<String> unloadedRtProcedures) {
		super(messageType, localizedReplyErrorMessage);
		this.databaseTime = databaseTime;
		this.runningRtProcedures = runningRtProcedures;
		this.unloadedRtProcedures = unloadedRtProcedures;
	}

	/**
	 * Example: [7, 42] becomes ["7", "42"] and null stays null; a null element throws
	 * NullPointerException at longValue.
	 */
	private static List<String> convertKeyListToStringList(List<Long> keyObjectList) {
		if (keyObjectList == null) {
			return null;
		}
		List<String> keyList = new ArrayList<>(keyObjectList.size());

		for (Long keyObject : keyObjectList) {
			keyList.add(String.valueOf(keyObject.longValue()));
		}

		return keyList;
	}

	/**
	 * Sets the database time.
	 */
	public void setDatabaseTime(String databaseTime) {
		this.databaseTime = databaseTime;
	}

	/**
	 * Gets the database time.
	 */
	public String getDatabaseTime() {
		return databaseTime;
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(Message jmsMessage) {
		try {
			// JMS returns null for a missing property, so the decoded time may be null.
			String databaseTime = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_DATABASE_TIME);

			// The cast is unchecked, so the element types are not verified here.
			@SuppressWarnings("unchecked")
			List<String> runningRtProcKeys = (List<String>) jmsMessage
					.getObjectProperty(MESSAGE_PROPERTY_KEY_RUNNING_RT_PROC);
			@SuppressWarnings("unchecked")
			List<String> unloadedRtProcKeys = (List<String>) jmsMessage
					.getObjectProperty(MESSAGE_PROPERTY_KEY_UNLOADED_RT_PROC);

			// Missing lists become immutable empty lists, so a decoded message never has null
			// lists, unlike a request built locally.
			if (runningRtProcKeys == null) {
				runningRtProcKeys = Collections.emptyList();
			}

			if (unloadedRtProcKeys == null) {
				unloadedRtProcKeys = Collections.emptyList();
			}

			// The base class decodes the type and reply error; a new instance is returned and this
			// object is left unchanged.
			IPharmaSuiteMessage basePharmaSuiteMessage = super.fromJMSMessage(jmsMessage);
			ServerStatusMessage answer = new ServerStatusMessage(basePharmaSuiteMessage.getMessageType(),
					basePharmaSuiteMessage.getReplyErrorMessage(), databaseTime, runningRtProcKeys,
					unloadedRtProcKeys);

			answer.setServerNodeDetails(ServerNodeDetails.createObjectFromMessage(jmsMessage));
			return answer;
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public Message toJMSMessage() {
		// The cast needs the base class to produce an ActiveMQMapMessage; any other message type
		// throws ClassCastException.
		ActiveMQMapMessage mapMessage = (ActiveMQMapMessage) super.toJMSMessage();
		try {
			mapMessage.setStringProperty(MESSAGE_PROPERTY_KEY_DATABASE_TIME, databaseTime);
			mapMessage.setObjectProperty(MESSAGE_PROPERTY_KEY_RUNNING_RT_PROC, runningRtProcedures);
			mapMessage.setObjectProperty(MESSAGE_PROPERTY_KEY_UNLOADED_RT_PROC, unloadedRtProcedures);

			// Node details are optional; a broadcast built by the factory has none.
			if (serverNodeDetails != null) {
				serverNodeDetails.addInformationToMessage(mapMessage);
			}

			return mapMessage;
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public ServerNodeDetails getServerNodeDetails() {
		return serverNodeDetails;
	}

	@Override
	public void setServerNodeDetails(ServerNodeDetails serverNodeDetails) {
		this.serverNodeDetails = serverNodeDetails;
	}
}
