/*
 * Holds one configuration entry. Its path, key, configured value and optional overridden value are
 * fixed at construction. Four descriptive name parts are filled in afterwards through setters that
 * return the same instance, so the calls can be chained. A one-way flag marks entries that are not
 * to be persisted.
 */
package com.talvaria.mes.commons.base.ifc.configuration;

public class ConfigurationPropertyValue {
	private final String configurationPath;
	private final String configurationKey;
	private final Object configurationValue;
	private final Object overriddenValue;
	private String applicationName;
	private String typeName;
	private String instanceName;
	private String propertyName;
	/**
	 * Starts false and can only be switched on, through setNotPersisted; nothing clears it again.
	 */
	private boolean notPersisted = false;
	
	public ConfigurationPropertyValue(String theConfigurationPath, String theConfigurationKey, Object theConfigurationValue, Object theOverriddenValue) {
		this.configurationPath = theConfigurationPath;
		this.configurationKey = theConfigurationKey;
		this.configurationValue = theConfigurationValue;
		this.overriddenValue = theOverriddenValue;
		this.applicationName = null;
		this.typeName = null;
		this.instanceName = null;
		this.propertyName = null;
	}

	public String getApplicationName() {
		return this.applicationName;
	}
	
	public ConfigurationPropertyValue setApplicationName(String appName) {
		this.applicationName=appName;
		return this;
	}
	
	public String getTypeName() {
		return this.typeName;
	}
	
	public ConfigurationPropertyValue setTypeName(String className) {
		this.typeName=className;
		return this;
	}
	
	public String getInstanceName() {
		return this.instanceName;
	}
	
	public ConfigurationPropertyValue setInstanceName(String instName) {
		this.instanceName=instName;
		return this;
	}
	
	public String getPropertyName() {
		return this.propertyName;
	}
	
	public ConfigurationPropertyValue setPropertyName(String propName) {
		this.propertyName=propName;
		return this;
	}
	
	public void setNotPersisted() {
		this.notPersisted=true;
	}
	
	public boolean getNotPersisted() {
		return this.notPersisted;
	}
	
	public String getConfigurationPath() {
		return configurationPath;
	}

	/**
	 * Package-private, unlike the other getters, so only code in this package can read the key.
	 */
	String getConfigurationKey() {
		return configurationKey;
	}

	public Object getConfigurationValue() {
		return configurationValue;
	}

	
	public Object getOverriddenValue() {
		return overriddenValue;
	}

	@Override
	public String toString() {
		// Shows only the path and the configured value; the key, overridden value and name parts
		// are left out.
		return "ConfigurationPropertyValue (" + configurationPath + " -> " + configurationValue + ")";
	}
}
