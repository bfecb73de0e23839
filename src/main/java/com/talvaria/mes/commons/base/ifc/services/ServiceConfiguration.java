package com.talvaria.mes.commons.base.ifc.services;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.configuration2.CombinedConfiguration;
import org.apache.commons.configuration2.Configuration;
import org.apache.commons.configuration2.builder.combined.CombinedConfigurationBuilder;
import org.apache.commons.configuration2.builder.fluent.Parameters;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * The central point to access service configuration data.
 * This is done by a Apache Commons Configuration instance.
 *
 * The name of the configuration file to be accessed is retrieved from the MESConfiguration.
 */
@SuppressWarnings({ "rawtypes"})
public class ServiceConfiguration {

	private static final Log LOGGER = LogFactory.getLog(ServiceConfiguration.class);

	/** instance for Singleton */
	private static ServiceConfiguration instance = null;

	/** The config */
	private static CombinedConfiguration configuration;

	/**
	 * @param aConfigFileName config file to load
	 */
	protected ServiceConfiguration(String aConfigFileName) {
		// The configuration lives in a static field, so every new instance replaces the
		// configuration seen by all instances.
		loadConfig(aConfigFileName);
	}


	/**
	 * @return the singleton instance of this class with the services configuration
	 */
	public static ServiceConfiguration getInstance() {
		// Created on first use. The file name is read from MESConfiguration only at that point.
		if (instance == null) {
			instance = new ServiceConfiguration(getXmlConfigFileName());
		}
		return instance;
	}

	/**
	 * @return the name of the xml configuration file
	 */
	public static String getXmlConfigFileName() {
		// Defaults to config.xml. The third argument is a descriptive text for the setting.
		return MESConfiguration.getMESConfiguration().getString("LibraryHolder/commons-base-ifc.jar/ServicesConfigFile", "config.xml", "Name of the services configuration file (which must be in classpath at runtime).");
	}

	/** Creation of new instance with given config file.
	 *
	 * @param aConfigFileName file name for config file
	 * @return the singleton instance of this class with the services configuration
	 */
	static ServiceConfiguration createNewInstance(String aConfigFileName) {
		// Replaces the singleton and, through loadConfig, the shared configuration.
		instance = new ServiceConfiguration(aConfigFileName);
		return instance;
	}

	/**
	 * Read config file from filesystem
	 *
	 * @param relativeName name of the config file
	 */
	private static void loadConfig(String relativeName) {
		// A null name fails at once. An empty string is passed on to the builder.
		if (relativeName == null) {
			String message = "Could not initialize configuration service. No file name given for config file";
			LOGGER.error(message);
			throw new IllegalArgumentException("No file name given for config file");
		}

		try {
	        Parameters params = new Parameters();

	        // The file is a combined-configuration definition: it lists the sources that are
	        // merged into one CombinedConfiguration.
	        CombinedConfigurationBuilder builder =
	          new CombinedConfigurationBuilder()
	              .configure(params.fileBased()
	                               .setFile(new File(relativeName)));
	        // This builder produces a CombinedConfiguration.
	        configuration = builder.getConfiguration();
	        
		} catch (ConfigurationException ce) {
			String message = "Could not initialize configuration service. Problem reading config file: " + relativeName;
			LOGGER.error(message, ce);
			// A read error becomes an unchecked exception, so getInstance needs no throws clause.
			// The static field keeps its previous value.
			throw new RuntimeException(message, ce);
		}
	}

	/**
	 * Returns the value of the requested property.
	 *
	 * @param key The property to retrieve
	 * @return The value of the requested property
	 */
	public Object getProperty(String key) {
		if (configuration == null) {
			throw new RuntimeException("No configuration available");
		}

		if (key == null) {
			throw new IllegalArgumentException("Key for configuration entry is null");
		}

		// Returns null for an unknown key.
		return configuration.getProperty(key);
	}
	
	/** get 'source' of config entry
	 * @return the Configuration where the key is defined
	 * @see CombinedConfiguration#getSource(String)
	 */
	@SuppressWarnings("unchecked")
	public Configuration getSource(String key) {
		Configuration result = null;
		if (ServiceConfiguration.configuration == null) {
			throw new RuntimeException("No configuration available");
		}
		if (key == null) {
			throw new IllegalArgumentException("Key for configuration entry is null");
		}
		try {
			// getSource throws IllegalArgumentException when the key is defined in more than one
			// source. That case is logged and null is returned. An unknown key also gives null.
			result = ServiceConfiguration.configuration.getSource(key);
		} catch (IllegalArgumentException e) {
			LOGGER.info("Multiple configuration sources for key "+key, e);
		}
		return result;
	}

	/**
	 * Gets a list of the values of the given key
	 *
	 * @param key The key to get
	 *
	 * @return The list of values
	 */
	@SuppressWarnings("unchecked")
	public List getList(String key) {
		if (configuration == null) {
			throw new RuntimeException("No configuration available");
		}

		if (key == null) {
			throw new IllegalArgumentException("Key for configuration entry is null");
		}

		// An unknown key gives an empty list.
		return configuration.getList(key);
	}

	/**
	 * Gets all properties with a given prefix
	 *
	 * @param keyPrefix The prefix of the properties to find
	 * 
	 * @return A Properties object containing all the relevant key/value pairs
	 */
	@SuppressWarnings("unchecked")
	public Properties getProperties(String keyPrefix) {
		Properties properties = new Properties();
		
		if (configuration == null) {
			throw new RuntimeException("No configuration available");
		}

		if (keyPrefix == null) {
			throw new IllegalArgumentException("Key for configuration entry is null");
		}
		
		// Matches the prefix itself and keys below it. For example, prefix "a" yields "a" and
		// "a.b" but not "ab".
		Iterator apacheProperties = configuration.getKeys(keyPrefix);
		
		while (apacheProperties.hasNext()) {
			String propertyKey = (String) apacheProperties.next();
			// A multi-valued key contributes only its first value.
			String propertyValue = configuration.getString(propertyKey);
			
			properties.put(propertyKey, propertyValue);
		}
		
		return properties;
	}

	/**
	 * Returns the value of the requested property as String
	 *
	 * @param key The property to retrieve
	 * @return The value of the requested property
	 */
	public String getString(String key) {
		if (key == null) {
			throw new IllegalArgumentException("Key for configuration entry is null");
		}

		// Returns null for an unknown key.
		return configuration.getString(key);

	}

	/**
	 * Returns the value of the requested property as boolean
	 *
	 * @param key The property to retrieve
	 * @return The value of the requested property
	 */
	public boolean getBoolean(String key) {
		if (key == null) {
			throw new IllegalArgumentException("Key for configuration entry is null");
		}

		// A missing key throws NoSuchElementException, and a value that is not boolean throws
		// ConversionException.
		return configuration.getBoolean(key);
	}

	/**
	 * Returns a List (normal Java) with all keys.
	 *
	 * @return The List (normal Java) of all keys in the configuration
	 */
	@SuppressWarnings("unchecked")
	public List<String> getKeys() {
		List<String> result = new ArrayList<>();

		// The list is a copy, so later changes to the configuration do not show in it.
		Iterator it = configuration.getKeys();
		while (it.hasNext()) {
			result.add((String)it.next());
		}

		return result;
	}
}
