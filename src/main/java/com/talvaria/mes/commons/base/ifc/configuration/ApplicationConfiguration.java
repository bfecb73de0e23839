package com.talvaria.mes.commons.base.ifc.configuration;

import com.datasweep.compatibility.client.Application;
import com.datasweep.compatibility.client.ApplicationItem;
import com.datasweep.compatibility.client.ConfigurationProperty;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Station;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.configuration2.AbstractConfiguration;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A common configuration implementation used internally for implementing the Apache Commons Configuration classes 
 * for PharmaSuite application configuration items. This class extracts
 * configuration items from a given PC application on application, class and instance level.
 * </p>
 * <p>
 * All access to the configuration values is routed through the cache constructed in {@link #buildConfigurationCache(Application)}.
 * Changes are written directly to the {@link Application} via {@link #setDataTypeProperty(String, ConfigurationPropertyValue, short)},
 * which also saves the application and updates the cache.
 * </p>
 * <p>
 * Access to the cache is synchronized on this instance.
 * </p>
 */
class ApplicationConfiguration extends AbstractConfiguration 
{
	private static final Log LOGGER = LogFactory.getLog(ApplicationConfiguration.class);
	
	/** The configuration key whose Boolean value is returned by {@link #isTape()}. */
	public static final String DEFAULT_APPLICATION = "defaultApplication";

	/** Will be used for empty string in PC Configuration Properties because RA-PC does not accept empty strings there. */
	static final String RA_EMPTY_STRING_CONFIGURATION_VALUE = "<RA_EMPTY_STRING>";

	/** The {@link Application} that is cached. */
	private final Application application;
	
	/** The cache where PC application configuration values are cached. */
	private final Map<String, ConfigurationPropertyValue> configurationCache;

	/**
	 * Creates a new internally used configuration implementation for the given PC {@link Application}.
	 * 
	 * @param theApplication
	 *        the application to read configuration items from
	 */
	ApplicationConfiguration(final Application theApplication) {
		this.application = theApplication;
		// The cache is filled once here. Changes made to the Application afterwards by any other
		// means do not reach it.
		this.configurationCache = buildConfigurationCache(theApplication);
	}

	/**
	 * Creates the cache with configuration values.
	 * <p>
	 * Values from referenced (parent) applications are added first, then the class, instance and application level values of the given
	 * application and finally the instance properties of the current station, so that later entries override earlier ones with the same key.
	 * Station instance properties are marked as {@link ConfigurationPropertyValue#setNotPersisted() not persisted}.
	 * </p>
	 *
	 * @param application
	 *        the application
	 * @return the cache
	 */
	private static Map<String, ConfigurationPropertyValue> buildConfigurationCache(final Application application) {
		final Map<String, ConfigurationPropertyValue> inheritedConfigurations = new HashMap<>();
		final Map<String, ConfigurationPropertyValue> appConfig = new HashMap<>();
		final Map<String, ConfigurationPropertyValue> instanceProperties = new HashMap<>();
		// A null station means no station instance properties are collected.
		final Station station = PCContext.getFunctions().getStation();
		// Top-level items are the classes (types) of the application; their child items are the
		// instances.
		for (final ApplicationItem appItemClass : (Vector<ApplicationItem>) application.getApplicationItems()) {
			// Class is application item
			buildConfigurationCacheClassLevel(application, appConfig, appItemClass);
			// Class has instances
			for (final ApplicationItem appItemInstance : (Vector<ApplicationItem>) appItemClass.getApplicationItems()) {
				// 93: object type of an application
				if (appItemInstance.getObjectType() == 93) {
					//recursively add configuration values from other application
					final Application appItemReferencedObject = (Application) appItemInstance.getReferencedObject();
					// A parent reference without a resolved object is logged and skipped rather
					// than failing the whole cache build.
					if(appItemReferencedObject == null){
						LOGGER.error("Parent application has no referenced object => ignored");
					} else {
						// Recurses into the parent application. When several parents define the
						// same key, the one visited last wins.
						inheritedConfigurations.putAll(buildConfigurationCache(appItemReferencedObject));
					}
				} else {
					// Instance is application item
					buildConfigurationCacheInstanceLevel(application, appConfig, appItemClass, appItemInstance, instanceProperties, station);
				}
			}
		}
		// Application-level properties are keyed by the bare property name, so they never collide
		// with class keys "Type/prop" or instance keys "Type/Inst/prop".
		buildConfigurationCacheApplicationLevel(application, appConfig);
		// The merge order defines precedence: inherited values, then this application's own
		// values, then the station's instance properties. For example, a station instance property
		// p replaces the application-level property p, because both use the bare name as key.
		final Map<String, ConfigurationPropertyValue> oredinatedConfig = new HashMap<>();
		oredinatedConfig.putAll(inheritedConfigurations);
		oredinatedConfig.putAll(appConfig);
		oredinatedConfig.putAll(instanceProperties);
		return oredinatedConfig;
	}

	/**
	 * Internal method for building configuration cache on class level.
	 *
	 */
	private static void buildConfigurationCacheClassLevel(final Application app, final Map<String, ConfigurationPropertyValue> appConfig,
			final ApplicationItem appItemClass) {
		final ConfigurationProperty[] configurationProperties = appItemClass.getConfigurationProperties();
		// Items without configuration properties contribute nothing.
		if (configurationProperties == null) {
			return;
		}

		final String typeName = getObjectTypeName(appItemClass);
		for (final ConfigurationProperty configurationProperty : configurationProperties) {
			final ConfigurationPropertyValue configurationPropertyValue = createConfigurationPropertyValue(configurationProperty, app.getName(), typeName,
					configurationProperty.getName());
			appConfig.put(configurationPropertyValue.getConfigurationKey(), configurationPropertyValue);
			LOGGER.info("APP=['" + app.getName() + "'] KEY=['" + configurationPropertyValue.getConfigurationKey() + "'] VAL=["
					+ configurationPropertyValue.getConfigurationValue() + "]");
		}
	}

	/**
	 * Internal method for building configuration cache on instance level.
	 */
	private static void buildConfigurationCacheInstanceLevel(final Application app, final Map<String, ConfigurationPropertyValue> appConfig,
			final ApplicationItem appItemClass, final ApplicationItem appItemInstance,
			final Map<String, ConfigurationPropertyValue> instanceProperties, final Station station) {
		final ConfigurationProperty[] configurationInstanceProperties = appItemInstance.getConfigurationProperties();
		if (configurationInstanceProperties == null) {
			return;
		}
		final String typeName = getObjectTypeName(appItemClass);
		for (final ConfigurationProperty configurationProperty : configurationInstanceProperties) {
			// add properties of the current station's instance to cache
			if (station != null) {
				// Only the instance item that refers to the current station is also stored under
				// the bare property name. It still gets its regular "Type/Inst/prop" entry below.
				if(appItemInstance.getObjectKey() == station.getKey()) {
					final ConfigurationPropertyValue instancePropertyValue = createConfigurationPropertyValue(configurationProperty, app.getName(),
							configurationProperty.getName());
					instancePropertyValue.setNotPersisted();
					instanceProperties.put(instancePropertyValue.getConfigurationKey(), instancePropertyValue);
					LOGGER.info("APP=['" + app.getName() + "'] STATION_KEY=['" + instancePropertyValue.getConfigurationKey() + "'] VAL=["
							+ instancePropertyValue.getConfigurationValue() + "]");
				}
			}
			final ConfigurationPropertyValue configurationPropertyValue = createConfigurationPropertyValue(configurationProperty, app.getName(), typeName,
					appItemInstance.getName(), configurationProperty.getName());
			appConfig.put(configurationPropertyValue.getConfigurationKey(), configurationPropertyValue);
			LOGGER.info("APP=['" + app.getName() + "'] KEY=['" + configurationPropertyValue.getConfigurationKey() + "'] VAL=["
					+ configurationPropertyValue.getConfigurationValue() + "]");
		}
	}

	/**
	 * Internal method for building configuration cache on application level.
	 */
	private static void buildConfigurationCacheApplicationLevel(final Application app, final Map<String, ConfigurationPropertyValue> appConfig) {
		final ConfigurationProperty[] configurationProperties = app.getConfigurationProperties();
		if (configurationProperties == null) {
			return;
		}
		for (final ConfigurationProperty configurationProperty : configurationProperties) {
			final ConfigurationPropertyValue configurationPropertyValue = createConfigurationPropertyValue(configurationProperty, app.getName(),
					configurationProperty.getName());
			appConfig.put(configurationPropertyValue.getConfigurationKey(), configurationPropertyValue);
			LOGGER.info("APP=['" + app.getName() + "'] KEY=['" + configurationPropertyValue.getConfigurationKey() + "'] VAL=["
					+ configurationPropertyValue.getConfigurationValue() + "]");
		}
	}

	/**
	 * Creates the {@link ConfigurationPropertyValue} for given instance.
	 *
	 * @param configurationProperty
	 *        the given instance
	 * @param applicationName
	 *        the application name
	 * @param typeName
	 *        the type name
	 * @param instanceName
	 *        the instance name
	 * @param propertyName
	 *        the property name
	 * @return the {@link ConfigurationPropertyValue}
	 */
	private static ConfigurationPropertyValue createConfigurationPropertyValue(final ConfigurationProperty configurationProperty, final String applicationName,
			final String typeName, final String instanceName, final String propertyName) {
		// Builds a display path and a lookup key. For example, application A, type Form, instance
		// F1 and property p give "A, Form, F1, p" and "Form/F1/p". The slash form matches the
		// full-key lookup in searchConfigurationCache.
		ConfigurationPropertyValue value = doCreateConfigurationPropertyValue(configurationProperty,
				applicationName + ", " + typeName + ", " + instanceName + ", " + propertyName, typeName + "/" + instanceName + "/" + propertyName);
		value.setApplicationName(applicationName);
		value.setTypeName(typeName);
		value.setInstanceName(instanceName);
		value.setPropertyName(propertyName);
		return value;
	}

	/**
	 * Creates the {@link ConfigurationPropertyValue} for given type.
	 */
	private static ConfigurationPropertyValue createConfigurationPropertyValue(final ConfigurationProperty configurationProperty, final String applicationName,
			final String typeName, final String propertyName) {
		// Type-level form: for example "A, Form, p" and "Form/p".
		ConfigurationPropertyValue value = doCreateConfigurationPropertyValue(configurationProperty, applicationName + ", " + typeName + ", " + propertyName,
				typeName + "/" + propertyName);
		value.setApplicationName(applicationName);
		value.setTypeName(typeName);
		value.setPropertyName(propertyName);
		return value;
	}

	/**
	 * Creates the {@link ConfigurationPropertyValue} for given application.
	 */
	private static ConfigurationPropertyValue createConfigurationPropertyValue(final ConfigurationProperty configurationProperty, final String applicationName,
			final String propertyName) {
		// Application-level form: for example "A, p" and the bare "p".
		ConfigurationPropertyValue value = doCreateConfigurationPropertyValue(configurationProperty, applicationName + ", " + propertyName, propertyName);
		value.setApplicationName(applicationName);
		value.setPropertyName(propertyName);
		return value;
	}

	/**
	 * Internal creation of {@link ConfigurationPropertyValue}.
	 */
	private static ConfigurationPropertyValue doCreateConfigurationPropertyValue(final ConfigurationProperty configurationProperty, final String contextPath,
			final String contextKey) {
		// For list properties, the value is the list items and the overridden value is the DsList
		// name; otherwise the overridden value is null.
		final Object value = convertResultValue(configurationProperty);
		final Object overriddenConfigurationValue = getOverriddenConfigurationValue(configurationProperty);
		final ConfigurationPropertyValue configurationPropertyValue = new ConfigurationPropertyValue(contextPath, contextKey, value, overriddenConfigurationValue);
		// Cloned properties are marked not persisted, as station instance properties are.
		if (configurationProperty.getCloned()) {
			configurationPropertyValue.setNotPersisted();
		}
		return configurationPropertyValue;
	}

	/**
	 * Returns the first matching {@link ConfigurationPropertyValue} from the cache, searching in this order: the full key (if an instance name is
	 * given), then type name/key (if a type name is given) and finally the plain key.
	 */
	private ConfigurationPropertyValue searchConfigurationCache(final String key) {
		// Parsing happens outside the lock. A key with more than three slash-separated parts
		// throws here, before any lookup.
		final ApplicationKey appKey = new ApplicationKey(key);
		synchronized (this) {
			// The lookup falls back from most to least specific. For example, "Form/F1/p" tries
			// "Form/F1/p", then "Form/p", then "p", so a type or application value acts as the
			// default for an instance.
			if (StringUtils.isNotEmpty(appKey.getBuildtimeInstanceName())) {
				final String appFullKey = appKey.getFullKey();
				if (this.configurationCache.containsKey(appFullKey)) {
					return this.configurationCache.get(appFullKey);
				}
			}
			final String appTypeName = appKey.getBuildtimeTypeName();
			if (StringUtils.isNotEmpty(appTypeName)) {
				final String appTypeKey = appTypeName + "/" + appKey.getKey();
				if (this.configurationCache.containsKey(appTypeKey)) {
					return this.configurationCache.get(appTypeKey);
				}
			}
			final String appKeyName = appKey.getKey();
			if (this.configurationCache.containsKey(appKeyName)) {
				return this.configurationCache.get(appKeyName);
			}
		}
		// No match at any level. Callers treat null as a missing key.
		return null;
	}

	/**
	 * Returns the map used as configuration cache with {@link ConfigurationPropertyValue} values.
	 *
	 * @return the configurationCache
	 */
	public Map<String, ConfigurationPropertyValue> getConfigurationCache() {
		// This is the live cache map, not a copy. Code using it outside this class has to
		// synchronize on this instance to keep the locking rule.
		return this.configurationCache;
	}

	/** {@inheritDoc} */
	@Override
	protected void addPropertyDirect(final String key, final Object obj) {
		// Writes through the generic configuration API are rejected. Changes go through
		// setDataTypeProperty, which carries the data type.
		throw new UnsupportedOperationException();
	}

	/** {@inheritDoc} */
	@Override
	public void clearPropertyDirect(final String key) {
		// Clearing is rejected in the same way as adding.
		throw new UnsupportedOperationException();
	}

	protected Object getPropertyDirect(final String key) {
		// getProperty resolves through getPropertyInternal and therefore uses the same fallback
		// lookup.
		return getProperty(key);
	}

	/** {@inheritDoc} */
	@Override
	public Iterator<String> getKeysInternal() {
		synchronized (this) {
			// The iterator runs over a copy, so later cache updates do not affect the iteration.
			// These are the raw cache keys, not fallback-resolved names.
			return new ArrayList<String>(this.configurationCache.keySet()).iterator();
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsKeyInternal(final String key) {
		// This is also true when only a less specific entry exists; for example, "Form/F1/p"
		// counts as present when only "p" is cached.
		return searchConfigurationCache(key) != null;
	}

	/** {@inheritDoc} */
	@Override
	public Object getPropertyInternal(final String key) {
		final ConfigurationPropertyValue value = searchConfigurationCache(key);
		return value == null ? null : value.getConfigurationValue();
	}

	/**
	 * Sets data type property on the PC object.
	 */
	public void setDataTypeProperty(final String key, final ConfigurationPropertyValue confValue, final short pDataType) {
		final ApplicationKey appKey = new ApplicationKey(key);
		final Object value = confValue.getConfigurationValue();
		// A key with a type part goes to a type or instance item, and the type is created if the
		// application has none. A bare key becomes an application property.
		if (appKey.getBuildtimeTypeName() != null) {
			if (findType(pDataType, appKey, value)) {
				// all done
			} else {
				createTypeAndAddProperty(pDataType, appKey, value);
			}
		} else if (appKey.getKey() != null) {
			addPropertyToApplication(appKey.getKey(), value, pDataType, appKey);
		}
		// This is reached even when a type or instance write failed, because those helpers only
		// log the error.
		PCContext.getFunctions().saveWithCheckOutCheckIn(this.application);
		synchronized (this) {
			// The cache entry is stored under the key exactly as passed, for example "Form/F1/p",
			// and only after the save has returned.
			this.configurationCache.put(key, confValue);
		}
	}

	/**
	 * Try find object type and add property to object.
	 */
	private boolean findType(final short pDataType, final ApplicationKey appKey, final Object value) {
		for (final ApplicationItem appItem : (Vector<ApplicationItem>) this.application.getApplicationItems()) {
			if (getObjectTypeName(appItem).equals(appKey.getBuildtimeTypeName())) {
				if (appKey.getBuildtimeInstanceName() != null) {
					// try to find instance
					if (foundInstance(pDataType, appKey, value, appItem)) {
						return true;
					}
					// otherwise use type to add property
					addPropertyToType(appItem, appKey.getBuildtimeInstanceName() + "/" + appKey.getKey(), value, pDataType, appKey);
					return true;
				} else if (appKey.getKey() != null) {
					// otherwise use type to add property
					addPropertyToType(appItem, appKey.getKey(), value, pDataType, appKey);
					return true;
				}
				// The type matched but the key has no key part. Nothing is written, but returning
				// true still prevents a new type from being created.
				return true;
			}
		}
		return false;
	}

	/**
	 * Try to find the instance.
	 */
	private boolean foundInstance(final short pDataType, final ApplicationKey appKey, final Object value, final ApplicationItem appItem) {
		for (final ApplicationItem appInstanceItem : (Vector<ApplicationItem>) appItem.getApplicationItems()) {
			final Keyed referencedObject = appInstanceItem.getReferencedObject();
			// An instance item without a referenced object ends the search, so the property goes
			// to the type instead.
			if (referencedObject == null) {
				return false;
			}
			if (referencedObject.getName().equals(appKey.getBuildtimeInstanceName())) {
				// instance found: add the property to the instance item
				if (appKey.getKey() != null) {
					addPropertyToInstance(appInstanceItem, value, pDataType, appKey);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Create new type and add property.
	 */
	private void createTypeAndAddProperty(final short pDataType, final ApplicationKey appKey, final Object value) {
		final ApplicationItem appItem = createApplicationItemForPCType(appKey.getBuildtimeTypeName());
		if (appItem != null) {
			// On a newly created type, the property key leaves out the type part, for example
			// "F1/p" or "p".
			addPropertyToType(appItem, appKey.getFullKeyWithoutType(), value, pDataType, appKey);
		} else {
			// If the type could not be created, the property is stored on the application under
			// the full key, for example "Form/F1/p".
			addPropertyToApplication(appKey.getFullKey(), value, pDataType, appKey);
		}
	}

	/**
	 * Add property to type.
	 */
	private void addPropertyToType(final ApplicationItem appItem, final String newKey, final Object value, final short pDataType, final ApplicationKey appKey) {
		try {
			writeDataTypeProperty(appItem.addConfigurationProperty(newKey), value, pDataType, appKey);
			LOGGER.info("Adding configuration property with key '" + appKey.getFullKey() + "' to Application '" + this.application.getName()
					+ "' as type property of type '" + appKey.getBuildtimeTypeName() + "'. Value: '" + value + "'");
		} catch (final Exception e) {
			LOGGER.error("Can't create configuration property with key '" + newKey + "'  to Application '" + this.application.getName()
					+ "' as type property of type '" + appKey.getBuildtimeTypeName() + "'.", e);
		}
	}

	/**
	 * Add property to Instance
	 */
	private void addPropertyToInstance(final ApplicationItem appInstanceItem, final Object value, final short pDataType, final ApplicationKey appKey) {
		try {
			writeDataTypeProperty(appInstanceItem.addConfigurationProperty(appKey.getKey()), value, pDataType, appKey);
			LOGGER.info("Adding configuration property with key '" + appKey.getFullKey() + "' to Application '" + this.application.getName()
					+ "' as instance property of instance '" + appKey.getBuildtimeInstanceName() + "'. Value: '" + value + "'");
		} catch (final Exception e) {
			LOGGER.info("Can't create configuration property with key '" + appKey.getFullKey() + "' to Application '" + this.application.getName()
					+ "' as instance property of instance '" + appKey.getBuildtimeInstanceName() + "'.", e);
		}
	}

	/**
	 * Add property to application.
	 */
	private void addPropertyToApplication(final String key, final Object value, final short dataType, final ApplicationKey appKey) {
		LOGGER.info("Adding configuration property with key '" + key + "' to Application '" + this.application.getName() + "'. Value: '" + value + "'");
		// Unlike the type and instance helpers, this does not catch exceptions from
		// addConfigurationProperty. They propagate out of setDataTypeProperty, which then skips
		// both the save and the cache update.
		writeDataTypeProperty(this.application.addConfigurationProperty(key), value, dataType, appKey);

	}

	/**
	 * Create application item for type .
	 */
	private ApplicationItem createApplicationItemForPCType(final String pcObjectTypeName) {
		short pcObjectType;
		// A NullPointerException from the mapper is taken to mean an unknown type name and leads
		// to the application-level fallback.
		try {
			pcObjectType = DataTypeMapper.getObjectTypeByClassName(pcObjectTypeName);
		} catch (final NullPointerException e) {
			return null;
		}
		return this.application.addClass((pcObjectType));
	}

	/**
	 * Write the property value; list values are stored in a saved {@link DsList}.
	 */
	private void writeDataTypeProperty(final ConfigurationProperty configurationProperty, Object pValue, final short pDataType, final ApplicationKey appKey) {
		Object value = pValue;
		short dataType = pDataType;
		if (pValue instanceof List) {
			// create new List and fill it
			final List<?> list = (List<?>) value;
			// The list name is the full key with slashes replaced, so "Form/F1/p" becomes
			// "Form_F1_p". An existing list with that name is reused.
			final String dsListName = appKey.getFullKey().replaceAll("/", "_");
			DsList ds = PCContext.getFunctions().getList(dsListName);
			if (ds == null) {
				ds = PCContext.getFunctions().createDsList(dsListName);
			}
			ds.addItems(list);
			// The list is saved before the property is pointed at it.
			PCContext.getFunctions().saveWithCheckOutCheckIn(ds);
			value = ds;
			// 17: data type of a DsList
			dataType = 17;
		}
		try {
			// Keyed values are given an object type; all other values are given a data type.
			if (value instanceof Keyed) {
				configurationProperty.setObjectType(dataType);
			} else {
				configurationProperty.setType(dataType);
			}
			configurationProperty.setValue(value);
		} catch (final Exception e) {
			// errors are logged, not rethrown
			String message = MESRuntimeException.buildMessage("Error when changing configuration property", e);
			LOGGER.error(message, e);
		}
	}

	/**
	 * Returns the object type name of the item, with "DeAnzaForm" mapped to "Form".
	 *
	 * @return the object type name
	 */
	static String getObjectTypeName(final ApplicationItem appItemClass) {
		final String strangeObjectTypeName = appItemClass.getObjectTypeName();
		if (strangeObjectTypeName.equals("DeAnzaForm")) {
			return "Form";
		}
		return strangeObjectTypeName;
	}

	/**
	 * Converts the value of a {@link ConfigurationProperty}: for {@link DsList} values the list items are returned, and
	 * {@link #RA_EMPTY_STRING_CONFIGURATION_VALUE} string values are returned as empty string.
	 */
	protected static Object convertResultValue(final ConfigurationProperty property) {
		final short objectType = property.getObjectType();
		final Object value = property.getValue();
		// 17: object type of a DsList; return its items
		if (objectType == 17 && value instanceof DsList) {
			return ((DsList) value).getItems();
		}
		// 4: string type; replace configuration values <RA_EMPTY_STRING> by empty String
		if (property.getType() == 4 && RA_EMPTY_STRING_CONFIGURATION_VALUE.equals(value)) {
			return "";
		}
		return value;
	}

	/**
	 * Returns the name of the {@link DsList} for list properties, otherwise {@code null}.
	 */
	protected static Object getOverriddenConfigurationValue(final ConfigurationProperty property) {
		final short objectType = property.getObjectType();
		final Object value = property.getValue();
		if (objectType == 17 && value instanceof DsList) {
			return ((DsList) value).getName();
		}
		return null;
	}

	@Override
	public boolean isEmptyInternal() {
		synchronized (this) {
			return configurationCache.size() == 0;
		}
	}

	@Override
	protected boolean containsValueInternal(final Object value) {
		synchronized (this) {
			for (final ConfigurationPropertyValue cached : this.configurationCache.values()) {
				if (java.util.Objects.equals(cached.getConfigurationValue(), value)) {
					return true;
				}
			}
			return false;
		}
	}
	
	boolean isTape() {
		// This resolves through the normal fallback lookup. A missing key or any non-Boolean
		// value, including the string "true", gives false.
		final Object property = getProperty(DEFAULT_APPLICATION);
		if(property instanceof Boolean) {
			return (Boolean) property;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "ApplicationConfiguration (" + this.application.getName() + ")";
	}

}
