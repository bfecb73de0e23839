/*
 * Resolves the configuration for the current user and station and answers typed lookups against
 * it. A bootstrap application is searched on the user, then on the user's groups, then on the
 * station. That application and every application it references, followed depth-first, become
 * layers of a Commons CompositeConfiguration, which the typed getters read. Each getter checks a
 * per-instance cache first and falls back to the caller's default when the key is missing; such
 * defaults are recorded into the tape layer if one exists. Instances are kept in a registry keyed
 * by user and station, and refresh rebuilds the current one before notifying priority listeners
 * and then ordinary listeners.
 */
package com.talvaria.mes.commons.base.ifc.configuration;

import com.datasweep.compatibility.buildtime.ClassUtility;
import com.datasweep.compatibility.client.Application;
import com.datasweep.compatibility.client.ApplicationItem;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.configuration2.CompositeConfiguration;
import org.apache.commons.configuration2.Configuration;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.event.EventListenerSupport;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESConfiguration {
   
    private final static Log LOGGER = LogFactory.getLog(MESConfiguration.class);

    /**
     * Holds the resolved value per key, including null results and defaults, so the composite is
     * consulted only on a key's first read. The map is keyed by name alone and each entry is cast
     * to the getter's type, so one key is expected to be read through one getter type.
     */
    private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<>());

	/*
	 * Bootstrap Application
	 */
	public static final String BOOTSTRAP_APP = "BootstrapApp";

	public static final String CONFIG_PREFIX_FORMS = "Form/";

	/* Configurations per user and station */
	private static final Map<UserStationContext, MESConfiguration> REGISTRY = new HashMap<UserStationContext, MESConfiguration>();
	
	/**
	 * Null when no bootstrap application was found; every getter then returns the caller's
	 * default, and the query methods report an empty configuration.
	 */
	private CompositeConfiguration internalConfiguration;

	/* Taped Application Configuration */
	private ApplicationConfiguration tapedConfiguration;
	
	/*
	 * The Application that has opened the Composite Configuration
	 */
	private final Application bootstrapApplication;

	/*
	 * MESConfiguration instance
	 */
	private static MESConfiguration mesConfiguration = null;

	/**
	 * Static, so listeners registered through any instance are shared by all instances and stay
	 * registered across refresh.
	 */
	private final static EventListenerSupport<IMESConfigurationRefreshListener> REFRESH_LISTENERS = EventListenerSupport.create(IMESConfigurationRefreshListener.class);
	/**
	 * Fired before REFRESH_LISTENERS in refresh.
	 */
	private final static EventListenerSupport<IMESConfigurationRefreshListener> PRIORITY_LISTENERS = EventListenerSupport.create(IMESConfigurationRefreshListener.class);
	
    private MESConfiguration(final Application mainApplication, final CompositeConfiguration pInternal)
    {
    	this.bootstrapApplication = mainApplication;
    	this.internalConfiguration = pInternal;

    	if (this.internalConfiguration != null)
    	{
			// get the single instance of the tape-configuration
    		for (int i=0; i < this.internalConfiguration.getNumberOfConfigurations(); i++)
    		{
    			final Configuration configuration = this.internalConfiguration.getConfiguration(i);
    			
    			if (configuration instanceof ApplicationConfiguration)
    			{
    				ApplicationConfiguration applicationConfiguration = (ApplicationConfiguration)configuration;
    				// When several layers report isTape, the first in composite order is kept: the
    				// root, or else the earliest referenced application in the depth-first order.
    				if (applicationConfiguration.isTape())
    				{
    					this.tapedConfiguration = applicationConfiguration;
    					break;
    				}
    			}
    		}
    	}
    }

	/**
	 * Drops both the shared instance and the registry entry of the current user and station, so
	 * the next lookup reloads the bootstrap application and rebuilds every layer; registry entries
	 * of other user and station pairs are kept. Listeners fire only after the new instance exists,
	 * so a listener that calls getMESConfiguration sees the rebuilt configuration.
	 */
	public static synchronized void refresh()
	{
		mesConfiguration = null;
		REGISTRY.remove(new UserStationContext());
		getMESConfiguration();

		PRIORITY_LISTENERS.fire().configurationRefreshed();
		REFRESH_LISTENERS.fire().configurationRefreshed();
	}

	public static synchronized MESConfiguration getMESConfiguration()
	{
		// Once set, this instance is returned without consulting the registry until refresh clears
		// it.
		if (mesConfiguration == null)
		{
			mesConfiguration = getMESConfiguration(loadApplication());
		}
		return mesConfiguration;
	}

	/**
	 * The application argument is used only when the registry has no entry for the current user
	 * and station; an existing entry is returned even if it was built from a different
	 * application.
	 */
	protected static synchronized MESConfiguration getMESConfiguration(final Application application)
	{
		final UserStationContext context = new UserStationContext();
		MESConfiguration aConfiguration = REGISTRY.get(context);
		if (aConfiguration == null)
		{
			aConfiguration = createMESConfiguration(application);
			REGISTRY.put(context, aConfiguration);
		}
		return aConfiguration;
	}
	
	/**
	 * Looks the application up by name through PCContext and builds a fresh instance that is not
	 * put into the registry.
	 */
	static synchronized MESConfiguration createMESConfiguration(String applicationName)
	{
		return createMESConfiguration(PCContext.getFunctions().getApplication(applicationName));
	}

	/**
	 * A null application yields an instance without a composite, whose getters all return
	 * defaults.
	 */
	static MESConfiguration createMESConfiguration(Application application)
	{
		CompositeConfiguration configuration = null;
		
		try
		{
			configuration = createInternalConfiguration(application);
		}
		catch (ConfigurationException e)
		{
			// The checked ConfigurationException is rethrown unchecked, so callers of the lookup
			// methods need no throws clause.
			throw new MESRuntimeException("Error when creating internal configuration", e);
		}
		return new MESConfiguration(application, configuration);
	}

	
	/**
	 * Return the Application that has opened the current Configuration
	 * @return The Parent Application (null if none)
	 */
	public static synchronized Application getBootstrapApplication()
	{
		// Fills the shared instance only when it is absent; the result is null when no bootstrap
		// application was found.
		if (mesConfiguration == null)
		{
			mesConfiguration = getMESConfiguration();
		}
		return mesConfiguration.bootstrapApplication;
	}
	
    
    /*
     * Retrieve Bootstrap Application
     */
    private static Application loadApplication()
	{
		//try to find a bootstrap application with the following search order: user-application, user-group-application, station-application
		Application bootstrapApplication = null;
		
		try
		{
			User currentUser = PCContext.getFunctions().getCurrentUser();
			Parameter[] parameters = currentUser.getParameters(BOOTSTRAP_APP);
			
			// Only the first parameter's value is taken; further BOOTSTRAP_APP parameters on the
			// same holder are ignored.
			if (parameters != null && parameters.length > 0)
			{
				bootstrapApplication = (Application) parameters[0].getValue();
    			LOGGER.info("Bootstrap Application \"" + bootstrapApplication.getName() + "\" found for user: " + currentUser.getName());
			}
			if (bootstrapApplication == null)
			{
				Collection userGroups = currentUser.getUserGroups();
                // Groups are tried in the order getUserGroups returns them, and the loop stops at
                // the first group that carries the parameter.
                for (Object userGroupObject : userGroups) {
                    UserGroup userGroup = (UserGroup) userGroupObject;
                    Parameter[] groupParameters = userGroup.getParameters(BOOTSTRAP_APP);

                    if (groupParameters != null && groupParameters.length > 0) {
                        bootstrapApplication = (Application) groupParameters[0].getValue();

                        LOGGER.info("Bootstrap Application \"" + bootstrapApplication.getName() + "\" found for user-group: " + userGroup.getName());

                        break;
                    }
                }
            }
			
			// The station may be absent, and it is only consulted when neither the user nor any
			// group supplied an application.
			Station station = PCContext.getFunctions().getStation();
			if (bootstrapApplication == null && station != null)
			{
				Parameter[] stationParameters = station.getParameters(BOOTSTRAP_APP);
				if (stationParameters != null && stationParameters.length > 0)
				{
					bootstrapApplication = (Application) stationParameters[0].getValue();
	            	LOGGER.info("Bootstrap Application \"" + bootstrapApplication.getName() + "\" found for station: " + station.getName());
				}
			}
		} 
		catch(Exception ex)
		{
			// Any failure during the search, including a parameter value that is not an
			// Application, surfaces as MESRuntimeException rather than as a null result.
			throw new MESRuntimeException("No bootstrap Application found", ex);
		}

		// Finding nothing is not an error: the null result leads to an instance without a
		// composite, which serves only defaults.
		if (bootstrapApplication == null)
		{
			LOGGER.warn("No Bootstrap Application found!");
		}
		
		return bootstrapApplication;
	}
     
    /**
     * Retrieve Composite Configuration from user Application structure
     * @param pApplication of container object which contains other configuration objects
     * @return Composite configuration
     * @throws ConfigurationException 
     */
    private static CompositeConfiguration createInternalConfiguration(Application pApplication) throws ConfigurationException
    {
    	if (pApplication == null)
    	{
    		return null;
    	}
    	
    	CompositeConfiguration compositeConfiguration;
        compositeConfiguration = new CompositeConfiguration();

        // The root is added first, at index 0. CompositeConfiguration answers from the first layer
        // that contains a key, so root values take precedence over those of referenced
        // applications; getAllConfigurationProperties also relies on this index.
        ApplicationConfiguration rootApplicationConfiguration = new ApplicationConfiguration(pApplication);
        compositeConfiguration.addConfiguration(rootApplicationConfiguration);
        
        // retrieve reference to application objects
        @SuppressWarnings("unchecked")
		Vector<ApplicationItem> apps = (Vector<ApplicationItem>)pApplication.getApplicationItems();

        for (ApplicationItem application : apps) {
            // object type 93: item that holds references to further applications
            if (application.getObjectType() == 93) {
                @SuppressWarnings("unchecked")
                Vector<ApplicationItem> applicationsitems = application.getApplicationItems();

                for (ApplicationItem applicationItem : applicationsitems) {
                    Application configObj = (Application) applicationItem.getReferencedObject();
                    // Items whose referenced object is null are skipped.
                    if (configObj != null) {
                        ApplicationConfiguration configuration = new ApplicationConfiguration(configObj);
                        compositeConfiguration.addConfiguration(configuration);
                        // Each referenced application is added and its own references are followed
                        // before the next sibling, so precedence follows this depth-first order.
                        // For example, if root R references A and then B, and A references C, the
                        // layers are R, A, C, B.
                        createInternalConfiguration(configObj, compositeConfiguration);
                    }
                }
            }
        }
        
        return compositeConfiguration;
    }

    /**
     * Same traversal as the loop in the method above, minus the root layer, used to descend into
     * each referenced application.
     */
    private static void createInternalConfiguration(final Application pApplication, final CompositeConfiguration compositeConfiguration) throws ConfigurationException
    {
    	if (pApplication == null)
    	{
    		return;
    	}
    	
        // retrieve reference to application objects
        @SuppressWarnings("unchecked")
		Vector<ApplicationItem> apps = (Vector<ApplicationItem>)pApplication.getApplicationItems();

        for (ApplicationItem application : apps) {
            // object type 93: item that holds references to further applications
            if (application.getObjectType() == 93) {
                @SuppressWarnings("unchecked")
                Vector<ApplicationItem> applicationsitems = application.getApplicationItems();

                for (ApplicationItem applicationItem : applicationsitems) {
                    Application configObj = (Application) applicationItem.getReferencedObject();
                    if (configObj != null) {
                        ApplicationConfiguration configuration = new ApplicationConfiguration(configObj);
                        compositeConfiguration.addConfiguration(configuration);
                        createInternalConfiguration(configObj, compositeConfiguration);
                    }
                }
            }
        }
    }

	/**
	 * Lists only the entries in the root layer's cache, not those of referenced applications,
	 * sorted with ConfigurationPropertyValueComparator.
	 */
	public List<ConfigurationPropertyValue> getAllConfigurationProperties()
	{
		if (internalConfiguration != null && internalConfiguration.getNumberOfConfigurations() > 0)
    	{
			Configuration rootConfiguration = internalConfiguration.getConfiguration(0);
			if (rootConfiguration instanceof ApplicationConfiguration)
	    	{
				List<ConfigurationPropertyValue> configurationPropertyValues = new ArrayList<>();
				Map<String, ConfigurationPropertyValue> rootConfigurationCache = ((ApplicationConfiguration)rootConfiguration).getConfigurationCache();
				for (Map.Entry<String, ConfigurationPropertyValue> entry: rootConfigurationCache.entrySet())
				{
					configurationPropertyValues.add(entry.getValue());
				}
			
				configurationPropertyValues.sort(new ConfigurationPropertyValueComparator());
				return configurationPropertyValues;
	    	}
    	}
		// Reached when there is no composite or its first layer is not an
		// ApplicationConfiguration; the returned list is immutable.
		return Collections.emptyList();
	}
	
	/**
	 * Returns <tt>true</tt> if the configuration contains a value for the
	 * specified key.
	 *
	 * @param pKey the key whose presence in this configuration is to be tested
	 * @return <tt>true</tt> if the configuration contains a value for this
	 * key, <tt>false</tt> otherwise
	 */
	public boolean containsKey(final String pKey)
	{
		// Without a composite the configuration reports no keys; this and the two methods below
		// follow the same rule.
		if (this.internalConfiguration == null)
		{
			return false;
		}
		return this.internalConfiguration.containsKey(pKey);
	}

	/**
	 * Return the keys contained in the configuration as an <code>Iterator</code>.
	 *
	 * @return an <code>Iterator</code> of key Strings
	 */
	public Iterator<String> getKeys()
	{
		if (this.internalConfiguration == null)
		{
			return Collections.emptyIterator();
		}
		return this.internalConfiguration.getKeys();
	}
	
	/**
	 * Return <code>true</code> if the configuration is empty
	 *
	 * @return <code>true</code> if the configuration is empty, <code>false</code> otherwise.
	 */
	public boolean isEmpty()
	{
		if (this.internalConfiguration == null)
		{
			return true;
		}
		return this.internalConfiguration.isEmpty();
	}

	/*
	 * Cache operations
	 */
	
	private boolean isInCache(final String pKey)
	{
		// Uses containsKey rather than a non-null get, so a cached null (a missing key with a null
		// default) is served from the cache without another lookup.
		return cache.containsKey(pKey);
	}

	private Object readFromCache(final String pKey)
	{
		return cache.get(pKey);
	}

	private void writeToCache(final String pKey, final Object pValue)
	{
		cache.put(pKey, pValue);
	}

	/**
	 * Write a value into the cache.
	 * 
	 * @param pKey key
	 * @param pValue value
	 */
	protected void writeValueToCache(final String pKey, final Object pValue)
	{
		// Lets subclasses preset a value; later getters return it without consulting the
		// composite, until clearCache.
		writeToCache(pKey, pValue);
	}
	
	/**
	 * Clear the cache.
	 */
	public void clearCache()
	{
		// Only the cache is emptied; the composite layers are left as they are, so the next read
		// of each key goes back to them.
		cache.clear();
	}
	
	/**
	 * Runs on every first read, for found values and defaults alike, so the default comparison is
	 * logged at most once per key until the cache is cleared.
	 */
	private void writeIntoCacheAndCheckDefault(final String pKey, final Object pDefault, final Object pValue)
	{
		writeToCache(pKey, pValue);
		checkDefault(pKey, pDefault, pValue);
	}

	/**
	 * Only logs at debug level and never changes the value.
	 */
	private void checkDefault(final String pKey, final Object pDefault, final Object pValue)
	{
		if (pDefault == null)
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug("No default for configuration key '"+pKey+"'.");
			}
		}

		/* check the configured value against a given default value */
		if (Objects.equals(pDefault, pValue))
			return;
		
		/* do not report for following key. */
		boolean isSPLConfigurationKey = "MessageBrokerURL".equals(pKey) || pKey.contains("StyleSheet");
		if (isSPLConfigurationKey)
			return;
		
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("For configuration key '" + pKey
						+ "' the configured value '" + pValue
						+ "' differs from default-value '" + pDefault + "'.");
		}
	}

	private void logMissingKey(final String pKey, final String valueType)
	{
		if (pKey.contains("configureTabSequence"))
		{
			// keys like "configureTabSequence" are not reported
			return;
		}
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Missing key '" + pKey + "' in configuration (" + valueType + " value).");
		}
	}

	/*
	 * Tape-API
	 */
	
	private void addToTapedConfiguration(final String pKey, Object value, short aType, final String valueType)
	{
		// A null valueType suppresses only the missing-key log line; recording into the tape still
		// follows.
		if (valueType != null)
		{
			logMissingKey(pKey, valueType);
		}
		
		// Nothing is recorded without a tape layer, for a null value (a missing key whose default
		// is null), or for a type code of zero or below, which getKeyed passes when its default is
		// null.
		if (this.tapedConfiguration != null && value != null && aType > 0)
		{
			try
			{
				// The key serves as both path and key, and there is no overridden value; the name
				// parts are derived from the key by ApplicationKey.
				ConfigurationPropertyValue configurationPropertyValue = new ConfigurationPropertyValue(pKey, pKey, value, null);
				ApplicationKey applicationKey = new ApplicationKey(pKey);
				configurationPropertyValue.setApplicationName(null);
				configurationPropertyValue.setTypeName(applicationKey.getBuildtimeTypeName());
				configurationPropertyValue.setInstanceName(applicationKey.getBuildtimeInstanceName());
				configurationPropertyValue.setPropertyName(applicationKey.getKey());
				configurationPropertyValue.setNotPersisted();
				
				this.tapedConfiguration.setDataTypeProperty(pKey, configurationPropertyValue, aType);
			}
			catch (Exception anException)
			{
				// Failures while recording are logged and swallowed, so the calling getter still
				// returns its default.
				LOGGER.error(anException.getMessage(), anException);
			}
		}
	}

	/*
	 * Convenience methods
	 */

	public String getString(final String pKey, final String pDefault, final String pDescription)
	{
		// Without a composite the default is returned directly, bypassing both the cache and the
		// tape.
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		String aString = null;
		
		if (isInCache(pKey))
		{
			aString = (String) readFromCache(pKey); 
		}
		else
		{
			// A missing key yields null here instead of an exception, which routes it to the
			// default. An empty default suppresses the missing-key log but is still handed to the
			// tape, where a null default is dropped by the value check.
			aString = this.internalConfiguration.getString(pKey);
			if (aString == null)
			{
				aString = pDefault;
				addToTapedConfiguration(pKey, aString, (short) 4, StringUtils.isEmpty(pDefault) ? null : "String");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, aString);
		}
		
		return aString;
	}

	public Boolean getBoolean(final String pKey, final Boolean pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		Boolean aBoolean = null;
		
		if (isInCache(pKey))
		{
			aBoolean = (Boolean) readFromCache(pKey); 
		}
		else
		{
			try
			{
				// For a missing key this overload of Commons Configuration throws
				// NoSuchElementException, so the catch block is the missing-key path; a present
				// value that cannot be converted raises a different exception, which propagates.
				aBoolean = this.internalConfiguration.getBoolean(pKey) ? Boolean.TRUE : Boolean.FALSE;
			}
			catch (NoSuchElementException anException)
			{
				aBoolean = pDefault;
				addToTapedConfiguration(pKey, aBoolean, (short) 9, "Boolean");
			}

			writeIntoCacheAndCheckDefault(pKey, pDefault, aBoolean);
		}
		
		return aBoolean;
	}

	public boolean getBoolean(final String pKey, final boolean pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		Boolean aBoolean = null;
		
		if (isInCache(pKey))
		{
			aBoolean = (Boolean) readFromCache(pKey);
		}
		else
		{
			try
			{
				aBoolean = this.internalConfiguration.getBoolean(pKey) ? Boolean.TRUE : Boolean.FALSE;
			}
			catch (NoSuchElementException anException)
			{
				// The primitive default is boxed, so reads of the same key through either overload
				// share one Boolean cache entry.
				aBoolean = pDefault ? Boolean.TRUE : Boolean.FALSE;
				addToTapedConfiguration(pKey, aBoolean, (short) 9, "Boolean");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, aBoolean);
		}
		
		return aBoolean;
	}

	public Long getLong(final String pKey, final Long pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		Long aLong = null;
		
		if (isInCache(pKey))
		{
			aLong = (Long) readFromCache(pKey);
		}
		else
		{
			try
			{
				// As with getBoolean, absence is signalled by NoSuchElementException rather than
				// null.
				aLong = this.internalConfiguration.getLong(pKey);
			}
			catch (NoSuchElementException anException)
			{
				aLong = pDefault;
				addToTapedConfiguration(pKey, aLong, (short) 2, "Long");
			}
			
			writeIntoCacheAndCheckDefault(pKey, pDefault, aLong);
		}
		
		return aLong;
	}

	public long getLong(final String pKey, final long pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		Long aLong = null;
		
		if (isInCache(pKey))
		{
			aLong = (Long) readFromCache(pKey);
		}
		else
		{
			try
			{
				aLong = (Long)this.internalConfiguration.getLong(pKey);
			}
			catch (NoSuchElementException anException)
			{
				aLong = pDefault;
				addToTapedConfiguration(pKey, aLong, (short) 2, "long");
			}

			writeIntoCacheAndCheckDefault(pKey, pDefault, aLong);
		}
		
		return aLong;
	}

	public BigDecimal getDecimal(final String pKey, final BigDecimal pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		BigDecimal aBigDecimal = null;
		
		if (isInCache(pKey))
		{
			aBigDecimal = (BigDecimal) readFromCache(pKey);
		}
		else
		{
			// getBigDecimal returns null for a missing key, so the null check is the missing-key
			// path.
			aBigDecimal = this.internalConfiguration.getBigDecimal(pKey);
			if (aBigDecimal == null)
			{
				aBigDecimal = pDefault;
				addToTapedConfiguration(pKey, aBigDecimal, (short) 5, "BigDecimal");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, aBigDecimal);
		}
		
		return aBigDecimal;
	}

	public Time getDateTime(final String pKey, final Time pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		Time aDateTime = null;
		
		if (isInCache(pKey))
		{
			aDateTime = (Time) readFromCache(pKey);
		}
		else
		{
			// The raw property is cast, not converted, so a stored value of another class raises
			// ClassCastException instead of falling back to the default.
			aDateTime = (Time) this.internalConfiguration.getProperty(pKey);
			if (aDateTime == null)
			{
				aDateTime = pDefault;
				addToTapedConfiguration(pKey, aDateTime, (short) 6, "Time");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, aDateTime);
		}
		
		return aDateTime;
	}

	public MeasuredValue getMeasuredValue(final String pKey, final MeasuredValue pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		MeasuredValue aMeasuredValue = null;
		
		if (isInCache(pKey))
		{
			aMeasuredValue = (MeasuredValue) readFromCache(pKey);
		}
		else
		{
			// Same cast-based lookup as getDateTime; only a null property counts as missing.
			aMeasuredValue = (MeasuredValue) this.internalConfiguration.getProperty(pKey);
			if (aMeasuredValue == null)
			{
				aMeasuredValue = pDefault;
				addToTapedConfiguration(pKey, aMeasuredValue, (short) 10, "MeasuredValue");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, aMeasuredValue);
		}
		
		return aMeasuredValue;
	}
	
	public Keyed getKeyed(final String pKey, final Keyed pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		Keyed aKeyed = null;
		
		if (isInCache(pKey))
		{
			aKeyed = (Keyed) readFromCache(pKey);
		}
		else
		{
			aKeyed = (Keyed) this.internalConfiguration.getProperty(pKey);
			if (aKeyed == null)
			{
				aKeyed = pDefault;
				// The tape type code is derived from the default object; with a null default the
				// code is 0, so nothing is recorded.
				addToTapedConfiguration(pKey, aKeyed, pDefault == null ? (short) 0 : ClassUtility.toObjectType(pDefault), "Keyed");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, aKeyed);
		}
		
		return aKeyed;
	}

	public List getList(final String pKey, final List pDefault, final String pDescription)
	{
		if (this.internalConfiguration == null)
		{
			return pDefault;
		}

		List<Object> list = null;
		
		if (isInCache(pKey))
		{
			list = (List)readFromCache(pKey);
		}
		else
		{
			list = this.internalConfiguration.getList(pKey);
	        // An empty list counts as missing, just like an absent key, so a configured empty list
	        // is replaced by the default.
	        if (CollectionUtility.isEmpty(list))
	        {
	        	list = pDefault;
				addToTapedConfiguration(pKey, list, (short) 17, CollectionUtility.isEmpty(pDefault) ? null : "List");
			}
			writeIntoCacheAndCheckDefault(pKey, pDefault, list);
		}
		return list;
	}

	public IMESChoiceElement getChoiceElement(final String pKey, final String choiceListName, final String meaningOfDefault, final String pDescription)
	{
		// The raw string, or meaningOfDefault when the key is missing, is cached under pKey like
		// any other string and then resolved in the named choice list on each call.
		return MESChoiceListHelper.getChoiceElement( choiceListName, getString(pKey, meaningOfDefault, pDescription) );
	}
	
    @Override
    public String toString() {

		// no bootstrap application may have been found
		if (this.bootstrapApplication != null)
			return this.bootstrapApplication.toString();
		return super.toString();
    }

	/**
	 * Add a configuration refresh listener for refresh events. These listeners are fired after the priority listeners
	 * registered by {@link #addPriorityListener(IMESConfigurationRefreshListener)}.
	 * @see #refresh() for details. 
	 *
	 * @param refreshListener
	 */
	public void addRefreshListener(IMESConfigurationRefreshListener refreshListener)
	{
		REFRESH_LISTENERS.addListener(refreshListener);
	}
	
	/**
	 * Remove a configuration refresh listener.
	 *
	 * @param refreshListener
	 */
	public void removeRefreshListener(IMESConfigurationRefreshListener refreshListener)
	{
		REFRESH_LISTENERS.removeListener(refreshListener);
	}
	
	/**
	 * Add a priority configuration refresh listener for refresh events. Priority listener will be fire first, prior to {@link #addRefreshListener(IMESConfigurationRefreshListener)}
	 * @see #refresh() for details. 
	 *
	 * @param priorityListener IMESConfigurationRefreshListener
	 */
	public void addPriorityListener(IMESConfigurationRefreshListener priorityListener)
	{
		PRIORITY_LISTENERS.addListener(priorityListener);
	}
	
	/**
	 * Remove a configuration priority refresh listener.
	 *
	 * @param priorityListener IMESConfigurationRefreshListener
	 */
	public void removePriorityListener(IMESConfigurationRefreshListener priorityListener)
	{
		PRIORITY_LISTENERS.removeListener(priorityListener);
	}

	public static interface IMESConfigurationRefreshListener extends EventListener
	{
		void configurationRefreshed();
	}	

	/**
	 * Captures the current user and station at construction, so a new instance is created at each
	 * lookup to reflect the present context; either member may be null.
	 */
	private final static class UserStationContext
	{
		private final User user;
		private final Station station;		

		public UserStationContext()
		{					
			this.user	 = PCContext.getFunctions().getCurrentUser();
			this.station = PCContext.getFunctions().getStation();
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			long result = 1;

			// Combines the station and user keys, with a null member contributing 0. For station
			// key 5 and user key 7, 31*1+5 gives 36, then 36*31+7 gives 1123, and folding the high
			// and low 32 bits leaves 1123.
			result = prime * result + (station == null ? 0 : station.getKey());
			result = prime * result + (user == null ? 0 : user.getKey());
			return (int) (result ^ (result >>> 32));
		}

		@Override
		public boolean equals(final Object aObject)
		{
			if (this == aObject)
				return true;
			if (aObject == null)
				return false;
			if (getClass() != aObject.getClass())
				return false;

			final UserStationContext other = (UserStationContext) aObject;
			return Objects.equals(this.user, other.user) && Objects.equals(this.station, other.station);
		}

		@Override
		public String toString() {
			return String.valueOf(user) + "@" + station;
		}
	}
	
	/**
	 * Compares field by field and returns the first non-zero result, so entries group by type
	 * name, then instance name, property name, application name and path; ties on all five fields
	 * give 0.
	 */
	private static class ConfigurationPropertyValueComparator implements Comparator<ConfigurationPropertyValue>, Serializable
	{
		private static final long serialVersionUID = 1L;

		@Override
		public int compare(ConfigurationPropertyValue o1, ConfigurationPropertyValue o2)
		{
			int result = 0;
			
			result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getTypeName(), o2.getTypeName());
			if (result != 0) { return result; }
			result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getInstanceName(), o2.getInstanceName());
			if (result != 0) { return result; }
			result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getPropertyName(), o2.getPropertyName());
			if (result != 0) { return result; }
			result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getApplicationName(), o2.getApplicationName());
			if (result != 0) { return result; }
			result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(o1.getConfigurationPath(), o2.getConfigurationPath());
			if (result != 0) { return result; }

			return result;
		}
	}
}
