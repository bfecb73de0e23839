package com.talvaria.mes.commons.livedata.ifc;

import java.util.List;
import java.util.Map;

/**
 * Interface to one live data back end. Most calls are addressed through a group descriptor;
 * browsing calls use a server name.
 */
public interface ILiveDataConnector {

	/** An identifiable name for the live data connector implementation */
	public final static String LOCAL_LIVE_DATA_CONNECTOR_NAME =
			"LocalLiveDataAccess"; //$NON-NLS-1$

	/** For file live data mocking */
	public final static String LIVE_DATA_ACCESS_FILE_MOCK =
			"LiveDataAccessFileMock"; //$NON-NLS-1$

	/**
	 * Property to disable browsing.
	 *
	 * @see #browse
	 */
	public final static int BROWSE_NONE = 0x0000;

	/**
	 * Property to enable browsing of tags.
	 *
	 * @see #browse
	 */
	public final static int BROWSE_TAGS = 0x0001;

	/**
	 * Property to enable browsing of the child count.
	 *
	 * @see #browse
	 */
	public final static int BROWSE_CHILD_COUNT = 0x0002;

	/**
	 * Property to enable browsing of all children.
	 *
	 * @see #browse
	 */
	public final static int BROWSE_CHILDREN = 0x0004;

	/** Special browse option to get the FULL qualified path of the item */
	public final static int BROWSE_PATH = 0x0008;

	/** Special browse option to get the tag data type by error associated string */
	public final static int BROWSE_OPTION_TAG_DATA_TYPE = 0x0200;

	/**
	 * Special browse option to always refresh the browser and clear all cache from
	 * the middleware
	 */
	public final static int BROWSE_OPTION_ALWAYS_REFRESH_BROWSER = 0x0400;


	/**
	 * Gets or creates a live data group as described by connector and server.
	 *
	 * @param descriptor
	 * 
	 * @return
	 */
	public LDGroup getLiveDataGroup(LiveDataGroupDescriptor descriptor);

	/**
	 * Verifies the configuration of a live data group by using the descriptor and
	 * the defaults from the O/S configuration.
	 * 
	 * @param path2server
	 * @param theGroupDetails
	 * @return
	 */
	public LDVerifyTagsResult verifyTagsOfLiveDataGroup(String path2server,
			LDGroupDetails theGroupDetails);

	/**
	 * Verifies the configuration of a live data group as described in descriptor.
	 * 
	 * @param descriptor
	 * @param theGroupDetails
	 * @return
	 */
	public LDVerifyTagsResult verifyTagsOfLiveDataGroup(
			LiveDataGroupDescriptor descriptor, LDGroupDetails theGroupDetails);

	/**
	 * Flushes/purges the internal cache of the LiveDataGroup of the connector.
	 * 
	 * @param descriptor
	 * @return
	 */
	public LDResult flushLiveDataGroup(LiveDataGroupDescriptor descriptor);

	/**
	 * Reads the data from the server and tags specified in the message.
	 * 
	 * @param descriptor
	 * @param readFlags -> independent flags which should define the read mode.
	 * @param tagNames
	 *
	 * 
	 * @return
	 */
	public LDReadResult readLiveData(LiveDataGroupDescriptor descriptor, int readFlags,
			String[] tagNames);

	/**
	 * Reads the data from the server and the items (TAG name and options)
	 * specified in the message.
	 * 
	 * @param descriptor
	 * @param readFlags
	 * @param items
	 * @return
	 */
	public LDReadResult readMultipleTagsLiveData(LiveDataGroupDescriptor descriptor,
			int readFlags, List<LDItem> items);

	/**
	 * Writes data to the server and tags specified in the message.
	 * 
	 * @param descriptor
	 * @param tagNames
	 * @param writeValues
	 * 
	 * @return
	 */
	public LDWriteResult writeLiveData(LiveDataGroupDescriptor descriptor,
			String[] tagNames, Object[] writeValues);
	
	/**
	 * Writes data to the server and tags specified in the message.
	 * 
	 * @param descriptor
	 * @param valuesByItem
	 * 
	 * @return
	 */
	public LDWriteResult writeMultipleTagsLiveData(LiveDataGroupDescriptor descriptor,
			Map<LDItem,Object> valuesByItem);

	/**
	 * Registers monitoring of specified tag to be true when compared against value with operator.
	 * 
	 * @param descriptor
	 * @param tagName
	 * @param operator
	 * @param value
	 * @param secondValue may be null
	 * @param maxWaitMs
	 * @return
	 */
	public LDMonitorResult monitorLiveData(LiveDataGroupDescriptor descriptor, 
										   String tagName,
										   Operators operator,
										   Object value,
										   Object secondValue,										   
										   int maxWaitMs);
	
	/**
	 * Cancels monitoring of specified tag.
	 * 
	 * @param descriptor
	 * @param monitorRegistrationToken
	 * @return
	 */
	public LDResult cancelMonitorLiveData(LiveDataGroupDescriptor descriptor, String monitorRegistrationToken);

	/**
	 * Ping the server without any further action to find out if the targeted
	 * service is still available.
	 */
	public LDPingResult pingWithoutTTL();

	/**
	 * List the available population of the named server and its entries.
	 * Children of items are returned.
	 * 
	 * @param name               a name for the flat browsing alias to identify,
	 *                           may be null
	 * @param pathList
	 * @param browseOptionFilter
	 * @param sessionId
	 * 
	 * @return array with single element for current item or flat list
	 */
	public List<LDBrowseResult> browse(String name, List<String[]> pathList,
			int browseOptionFilter, String sessionId);

	/**
	 * Used to start browsing an item. Returns a browser name
	 * 
	 * @param ldAreaPath
	 * @param sessionId
	 * 
	 * @return
	 */
	public LDBrowseResult startBrowsing(String ldAreaPath, String sessionId);

	/**
	 * Used to end browsing an item
	 * 
	 * @param ldAreaPath
	 * @param sessionId
	 * 
	 * @return
	 */
	public LDBrowseResult stopBrowsing(String ldAreaPath, String sessionId);

}
