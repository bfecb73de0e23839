package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.services.ServiceConfiguration;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.configuration2.CombinedConfiguration;
import org.apache.commons.configuration2.builder.BuilderParameters;
import org.apache.commons.configuration2.builder.combined.CombinedConfigurationBuilder;
import org.apache.commons.configuration2.builder.fluent.Parameters;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration for the {@link ObjectFactory}.<br>
 * <br>
 * It is independent from (other) MesConfiguration implementations but uses the XML config file of the service configuration by default.<br>
 * <br>
 * <b>Note:</b> Uses a combined configuration builder</br>
 *
 */
public class ObjectFactoryConfiguration {

  /** logging */
  private static final Log LOGGER = LogFactory.getLog(ObjectFactoryConfiguration.class);

  /**
   * Set once by init and non-null afterwards, because init throws instead of leaving it unset.
   */
  private CombinedConfiguration configuration;

  /**
   * Constructor
   *
   */
  public ObjectFactoryConfiguration() {
    // Uses the service configuration's file name. If that name is null, init throws
    // IllegalArgumentException.
    this(ServiceConfiguration.getXmlConfigFileName());
  }

  /**
   * Constructor
   *
   * @param configFileName
   * name of the configuration
   */
  public ObjectFactoryConfiguration(String configFileName) {
    init(configFileName);
  }

  private void init(String configFileName) {
    if (configFileName == null) {
      LOGGER.error("Could not initialize configuration service. No file name given for config file");
      throw new IllegalArgumentException("No file name given for config file");
    }
    try {
      Parameters params = new Parameters();
      // A CombinedConfigurationBuilder reads the file as a definition of the sources to combine,
      // not as a plain property file.
      CombinedConfigurationBuilder builder =
          new CombinedConfigurationBuilder().configure((BuilderParameters) params.fileBased()
              .setFile(new File(configFileName)));
      this.configuration = builder.getConfiguration();
    } catch (ConfigurationException e) {
      final String msg = "Could not initialize configuration service. Problem reading config file: " + configFileName;
      LOGGER.error(msg, e);
      // Logged first, then rethrown unchecked so the constructors do not declare
      // ConfigurationException.
      throw new RuntimeException(msg, e);
    }
  }

  /**
   * returns values from the configuration for a given key
   *
   * @param key
   * (name) of the property
   * @return the configuration value
   */
  public Object getProperty(String key) {
    if (key == null) {
      throw new IllegalArgumentException("Key for configuration entry is null");
    }
    // A missing key yields null, which ObjectFactory treats as not configured.
    return configuration.getProperty(key);
  }
  
  /**
   * returns all entries of the configuration as properties
   *
   * @return all keys with their values
   */
  public Properties getProperties() {
    Properties props = new Properties();
    Iterator<String> keys = configuration.getKeys();
    while(keys.hasNext()) {
      String key = keys.next();
      // Every value is stored as a string, whatever type the configuration holds.
      props.put(key, configuration.getString(key));
    }
    return props;
  }
}
