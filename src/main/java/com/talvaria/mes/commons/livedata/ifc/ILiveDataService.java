package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.io.Serializable;
import java.util.List;

/**
 * Service front for live data: connector lookup, configured defaults, value and type conversion,
 * and condition checks.
 */
public interface ILiveDataService extends IMESService {

	/**
	 * Every key below starts with this prefix, for example "Equipment/" +
	 * "DefaultTagUpdateRateInMilliseconds". The keys spell the prefix out in full, so changing
	 * this constant alone does not move them.
	 */
	public final static String LIVEDATA_CONFIG_PATH = "Equipment/"; //$NON-NLS-1$

	/** The name of the automation integration server */
	public final static String DEFAULT_AUTOMATION_INTEGRATION_SERVER_NAME =
			"Equipment/DefaultAutomationIntegrationServerName"; //$NON-NLS-1$

	/** The name of the live data area as configured in the automation integration server */
	public final static String DEFAULT_LIVE_DATA_AREA_PATH =
			"Equipment/DefaultLiveDataAreaPath"; //$NON-NLS-1$

	/** The default tag update rate in milliseconds */
	public final static String DEFAULT_TAG_UPDATE_RATE =
			"Equipment/DefaultTagUpdateRateInMilliseconds";

	/**
	 * To predefine a live data template identifier to be used for generating a
	 * default live data definition
	 */
	public final static String DEFAULT_LIVE_DATA_TEMPLATE_IDENTIFIER =
			"Equipment/DefaultLiveDataTemplateIdentifier";

	/** The configured class name of the live data connector. */
	public final static String LIVE_DATA_CONNECTOR_CLASS_NAME =
			"Equipment/LiveDataConnectorClassName"; //$NON-NLS-1$

	/** The configured class name of the local live data connector. */
	public final static String LOCAL_LIVE_DATA_CONNECTOR_CLASS_NAME =
			"Equipment/LocalLiveDataConnectorClassName"; //$NON-NLS-1$

	/** The number of allowed threads being open by the connector or its implementation. */
	public final static String DEFAULT_AUTOMATION_INTEGRATION_SERVER_MAX_THREADS =
			"Equipment/DefaultAutomationIntegrationServerMaxThreads";

	/** The configuration name of the list of tag quality values that are treated as good. Only numeric values as integers are allowed. */
	public final static String TAG_QUALITY_GOOD_LIST =
			"Equipment/TagQualityGoodList";

	/** Error message if a monitored tag was cancelled */
	public final static String MONITORING_TAG_WAS_CANCELLED = "Monitoring tag was cancelled."; //$NON-NLS-1$

	/** Error message if the thread was interrupted */
	public final static String THREAD_WAITING_FOR_MESSAGE_REPLY_WAS_INTERRUPTED = "Thread waiting for message reply was interrupted";

	/**
	 * The base tag quality identifier for missing or configuring the tag quality
	 * for monitoring as +192 or 0xC0.
	 */
	public final static int DATA_QUALITY_GOOD = 192;

	/**
	 * Lookup of the known compatible connector implementation by the configured
	 * name.
	 * 
	 * @param name the name of the connector to be loaded
	 * @return the implementation or null
	 */
	public ILiveDataConnector getLiveDataConnector(String name);

	/**
	 * Retrieve configured default AI server name from owner services configuration.
	 * 
	 * @return value of {@link #DEFAULT_AUTOMATION_INTEGRATION_SERVER_NAME} or NULL
	 */
	public String getDefaultAutomationIntegrationServerName();

	/**
	 * Retrieve configured default live data area identifier from owner services
	 * configuration.
	 * 
	 * @return value of {@link #DEFAULT_LIVE_DATA_AREA_PATH} or NULL
	 */
	public String getDefaultLiveDataAreaPath();

	/**
	 * Retrieve configured default tag update rate from owner services
	 * configuration.
	 * 
	 * @return value of {@link #DEFAULT_TAG_UPDATE_RATE} in milliseconds
	 */
	public int getDefaultTagUpdateRate();

	/**
	 * Retrieve configured number of threads to be open for each connector instance
	 * of configured AI server from owner services configuration.
	 * 
	 * @return value of {@link #DEFAULT_AUTOMATION_INTEGRATION_SERVER_MAX_THREADS}
	 */
	public int getDefaultAutomationIntegrationServerMaxThreads();

	/**
	 * Retrieve configured default live data template identifier from owner
	 * services configuration.
	 * 
	 * @return value of {@link #DEFAULT_LIVE_DATA_TEMPLATE_IDENTIFIER} or null
	 */
	public String getDefaultLiveDataTemplateIdentifier();

	/**
	 * Retrieve list of quality values to be treated as "good" or OK state.
	 * 
	 * @return a list of numbers or null
	 */
	public List<Integer> getConfiguredTagQualityGoodValues();

	/**
	 * Convert "generic" value to expected typed object to be forwarded, or
	 * returned in accordance with given type information.
	 * 
	 * @param value the value payload to be checked
	 * @param type  the live data type identifier
	 * @return given value or converted value or null if mismatching type
	 */
	public Object stringToObject(String value, short type);

	/**
	 * Check if value is "generic" or typed according to expected live data type.
	 * 
	 * @param value the compared value payload
	 * @param type  the live data type identifier
	 * @return value or converted or null if mismatching type
	 */
	public Object checkObjectType(Object value, short type);

	/**
	 * Check if the value matches the given live data type.
	 * 
	 * @param value live data value
	 * @param type  live data type identifier
	 * @return true if matching {@link #getDataType(Object)}
	 */
	public boolean hasMatchingDataType(Object value, short type);

	/**
	 * Retrieve simple live data/java type setter for given value.
	 * 
	 * @param value live data value
	 * @return a simple live data type as shortcut or -1 (unknown) if no match
	 */
	public short getDataType(Object value);

	/**
	 * Checks operator/operand conditions on a "tag data" object.
	 * 
	 * @param result
	 * @param operand
	 * @param operandValue processed value
	 * @param convertedSecondOperand for {@link Operators} which need a second
	 *          operand qualifier
	 * @return true for condition and match for comparing and logical matchers
	 */
	public boolean isConditionMet(TagData result, Operators operand,
			Object operandValue, Object convertedSecondOperand);

	/**
	 * Retrieve canonical java class object to return a typed instance of the object
	 * equivalent => canonical name class.
	 * 
	 * @param dataType live data type setter
	 * @return defacto java live data object type or null for unknown/no match
	 */
	public Class canonicalDataType(short dataType);

	/**
	 * Retrieve defined group details by connector command => used where the live
	 * data entry for monitoring is defined.
	 * 
	 * @param connectorCommand
	 * 
	 * @return
	 */
	public LDGroupDetails createLDGroupDetails(
			LiveDataGroupDescriptor connectorCommand);

	/**
	 * Retrieve defined group details by connector command=> used where the live
	 * data entry for monitoring is defined.
	 * 
	 * @param connectorCommand
	 * @param tagNames
	 * @return
	 */
	public LDGroupDetails createLDGroupDetails(
			LiveDataGroupDescriptor connectorCommand, List<LDItem> tagNames);

	/**
	 * This method is to be used, if purging of the local live data cache is needed.
	 */
	public void flushLiveDataConnectorCache();

	/**
	 * Check if a notification was triggered by broadcast messaging
	 * 
	 * @param message
	 * @return
	 */
	public boolean isBroadcastMessage(Serializable message);

	/**
	 * Retrieve historian connector for running the prepared statements.
	 * @param iConnectorName
	 * @return
	 */
	public IHistorianQuery getHistorianConnector(String iConnectorName);
}
