package com.talvaria.mes.commons.messaging.ifc.jmx;

import com.talvaria.mes.commons.base.ifc.CombinedConfigurationWatcher;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.jmx.JMXHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.MessageTypeTimeContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a jmx agent to register measurements for each requested ActiveMQ message type, based on the
 * watched configuration file "jmx_messagetypes". For each type of the current server node that is
 * marked with "true" a bean is registered under the type "RequestResponseTimes". The configuration
 * file is checked for changes periodically.
 */
public enum AMQRequestStatMXAgent {
	/**
	 * Enum singleton: the watcher and the map of registered beans exist once.
	 */
	INSTANCE;

	private static final Log LOGGER = LogFactory.getLog(AMQRequestStatMXAgent.class);

	private CombinedConfigurationWatcher watcher;
	private static final String FILE_NAME = "jmx_messagetypes";

	private static final String REQUEST_RESPONSE_TIMES_TYPE = "RequestResponseTimes";
	private static final String PROPERTIES_PREFIX = "com.talvaria.PharmaSuite.JMX";
	private String serverNodeName;
	private String relevantPropertyKeysPrefix;
	private String relevantPropertyKeysRegex;

	/**
	 * Maps each message type to its registered ObjectName. It is only touched inside synchronized
	 * methods.
	 */
	private final Map<String, ObjectName> registeredObjectNames = new HashMap<>();

	private static final long DEFAULT_FILE_CHECK_INTERVAL = 60L;// Default interval [seconds] to check for changes in
																															// the properties file containing
																															// JMX configuration.

	AMQRequestStatMXAgent() {
		// propertiesChangeListener is set by a field initializer, so it is already assigned when
		// this constructor body runs.
		watcher = new CombinedConfigurationWatcher(PCContext.getDefaultLogFolder(), FILE_NAME,
				propertiesChangeListener);
	}

	/**
	 * Initialize the jmx beans.
	 */
	public synchronized void initialize(String argServerNodeName) {
		// Only the first node name counts; later calls keep it. For node "N1", key
		// "com.talvaria.PharmaSuite.JMX.N1.TypeA" yields message type "TypeA". Pattern.quote makes
		// the dots in the prefix match literally.
		if (serverNodeName == null) {
			// The property keys are bound to the server node name given on the first initialization.
			serverNodeName = argServerNodeName;
			relevantPropertyKeysPrefix = PROPERTIES_PREFIX + "." + serverNodeName + ".";
			relevantPropertyKeysRegex = Pattern.quote(relevantPropertyKeysPrefix) + "(.*)";
		}
		MessageTypeTimeContainer.initFromMESConfiguration();
		try {
			Properties watchedProperties = watcher.readConfiguration();
			if (watchedProperties.isEmpty()) {
				LOGGER.info("No messages are configured for monitoring via JMX.");
			} else {
				for (Map.Entry<Object, Object> propertyEntry : watchedProperties.entrySet()) {
					String propertyKey = propertyEntry.getKey().toString();
					if (!isRelevantForCurrentServer(propertyKey)) {
						continue;
					}
					String messageType = getMessageType(propertyKey);
					// Only "true" in any letter case enables a type; every other value skips it.
					boolean addMessageType = Boolean.valueOf(propertyEntry.getValue().toString());
					if (addMessageType) {
						registerMessagingType(messageType);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Could not read the properties file " + FILE_NAME
					+ ". No beans for message response times will be added. " + e, e);
		} finally {
			// Runs in finally so the watcher starts even when the first read fails, and later file
			// edits are still applied. The interval is in seconds, default 60.
			long fileCheckInterval = MESConfiguration.getMESConfiguration()
					.getLong("LibraryHolder/commons-messaging-ifc.jar/CheckForJMXConfigChanges.interval",
							DEFAULT_FILE_CHECK_INTERVAL,
							"Default interval to check for changes in the properties file containing JMX configuration [sec]");
			watcher.startup(fileCheckInterval, TimeUnit.SECONDS);
		}
	}

	/**
	 * Stops watching the configuration and removes the jmxbeans.
	 */
	public synchronized void shutdown() {
		// The watcher is stopped first so no change callback can register beans again after the
		// map is cleared.
		watcher.shutdown();
		try {
			// The first failure ends the loop; the map is cleared anyway.
			for (Map.Entry<String, ObjectName> objectNameEntry : registeredObjectNames.entrySet()) {
				JMXHelper.unregisterMBean(objectNameEntry.getValue());
				MessageTypeTimeContainer.unregisterMessageType(objectNameEntry.getKey());
			}
		} catch (Exception e) {
			LOGGER.warn("Could not unregister all beans successfully.", e);
		}
		registeredObjectNames.clear();
		LOGGER.info("Successfully unregistered all beans.");
	}

	private final CombinedConfigurationWatcher.ConfigurationChangeListener propertiesChangeListener = this::updateBeans;

	/**
	 * Applies a changed file. A type set to true and not yet registered is added. A type set to
	 * anything else is removed if registered. A registered type whose key has vanished is removed.
	 */
	private synchronized void updateBeans(Properties watchedProperties) {
		try {
			for (Map.Entry<Object, Object> propertyEntry : watchedProperties.entrySet()) {
				String propertyKey = propertyEntry.getKey().toString();
				if (!isRelevantForCurrentServer(propertyKey)) {
					continue;
				}
				String messageType = getMessageType(propertyKey);
				Boolean addMessageType = Boolean.valueOf(propertyEntry.getValue().toString());
				if (addMessageType && !registeredObjectNames.containsKey(messageType)) {
					registerMessagingType(messageType);
				}
				if (!addMessageType && registeredObjectNames.containsKey(messageType)) {
					unregisterMessagingType(registeredObjectNames.get(messageType), messageType);
					registeredObjectNames.remove(messageType);
				}
			}
			// Check if a message is not (or no longer) part of the configuration and therefor not watched.
			Iterator<Map.Entry<String, ObjectName>> it = registeredObjectNames.entrySet().iterator();
			// Removal goes through the iterator to avoid ConcurrentModificationException.
			while (it.hasNext()) {
				Map.Entry<String, ObjectName> registeredBeanEntry = it.next();
				String messageType = registeredBeanEntry.getKey();
				// Rebuilds the key from the prefix set in initialize.
				String propertyKey = relevantPropertyKeysPrefix + messageType;
				if (!watchedProperties.containsKey(propertyKey)) {
					unregisterMessagingType(registeredBeanEntry.getValue(), messageType);
					it.remove();
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error occurred on updating message beans", e);
		}
	}

	/** Checks if the property represented by propertyKey is relevant for the current server node. */
	private boolean isRelevantForCurrentServer(String propertyKey) {
		// initialize must have run, or the regex is null. Only keys of the form prefix plus
		// message type, for this node, match.
		return propertyKey.matches(relevantPropertyKeysRegex);
	}

	private String getMessageType(String propertyKey) {
		// Returns the text after the prefix. It is null only for keys that
		// isRelevantForCurrentServer already rejects.
		Matcher matcher = Pattern.compile(relevantPropertyKeysRegex).matcher(propertyKey);
		if (matcher.matches()) {
			return matcher.group(1);
		} else {
			return null;
		}
	}

	/**
	 * The type is registered in the container before the bean. Only a successful bean registration
	 * is recorded in registeredObjectNames.
	 */
	private void registerMessagingType(String messageType) {
		MessageTypeTimeContainer.registerMessageType(messageType);
		LOGGER.info(String.format("Registering MBean for message type '%s'", messageType));
		try {
			ObjectName objectName = JMXHelper.buildInfoBeanObjectName(serverNodeName,
					Collections.singletonList(REQUEST_RESPONSE_TIMES_TYPE), messageType);
			JMXHelper.registerMBean(AMQRequestStatWrapper.create(messageType), objectName);
			registeredObjectNames.put(messageType, objectName);
		} catch (Exception e) {
			LOGGER.error("An error occured while registering the MBean for message type " + messageType + ": " + e, e);
		}
	}

	/**
	 * Errors are logged, not thrown, so callers still drop the map entry.
	 */
	private void unregisterMessagingType(ObjectName objectName, String messageType) {
		LOGGER.info(String.format("Unregistering '%s'", messageType));
		try {
			JMXHelper.unregisterMBean(objectName);
			MessageTypeTimeContainer.unregisterMessageType(messageType);
		} catch (Exception e) {
			LOGGER.error("An error occured while unregistering the MBean for message type " + messageType + ": " + e,
					e);
		}
	}

}
