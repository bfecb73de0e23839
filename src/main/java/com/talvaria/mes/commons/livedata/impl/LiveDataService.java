/*
 * Resolves connector classes for each automation integration server name from configuration,
 * creates them by reflection and caches them in two static maps, and supplies configured defaults.
 * It also converts and type-checks tag values against numeric LiveData data type codes, and it
 * evaluates tag conditions only for good-quality values. It builds LDGroupDetails for a group
 * descriptor either from explicit items or from a stored tag group, filling each tag path in from
 * a template and the descriptor's tokens. Each connector lookup synchronizes on its own map, so
 * concurrent callers asking for the same server share one instance.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.LDTemplate;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.IHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.LDDataType;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.LocalHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.Operators;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MES Commons LiveData implementation layer.
 */
public class LiveDataService implements ILiveDataService {

    /**
     * Logger instance.
     */
    private static final Log LOGGER = LogFactory.getLog(LiveDataService.class);

    // Keys contain the AI-Server names, not URLs.
    // Live Data:
    // Key=AIServer-Name, Value=ILiveDataConnector instance
    private static final Map<String, ILiveDataConnector> LIVE_DATA_CONNECTORS = new HashMap<String, ILiveDataConnector>();

    /**
     * Format taking the rejected data type code, used when LDDataType has no entry for that code.
     */
    private static final String INVALID_TAG_DATA_TYPE = "Invalid tag data type: %s";

    /**
     * Shared by the three reflection failures that concern the (String) constructor; its second %s
     * receives the exception.
     */
    private static final String NO_MATCHING_STRING_CONSTRUCTOR = "The configured \"LiveDataConnectorClassName\" = \"%s\" has no matching (String) constructor. %s";

    // Keys are the exception classes that may occur while creating a connector:
    // ClassCastException, InstantiationException, IllegalAccessException
    // ClassNotFoundException SecurityException, NoSuchMethodException
    // IllegalArgumentException, InvocationTargetException
    private static final Map<Class<? extends Exception>, String> EXCEPTION_MSG_MAP = new HashMap<Class<? extends Exception>, String>();

    // tag quality values taken as good ones
    private static final List<Integer> TAG_GOOD_QUALITY_VALUES = new ArrayList<Integer>();

    // Historian:
    // Key=AIServer-Name, Value=IHistorianQuery instance
    private static final Map<String, IHistorianQuery> HISTORIAN_CONNECTORS = new HashMap<String, IHistorianQuery>();
    /**
     * Configuration key for the local historian class; unlike the other keys it carries no
     * "Equipment/" prefix.
     */
    private static final String LOCAL_HISTORIAN_CONNECTOR_CLASS_NAME = "LocalHistorianConnectorClassName";

	static {
		// Formats are looked up by the exact exception class in getExceptionMessage, so each
		// caught type needs its own entry.
		EXCEPTION_MSG_MAP
				.put(ClassCastException.class,
						"The configured \"LiveDataConnectorClassName\" = \"%s\" does not extend %s.");
		EXCEPTION_MSG_MAP
				.put(java.lang.InstantiationException.class,
						"The configured \"LiveDataConnectorClassName\" = \"%s\" algorithm is not a class (maybe an interface or abstract).");
		EXCEPTION_MSG_MAP
				.put(IllegalAccessException.class,
						"The configured \"LiveDataConnectorClassName\" = \"%s\" is not able to load. Constructor is missing or private/protected.");
		EXCEPTION_MSG_MAP
				.put(java.lang.ClassNotFoundException.class,
						"The configured \"LiveDataConnectorClassName\" = \"%s\" is not able to load. Constructor is missing or private/protected.");
		EXCEPTION_MSG_MAP
				.put(java.lang.SecurityException.class,
						"The configured \"LiveDataConnectorClassName\" = \"%s\" could not be instantiated. %s");
		EXCEPTION_MSG_MAP
				.put(NoSuchMethodException.class,
						NO_MATCHING_STRING_CONSTRUCTOR);
		EXCEPTION_MSG_MAP
				.put(java.lang.IllegalArgumentException.class,
						NO_MATCHING_STRING_CONSTRUCTOR);
		EXCEPTION_MSG_MAP
				.put(java.lang.reflect.InvocationTargetException.class,
						NO_MATCHING_STRING_CONSTRUCTOR);

	}

    /**
     * Returns the cached connector for the name, or creates one on first use. The whole
     * check-and-create runs under the map lock, so two threads asking for the same new server get
     * one connector. A failed creation stores nothing, so the next call tries again.
     */
    public ILiveDataConnector getLiveDataConnector(final String aiServerName) {
        if( StringUtils.isBlank( aiServerName ) ) {
            throw new IllegalArgumentException( "The serverName must not be empty" );
        }
        synchronized (LIVE_DATA_CONNECTORS) {
            if( LIVE_DATA_CONNECTORS.containsKey(aiServerName) ) {
                return LIVE_DATA_CONNECTORS.get(aiServerName);
            }
            else {
                final String className = getLiveDataConnectorClassName(aiServerName);
                return createConnector(aiServerName, className, LIVE_DATA_CONNECTORS, ILiveDataConnector.class.getName());
            }
        }
    }

    private String getLiveDataConnectorClassName(final String aiServerName) {
        final String className;
        // Server names are compared ignoring case. "locallivedataaccess" picks the configured
        // local class, "LiveDataAccessFileMock" picks the file mock, and any other name picks the
        // configured remote class, which defaults to the client-side proxy.
        if ("LocalLiveDataAccess".equalsIgnoreCase(aiServerName)) {
            className = MESConfiguration
                    .getMESConfiguration()
                    .getString(
                            "Equipment"
                                    + "/"
                                    + "LocalLiveDataConnectorClassName",
                            LiveDataConnector.class.getName(),
                            "The connector class for direct local LiveData access.");
        }
        else if (("LiveDataAccessFileMock".equalsIgnoreCase(aiServerName))) {
            className = LiveDataConnectorFileMock.class.getName();
        } else {
            className = MESConfiguration
                    .getMESConfiguration()
                    .getString(
                            "Equipment"
                                    + "/"
                                    + "LiveDataConnectorClassName",
                            LiveDataClientsideProxy.class.getName(),
                            "The connector class for remote LiveData and Historian access.");
        }
        return className;
    }

    @Override
	public String getDefaultAutomationIntegrationServerName() {
        return MESConfiguration
                .getMESConfiguration()
                .getString(
                        "Equipment" + "/"
                                + "DefaultAutomationIntegrationServerName",
                        "AutomationIntegrationServer1",
                        "URL of AutomationIntegration server");
    }

	public String getDefaultLiveDataAreaPath() {
        return MESConfiguration
                .getMESConfiguration()
                .getString(
                        "Equipment" + "/" + "DefaultLiveDataAreaPath",
                        "RNA://$Global/LiveDataArea",
                        "Path to LiveData area");
    }

    @Override
    public int getDefaultTagUpdateRate() {
        // Configured as a long and narrowed to int; the default is 2000 ms.
        return (int) MESConfiguration
                .getMESConfiguration()
                .getLong(
                        "Equipment" + "/"
                                + "DefaultTagUpdateRateInMilliseconds",
                        2000L,
                        "Default Tag update rate for LiveDataGroup in milliseconds");
    }

    public String getDefaultLiveDataTemplateIdentifier() {
        return MESConfiguration
                .getMESConfiguration()
                .getString(
                        "Equipment" + "/"
                                + "DefaultLiveDataTemplateIdentifier",
                        "",
                        "Name of the default LiveData Template");
    }

    /**
     * Configured list of values for tag quality "Good", defaulting to 192.
     * 192 = 0xC0.
     */
    private List<String> getConfiguredTagGoodQualityList() {
        // The default is one string built from DATA_QUALITY_GOOD, so the configured value stays a
        // list of strings until it is decoded in getConfiguredTagQualityGoodValues.
        final List<String> list = Arrays.asList("" + DATA_QUALITY_GOOD);
        return MESConfiguration
                .getMESConfiguration()
                .getList(
                        "Equipment" + "/"
                                + "TagQualityGoodList",
                        list,
                        "List of TagQualities considered as good quality");
    }

    /**
     * Decodes the configured list into a static cache on the first call; configuration changes
     * made after that are not seen. Integer.decode accepts decimal, hex and octal forms, so "192",
     * "0xC0" and "#C0" all give 192. An empty configured list leaves the cache empty, so the list
     * is read again on every call.
     */
    public List<Integer> getConfiguredTagQualityGoodValues() {
        if (TAG_GOOD_QUALITY_VALUES.isEmpty()) {
            for (final String s : getConfiguredTagGoodQualityList()) {
                try {
                    final Integer integer = Integer.decode(s);
                    TAG_GOOD_QUALITY_VALUES.add(integer);
                } catch (final NumberFormatException e) {
                    throw new MESRuntimeException("Configuration of TagQualityGood values contains invalid number: '"
                            + s + "'", e);
                }
            }
        }
        return TAG_GOOD_QUALITY_VALUES;
    }

    /**
     * An unknown data type code makes requireNonNull throw NullPointerException with the formatted
     * message.
     */
    public Object stringToObject(final String sValue, final short dataType) {
        final LDDataType ldDataType = LDDataType.getLDDataType(dataType);
        Objects.requireNonNull(ldDataType, String.format(INVALID_TAG_DATA_TYPE, dataType));
        return ldDataType.stringToObject(sValue);
    }

    @Override
    public Object checkObjectType(final Object value, final short dataType) {
        // Only data type 4 lets an empty string through; for every other code an empty string
        // counts as a missing value.
        if (value == null || (dataType != 4 && value instanceof String && ((String) value).isEmpty() )) {
            throw new IllegalArgumentException("Null tag value not supported");
        }
        // Non-empty strings for codes other than 4 are parsed into that type's own object and skip
        // the match check below.
        if (dataType != 4 && value instanceof String) {
            return stringToObject((String) value, dataType);
        }
        if (!hasMatchingDataType(value, dataType)) {
            throw new IllegalArgumentException("Invalid value data type: " + value.getClass() + " for tag data type: " + dataType);
        }
        // BigDecimal values are returned as double; for example, new BigDecimal("1.5") becomes
        // 1.5.
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).doubleValue();
        }
        return value;
    }

    /**
     * A value whose Java type LDDataType does not know matches only if it is a Number and the
     * target code is numeric; otherwise this throws. A known type matches when the codes are
     * equal, and any Number also matches any numeric code.
     */
    public boolean hasMatchingDataType(final Object value, final short dataType) {
        final LDDataType dataType1 = LDDataType.getDataType(value);
        if (dataType1 == null) {
            if (value instanceof Number && LDDataType.getLDDataType(dataType).isNumber()) {
                return true;
            }
            throw new IllegalArgumentException(
                    "Invalid tag data type: " + value.getClass());
        }
        if (dataType1.getIDataType() == dataType) {
            return true;
        }
        if (value instanceof Number && LDDataType.getLDDataType(dataType).isNumber()) {
            return true;
        }
        return false;
    }

    public short getDataType(final Object value) {
        final LDDataType dataType = LDDataType.getDataType(value);
        // Integer, Byte, Short and Character are all reported as code 1 when LDDataType does not
        // map them; any other unmapped type throws.
        if (dataType == null) {
            // integral values are mapped to data type 1
            if (value instanceof Integer || value instanceof Byte || value instanceof Short || value instanceof Character) {
                return 1;
            }
            throw new IllegalArgumentException(
                    "Invalid tag data type: " + value.getClass());
        }
        return dataType.getIDataType();
    }

    @Override
    public boolean isConditionMet(final TagData tagData,
                                  final Operators compareOperator,
                                  final Object compareValue1,
                                  final Object compareValue2) {
        try {
            final Object value = tagData.getValue();
            // With the default list, a quality of 192 passes and any other quality makes the
            // condition false. An error flag or a null value also gives false without any
            // comparison.
            if (!getConfiguredTagQualityGoodValues().contains((int)tagData.getQuality()) ||
                    tagData.hasError() || value == null) {
                return false;
            }
            // Both compare values are converted to the tag value's own data type, so a string
            // compare value is parsed according to the tag's type. A null second value is passed
            // on unchecked.
            final Object value1 = checkObjectType(compareValue1, getDataType(value));
            final Object value2 = compareValue2 == null ? null : checkObjectType(compareValue2, getDataType(value));
            return compareOperator.compareObject((Comparable) value, (Comparable) value1, (Comparable) value2);
        } catch (final FTException e) {
            // An FTException thrown while the condition is evaluated counts as the condition not
            // being met.
            return false;
        }
    }

    @Override
    public Class canonicalDataType(final short dataType) {
        final LDDataType ldDataType = LDDataType.getLDDataType(dataType);
        Objects.requireNonNull(ldDataType, String.format(INVALID_TAG_DATA_TYPE, dataType));
        return ldDataType.getCanonicalDataType();
    }

    @Override
    public LDGroupDetails createLDGroupDetails(final LiveDataGroupDescriptor group, final List<LDItem> liveDataItems) {
        // Explicit items win; a null or empty list falls back to building the items from the
        // group's stored tag group.
        if (liveDataItems != null && !liveDataItems.isEmpty()) {
            return LDGroupDetails.create(liveDataItems);
        } else {
            return createLDGroupDetails(group);
        }
    }

    @Override
    public LDGroupDetails createLDGroupDetails(final LiveDataGroupDescriptor group) {
        // The tag set name and its tag group must both exist; otherwise NullPointerException is
        // thrown with the given message.
        final String ldTagSetName = group.getLdTagSetName();
        Objects.requireNonNull(ldTagSetName, "ldTagGroupName must not be null");

        final IMESLDTagService theLdTagService = ServiceFactory.getService(IMESLDTagService.class);
        final IMESTagGroup tagGroup = theLdTagService.loadTagGroupByIdentifier(ldTagSetName);
        Objects.requireNonNull(tagGroup, "TagGroup " + ldTagSetName + " does not exist");

        final String templateDefinition = getTemplateDefinition(group.getLdTemplateName());

        // One item is built per tag, in the tag group's order.
        final List<IMESLDTag> ldTags = tagGroup.getLDTags();
        final LDItem[] items = new LDItem[ldTags.size()];
        int i = 0;
        for (final IMESLDTag tag : ldTags) {
            items[i++] = createLDItem(group, templateDefinition, tag);
        }
        return LDGroupDetails.create(items);
    }

    private LDItem createLDItem(final LiveDataGroupDescriptor group,
                                String templateDefinition, final IMESLDTag tag) {
        String tagName = tag.getTagName();
        final LDItem item = new LDItem();
        // A tag without its own name takes the template definition as its path pattern. If both
        // are empty, no tag path is set, but the tag name and data type are still filled in.
        // Example: template "<AREA>/<PLC>/<ITEM>" with area "A1", PLC "P7" and tag identifier "T5"
        // gives "A1/P7/T5".
        if (StringUtils.isEmpty(tagName) && templateDefinition.length() > 0) {
            tagName = templateDefinition;
        }
        if (StringUtils.isNotEmpty(tagName)) {
            item.setTagPath(replaceTokens(tagName,
                    group.getArea(), group.getPlc(),
                    group.getProductionLine(), group.getWorkCenter(),
                    group.getObjectName(), group.getFunction(),
                    group.getItemName(), tag.getTagIdentifier()));
        }
        item.setLdTagName(tag.getTagIdentifier());
        item.setDataType(tag.getLDType());
        return item;
    }

    /**
     * A blank template name yields an empty definition. A named template must exist and is
     * refreshed before its definition is read, and a refresh failure is wrapped in
     * MESRuntimeException.
     */
    static String getTemplateDefinition(final String ldTemplateName) {
        LDTemplate template = null;
        if (!StringUtils.isEmpty(ldTemplateName)) {
            template = PCContext.getFunctions().getLiveDataTemplateByName(ldTemplateName);
            Objects.requireNonNull(template, "Cannot find specified template: " + ldTemplateName);
            try {
                template.refresh();
            } catch (final DatasweepException e) {
                throw new MESRuntimeException("Cannot refresh specified template: " + ldTemplateName, e);
            }
        }
        return template != null ? template.getDefinition() : "";
    }

    /**
     * Null arguments leave their token in place. The replacement values are inserted
     * literally, so a '$' or '\' in a value is kept as is.
     */
    static String replaceTokens(final String source,
                                final String area,
                                final String plc,
                                final String productionLine,
                                final String workCenter,
                                final String objectName,
                                final String function,
                                final String itemName,
                                final String tagName) {
        String result = source;
        if (area != null) {
            result = result.replace("<AREA>", area);
        }
        if (plc != null) {
            result = result.replace("<PLC>", plc);
        }
        if (productionLine != null) {
            result = result.replace("<PRODUCTION_LINE>", productionLine);
        }
        if (workCenter != null) {
            result = result.replace("<WORK_CENTER>", workCenter);
        }
        if (objectName != null) {
            result = result.replace("<OBJECT>", objectName);
        }
        if (function != null) {
            result = result.replace("<FUNCTION>", function);
        }
        // <ITEM> is replaced by tagName first, and String.replace removes every occurrence, so
        // itemName takes effect only when tagName is null or itself contains "<ITEM>".
        // createLDItem passes the tag identifier here.
        if (tagName != null) {
            result = result.replace("<ITEM>", tagName);
        }
        if (itemName != null) {
            result = result.replace("<ITEM>", itemName);
        }
        return result;
    }

	@Override
    public int getDefaultAutomationIntegrationServerMaxThreads() {
        // The default is 20 threads.
        final long theMaxThreads = MESConfiguration
                .getMESConfiguration()
                .getLong("Equipment" + "/" + "DefaultAutomationIntegrationServerMaxThreads",
                        20L,
                        "Maximum # of threads used by AutomationIntegrationServer (0 for unbound)");
		// Zero or negative means unbounded, so 0 becomes Integer.MAX_VALUE (2147483647).
		// LiveDataRequestHandler uses this value as the maximum size of its request pools.
		return (int) (theMaxThreads <= 0 ? Integer.MAX_VALUE : theMaxThreads);
	}

    /**
     * Clears only the LiveData connector cache; cached historian connectors stay in place.
     */
    public void flushLiveDataConnectorCache() {
        synchronized (LIVE_DATA_CONNECTORS) {
            LIVE_DATA_CONNECTORS.clear();
        }
    }

    @Override
    public boolean isBroadcastMessage(Serializable message) {
        // LiveDataRequestHandler sends no heartbeat and no reply for these two message types.
        return message instanceof FlushLiveDataGroupMessage
            || message instanceof CancelMonitorLiveDataMessage;
    }


    /////////////////
    // Historian:  //
    @Override
    public IHistorianQuery getHistorianConnector(final String aiServerName) {
        // Uses the same lazy, locked caching as getLiveDataConnector, but in the historian map;
        // the interface name is passed only for error messages.
        if( StringUtils.isBlank( aiServerName ) ) {
            throw new IllegalArgumentException( "The serverName must not be empty" );
        }
        synchronized (HISTORIAN_CONNECTORS) {
            if( HISTORIAN_CONNECTORS.containsKey( aiServerName) ) {
                return HISTORIAN_CONNECTORS.get(aiServerName);
            }
            else {
                final String className = getHistorianConnectorClassName(aiServerName);
                return createConnector(aiServerName, className, HISTORIAN_CONNECTORS, "com.talvaria.mes.commons.base.ifc.jdbc.IQuery");
            }
        }
    }

    private String getHistorianConnectorClassName(String aiServerName) {
        final String className;
        if ("LocalHistorianAccess".equalsIgnoreCase(aiServerName)) {
            className = MESConfiguration.getMESConfiguration().getString(LOCAL_HISTORIAN_CONNECTOR_CLASS_NAME, LocalHistorianQuery.class.getName(), "The IQuery class for direct local Historian access.");
        } else {
            // The remote case reads the same "LiveDataConnectorClassName" key as LiveData, so by
            // default both maps get the client-side proxy class, as separate instances in each
            // map.
            className = MESConfiguration.getMESConfiguration().getString("Equipment" + "/" + "LiveDataConnectorClassName", LiveDataClientsideProxy.class.getName(), "The connector class for remote LiveData and Historian access.");
        }
        return className;
    }

    private <T extends Object> T createConnector(final String aiServerName, final String className,
                                  final Map<String, T> connectorMap, final String baseInterfaceName) {
        try {
            // Needs a public constructor taking the server name as its only argument. The result
            // is cast unchecked to T and is cached only after construction succeeds.
            final Class<?> connectorClass = Class.forName(className);
            final Constructor<?> constructor = connectorClass.getConstructor(String.class);
            final T connector = (T)constructor.newInstance(aiServerName);
            connectorMap.put(aiServerName, connector);
            return connector;
        } catch (final ClassNotFoundException | NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            final String exceptionMessage = getExceptionMessage(className, e, baseInterfaceName);
            LOGGER.error(exceptionMessage, e);
            throw new MESRuntimeException(exceptionMessage, e);
        }
    }

    private static String getExceptionMessage(final String className, final Exception e, final String baseInterfaceName) {
        // The exact class of the caught exception selects the format, so a subclass without its
        // own map entry makes requireNonNull throw NullPointerException instead of a message being
        // built.
        final String formatString = EXCEPTION_MSG_MAP.get(e.getClass());
        Objects.requireNonNull(formatString, "Unexpected exception class: " + e.getClass());
        // Only the ClassCastException format gets the base interface name as its second argument.
        // The others get the exception itself, which String.format ignores for formats with a
        // single %s.
        if (Objects.equals(e.getClass(), ClassCastException.class)) {
            return String.format(formatString, className, baseInterfaceName);
        }
        return String.format(formatString, className, e);
    }
}
