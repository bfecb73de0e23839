package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;

import java.util.List;
import java.util.Map;

/**
 * A central service for supporting single and multiple tag operations.
 * This includes reading, writing of a single or multiple tag values at once,
 * but also verification of tag names, diagnostics of bad quality tags and
 * troubleshooting routines.
 * 
 * <br><br>
 * 
 * <i>Note:</i> Internally, the concept of a live data group is used by the call
 * so that the write and read of the multiple tag operations is supported. Therefore
 * these live data group methods are exported as well from this service:
 * {@link #verifyTagsAndTypesOfLiveDataGroup(IMESS88Equipment, LDGroupDetails)}, 
 * 
 * <br><br>
 * 
 * The tags are handled according to calling object of type IMESS88Equipment and the 
 * live data group. The tags are specified as list of unique {@link EquipmentPropertyTag tag IDs}
 * so that the user does not need to bother on building up or maintaining the tag name list. 
 */
public interface IAutomationService extends IMESService {
	
	
	/**
	 * The postfix for Live Data definition names. See its usage in {@link S88EquipmentAutomationServiceFactory}
	 * 
	 */
	public static final String TAG_SET_DEFINITION_NAME = "_TAG_GROUP_DEFINITION";
	
	/**
	 * The postfix for Live Data tag or its aliases. See its usage in {@link S88EquipmentAutomationServiceFactory}
	 * 
	 */
	public static final String TAG_SET_NAME = "_TAG_GROUP";
	
	/**
	 * The delimiter for tag or its aliases. See its usage in {@link S88EquipmentAutomationServiceFactory}
	 * 
	 */
	public static final String NAME_SEPARATOR = "#";
	
	/**
	 * Default update rate of tag. See its usage in {@link S88EquipmentAutomationServiceFactory}
	 * 
	 */
	public static final int UPDATE_RATE  = ServiceFactory.getService(ILiveDataService.class).getDefaultTagUpdateRate();
	
	/**
	 *   browse no tags.
	 */
	public static final int BROWSE_NONE           = 0x0000;    	   
	
	/**
	 *   browse tags.
	 */
	public static final int BROWSE_TAGS           = 0x0001;    

	/**
	 *   browse the number of sub folders.
	 */
	public static final int BROWSE_CHILD_COUNT    = 0x0002;    

	/**
	 *   browse tags (see {@link #BROWSE_TAGS} and the number of sub folders (see {@link #BROWSE_CHILD_COUNT}).
	 */
	public static final int BROWSE_CHILDREN       = 0x0004;  
	
	/**
	 *   browse the tag base path.
	 */
	public static final int BROWSE_PATH           = 0x0008;    
	

	// ****************************
	// Following filter options can be or'ed to the constants mentioned above:
	// 
	//
	/**
	 *   also add tag data type to result.
	 */
	public static final int BROWSE_OPTION_TAG_DATA_TYPE		=	0x0200;    	

	/**
	 *   re-browse the folder even if it is already in the browser cache.
	 */
	public static final int BROWSE_OPTION_ALWAYS_REFRESH_BROWSER	=	0x0400;	

    
    /**
     * Writes the tag values for the given tag IDs for the equipment specified
     * and the corresponding property type.    
     * @param equipment
     * 		 calling equipment object
     * @param propertyType
     * 		property type of equipment
     * @param tagIDsWithValues
     * 		 the tag Ids as keys and the corresponding values as concrete objects
     * @return
     * 		a map with tag id as keys and the error information as object if something went wrong and null otherwise for 
     * 		future use of the map containing the return values
     * @throws AutomationException
     * 		if writing of values errors
     */
    public Map<String, LDError> writeValues(IMESS88Equipment equipment, IMESEquipmentPropertyType propertyType,
    									Map<String, Object> tagIDsWithValues) throws AutomationException;

    /**
     * Writes the tag values for the given tags with their {@link EquipmentPropertyTag tag's IDs}.
     * It may write tags according to multiple property types if they are configured within the
     * tag name list.
     * 
     * @param calledObject
     * 		 calling equipment object
	 * @param liveDataSource
	 * 			The source of the live data
     * @param propertyTagsWithValues
     * 		the list of {@link EquipmentPropertyTagWithValue} representing a tag object that consists of equipment property type, unique tag ID, and tag value
     * @return 
     * 		a Hashmap with the failed {@link EquipmentPropertyTagWithValue} mapped to in case of failure to {@link LDError} and null otherwise
     * @throws AutomationException
     * 		if writing of values errors
     */
    public Map<EquipmentPropertyTagWithValue, LDError> writeMultipleTagValues(IMESS88Equipment calledObject,LiveDataSource liveDataSource, List<EquipmentPropertyTagWithValue> propertyTagsWithValues) throws AutomationException;
    
	/**
	 * Reads the values from tags of the specified live data group and tag IDs.
	 * No internal verification of the tag names is executed. Thus this is the faster way
	 * to read the tag values and should be used in non error case. 
	 * 
	 * @param equipment
	 * 		calling object
	 * @param propertyType
	 * 		the {@link IMESEquipmentPropertyType property type} of the tags
	 * @param tagIDs
	 * 		the IDs of the tags to be read.
	 * @param liveDataSource
	 * 			The source of the live data
	 * @return
	 * 		The result container
	 * 		
	 * @throws AutomationException
	 * 		if reading of values errors
	 */
	public ITagResultContainer readValues(IMESS88Equipment equipment, 
										IMESEquipmentPropertyType propertyType, 
										List<String> tagIDs, 
										LiveDataSource liveDataSource) throws AutomationException;
	
		
    /**
     * Reads the values from the tags specified by the given {@link EquipmentPropertyTag tags}.
     * Note that only one live data source from the object is accepted.
     * The caller will receive a container with all result information of the tag read.
     * 
     * @param calledObject
     * 		 calling equipment object
     * @param equipmentPropertyTags
     * 		the tags to be read
     * @param source
     * 		either reading from cache or device
     * @return a corresponding status container with all IDs and the corresponding status and result objects
     * @throws AutomationException
     * 		if reading of values errors
     */
    public IMultipleTagsResultContainer readMultipleTagValues(IMESS88Equipment calledObject,List<EquipmentPropertyTag> equipmentPropertyTags,LiveDataSource source) throws AutomationException;
    

    /**
     * Adds a value item into list of tags to be monitored. The single tag with type specified by the tag detail is adjusted with its source.
     * 
     * @param calledObject
     * 		 calling equipment object
     * @param propertyType
     * 		property type of the equipment
     * @param tagID
     * 		the unique ID of the tag that value shall be changed
     * @param operator
     * 		the monitoring operator
     * @param currentMonitoredValue
     * 		current monitored value
     * @param expectedMonitoredValue
     *          expected monitored value
     * @param samplingCycle
     *          sampling cycle
     * @return
     * 		changed value
     * @throws AutomationException
     * 		if monitoring of values errors
     */
    public TagData monitorValue(IMESS88Equipment calledObject,  IMESEquipmentPropertyType propertyType, String tagID, Operators operator, Object currentMonitoredValue,
                               Object expectedMonitoredValue, int samplingCycle) throws AutomationException;
	
    /**
     * Cancels the monitoring established for a tag.
     * 
     * @param calledObject
     * 		 calling equipment object
     * @param propertyType
     * 		property type of equipment
     * @param tagID
     * 		 the tag ID 
     * @throws AutomationException
     * 		if cancelling of value errors
     */
    public void cancelMonitorValue(IMESS88Equipment calledObject,IMESEquipmentPropertyType propertyType, String tagID) throws AutomationException;

    /**
     * 
     * Verifies or proves the tag names of the on-demand corresponding live data group. The list of 
     * tag names is retrieved internally by the {@link S88EquipmentAutomationServiceFactory#getLiveDataDefinitionName(IMESS88Equipment)}
     * and {@link S88EquipmentAutomationServiceFactory#getLiveDataGroupName(IMESS88Equipment)}. 
     * 
     * This is primarily for software maintenance to prove for correct configuration of the tags. 
     * 
     * @param liveDataServer
     * 		the data server used
     * @param liveDataGroupName
     * 		the name of group to be verified
     * @param onDemandLiveDataDetails
     * 		specifies the unique name (live data definition name) of on-demand define request to create and the correct configuration of on-demand request
     * @return 
     * 		verification result
     * @throws AutomationException
     * 		if verification of tags or type errors<br>
     * 		For step-by-step testing or analysis a result structure is given by defining {@link S88EquipmentAutomationVerificationHelper.TagVerificationResult}.
     */
	public S88EquipmentAutomationVerificationHelper.TagVerificationResult verifyTagsAndTypesOfLiveDataGroup(String liveDataServer, String liveDataGroupName, LDGroupDetails onDemandLiveDataDetails) throws AutomationException;

	/**
	 * 
     * Verifies or proves the tag names of the on-demand corresponding live data group. The list of 
     * tag names is retrieved from the corresponding calling object and its live data source is used.
     * 
     * This is primarily for software maintenance to prove for correct configuration of the tags. 
	 * 
	 * @param calledObject
     * 		 calling equipment object
	 * @param onDemandLiveDataDetails
	 * 		specifies the unique name (live data definition name) of on-demand define request to create and the correct configuration of on-demand request
	 * @return
	 * 		verification result.<br>
     * 		For step-by-step testing or analysis a result structure is given by defining {@link #verifyTagsAndTypesOfLiveDataGroup(String, String, LDGroupDetails)}
	 * @throws AutomationException
	 * 		if verification of tags or type errors
	 */
	public S88EquipmentAutomationVerificationHelper.TagVerificationResult verifyTagsAndTypesOfLiveDataGroup(IMESS88Equipment calledObject, LDGroupDetails onDemandLiveDataDetails) throws AutomationException;

    /**
     * Flushes the on demand groups were the read and write calls per property type has been made.
     * 
     * Because of the fact that the concept supports also property type specific reads and writes 
     * you also need to flush the all property type specific group that were accessed.
     * 
     * Internally a Live Data group is used that in the background
     * fulfills the read and write requests. 
     * This groups and all its related group will be removed during these methods.
     * @param calledObject
     * 		 calling equipment object
     * @param propertyType
     * 		The property type. If not null only the specific property type group is deleted otherwise the main data group for the equiment. 
     * @throws AutomationException
     * 		if flushing group errors
     */
    public void flushLiveDataGroup(IMESS88Equipment calledObject,IMESEquipmentPropertyType propertyType) throws AutomationException;
    

    /**
     * creates the list of tagIDs for the equipment specified and the corresponding property type.
     * 
     * @param calledObject
     * 		the calling object
     * @param propertyType
     * 		property type of equipment
     * @return list of tagIDs
     */
    List<String> getTagIDsPerPropertyType(IMESS88Equipment calledObject,IMESEquipmentPropertyType propertyType);
    
    
    /**
     * Creates the list of tags for the calling equipment and the corresponding property type.
     * The list holds internally a combination of the tag IDs with the property types.
     * This method don't throw the exception if the calling equipment don't have the property types.
     * It just excludes them.
     * 
     * @param calledObject
     * 		the calling object
     * @param propertyTypes
     * 		list of property types of the equipment
     * @return list of {@link EquipmentPropertyTag tags}
     */
    List<EquipmentPropertyTag> loadDefaultPropertyTypeTagIDs(IMESS88Equipment calledObject,List<IMESEquipmentPropertyType> propertyTypes);
    
	/**
	 * Browses for tags and sub folders below the configured path
	 * for a given equipment using browse options.
	 * 
	 * @param calledObject
	 * 		the calling equipment object
	 * @param parents
	 * 		the path below which tags should be found
	 * @param browseOptions
	 * 		the bit-oriented item selection criteria
	 * @return
	 * 		the tags found
	 * @throws AutomationException
	 * 		in case of errors
	 * 
	 */
	public LDBrowseResult browse(IMESS88Equipment calledObject, String[] parents, int browseOptions) throws AutomationException;
	
	/**
	 * Browses for items and sub folders below the configured path
	 * for a the configured server and device using browse options.
	 * 
	 * @param dataServer
	 * 		the server name to use
	 * @param deviceName
	 * 		the device name to use
	 * @param parents
	 * 		the path below which tags should be found
	 * @param browseOptions
	 * 		the bit-oriented item selection criteria
	 * @return
	 * 		the tags found
	 * @throws AutomationException
	 * 		in case of errors
	 * 
	 */
	public LDBrowseResult browse(String dataServer, String deviceName, String[] parents, int browseOptions) throws AutomationException;
	
	/**
	 * Browses several path for a given equipment using browse options.
	 * 
	 * @param calledObject
	 * 		the calling equipment object
	 * @param parents
	 * 		array of paths where each path is an array by itself
	 * @param browseOptions
	 * 		the browse options to use
	 * @return
	 * 		the list of tags found for each path
	 * @throws AutomationException
	 * 		in case of errors
	 * 
	 */
	public List<LDBrowseResult> browse(IMESS88Equipment calledObject, List<String[]> parents, int browseOptions)  throws AutomationException;
	
	/**
	 * Browses several path for the configured server and device using browse options.
	 * 
	 * @param dataServer
	 * 		the server name to use
	 * @param deviceName
	 * 		the device name to use
	 * @param parents
	 * 		array of paths where each path is an array by itself
	 * @param browseOptions
	 * 		the browse options to use
	 * @return
	 * 		the list of tags found for each path
	 * @throws AutomationException
	 * 		in case of errors
	 * 
	 */
	public List<LDBrowseResult> browse(String dataServer, String deviceName, List<String[]> parents, int browseOptions) throws AutomationException;
	
	/**
	 * Sets browse switch to start caching results
	 * 
	 * @param calledObject
	 * 		the calling object
	 * @throws AutomationException
	 * 		in case of errors
	 */
	public void startBrowsing(IMESS88Equipment calledObject)  throws AutomationException;
	
	/**
	 * Sets browse switch to start caching results
	 * 
	 * @param dataServer
	 * 		the data server to use
	 * @param deviceName
	 * 		the device name to use
	 * @throws AutomationException
	 * 		in case of errors
	 */
	public void startBrowsing(String dataServer, String deviceName)  throws AutomationException;
	
	/**
	 * Stops caching browse results
	 * 
	 * @param calledObject
	 * 		the calling object
	 * @throws AutomationException
	 * 		in case of errors
	 */
	public void stopBrowsing(IMESS88Equipment calledObject)  throws AutomationException;
	
	/**
	 * Stops caching browse results
	 * 
	 * @param dataServer
	 * 		the data server to use
	 * @param deviceName
	 * 		the device name to use
	 * @throws AutomationException
	 * 		in case of errors
	 */
	public void stopBrowsing(String dataServer, String deviceName)  throws AutomationException;

}
