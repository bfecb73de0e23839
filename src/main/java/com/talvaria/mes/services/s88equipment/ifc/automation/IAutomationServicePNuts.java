package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;
import java.util.Map;

/**
 * The P-Nuts interface class of service {@link IAutomationService}.
 */
public interface IAutomationServicePNuts extends IMESServicePNuts {
    
    /**
     * @param calledObject
     * 		 calling equipment object
     * @param propertyType
     * 		property type of equipment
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
     */
       public Response monitorValue(IMESS88Equipment calledObject, 
                                  IMESEquipmentPropertyType propertyType, 
                                  String tagID, 
                                  Operators operator, 
                                  Object currentMonitoredValue,
                                  Object expectedMonitoredValue, 
                                  int samplingCycle);
    
    
    /**
	 * 
	 * @param calledObject
	 * 		the calling equipment object
	 * @param parents
	 * 		the paths where to browse
	 * @param browseOptions
	 * 		the browse options to use
     */
    public Response browse(IMESS88Equipment calledObject, String[] parents, int browseOptions);
	
    
    /**
	 * @param dataServer
	 * 		the server name to use
	 * @param deviceName
	 * 		the device name to use
     * @param parents
     * 		the paths where to browse
     * @param browseOptions
     * 		the browse options to use
     */
    public Response browse(String dataServer, String deviceName, String[] parents, int browseOptions);

	/**
	 * 
	 * @param calledObject
	 * 		the calling equipment object
	 * @param equipmentPropertyTags
	 * 		list of the equipment property tags. See {@link EquipmentPropertyTag} for reference.
	 * 		 
	 * @param liveDataSource
	 * 			The source of the live data
	 * @return
	 * 		the object a map with {@link EquipmentPropertyTag} equipment property tags and {@link TagData} as tag values
	 */
	public Response readMultipleTagValues(IMESS88Equipment calledObject, List equipmentPropertyTags, LiveDataSource liveDataSource);	
	
	/**
	 * Reads the values from tags of the specified live data group and tag IDs.
	 * No internal verification of the tag names is executed. Thus this is the faster way
	 * to read the tag values and should be used in non error case. 
	 * 
	 * @param calledObject
	 * 		calling object
	 * @param propertyType
	 * 		the {@link IMESEquipmentPropertyType property type} of the tags
	 * @param tagIDs
	 * 		the IDs of the tags to be read.
	 * @param liveDataSource
	 * 			The source of the live data
	 * @return 
	 * 		a HashMap with tags which has been read successfully tags mapped to {@link TagData} and failed read tags using the IDs mapped to {@link TagData} and null otherwise
	 */	
	public Response readValues(IMESS88Equipment calledObject,IMESEquipmentPropertyType propertyType, List tagIDs, LiveDataSource liveDataSource);

	/**
	 * Verifies or proves the tagnames of the ondemand corresponding live data group. The list of 
	 * tagnames is retrieved internally by the {@link S88EquipmentAutomationServiceFactory#getLiveDataDefinitionName(IMESS88Equipment)}
	 * and {@link S88EquipmentAutomationServiceFactory#getLiveDataGroupName(IMESS88Equipment)}. 
	 * 
	 * This is primarily for software maintenance to prove for correct configuration of the tags. 
	 * 
	 * @param dataServer
	 * 		the data server used
	 * @param dataGroupName
	 * 		the name of group to be verified
	 * @param groupDetails
	 * 		the details of the group to be verified
	 * @return 
	 * 		a HashMap with items which has been read successfully items mapped to {@link TagData} and failed read items using the IDs mapped to {@link TagData} and null if group could not be verified
	 */	
	public Response verifyTagsAndTypesOfLiveDataGroup(String dataServer, String dataGroupName, LDGroupDetails groupDetails);
	
	/**
	 * Verifies or proves the tagnames of the ondemand corresponding live data group. The list of 
	 * tagnames is retrieved internally by the {@link S88EquipmentAutomationServiceFactory#getLiveDataDefinitionName(IMESS88Equipment)}
	 * and {@link S88EquipmentAutomationServiceFactory#getLiveDataGroupName(IMESS88Equipment)}. 
	 * 
	 * This is primarily for software maintenance to prove for correct configuration of the tags. 
	 * 
	 * @param calledObject
	 * 		the calling equipment object
	 * @param groupDetails
	 * 		the details of the group to be verified
	 * @return 
	 * 		a HashMap with items which has been read successfully items mapped to {@link TagData} and failed read items using the IDs mapped to {@link TagData} and null if group could not be verified
	 */	
	public Response verifyTagsAndTypesOfLiveDataGroup(IMESS88Equipment calledObject, LDGroupDetails groupDetails);
	
	/**
	 * creates the list of tagIDs for the equipment specified and the corresponding property type and calling object.
	 * 
	 * @param calledObject
	 * 		the calling object
	 * @param propertyType
	 * 		property type of equipment
	 * @return 
	 * 		a list of strings that can maybe be empty and null if equipment don't have the property type
	 */
	public Response getTagIDsPerPropertyType(IMESS88Equipment calledObject,IMESEquipmentPropertyType propertyType);
	
	/**
	 * creates the list of {@link EquipmentPropertyTag} for the calling object and the list of
	 * corresponding property types for this calling object.
	 * 
	 * @param calledObject
	 * 		the calling object
	 * @param propertyType
	 * 		property type of the calling object
	 * @return 
	 * 		a list of {@link EquipmentPropertyTag}
	 */
	public Response loadDefaultPropertyTypeTagIDs(IMESS88Equipment calledObject,List propertyType);
	
	/**
	 * 
	 * @param calledObject
	 * 		the calling equipment object
	 * @param paths
	 * 		the paths where to browse. Each path is itself an array.
	 * @param browseOptions
	 * 		the browse options to use
	 * @return
	 * 		an array of {@link LDBrowseResult} with one value for each path given. Or null in case of an error
	 */
	public Response browse(IMESS88Equipment calledObject, List paths, int browseOptions);
    
    /**
	 * @param dataServer
	 * 		the server name to use
	 * @param deviceName
	 * 		the device name to use
     * @param paths
     * 		the paths where to browse. Each path is itself an array.
     * @param browseOptions
     * 		the browse options to use
	 * @return
	 * 		an array of {@link LDBrowseResult} with one value for each path given. Or null in case of an error
     */
    public Response browse(String dataServer, String deviceName, List paths, int browseOptions);


	/**
	 * @param calledObject
	 * 		 calling equipment object
	 * @param liveDataSource
	 * 			The source of the live data
	 * @param tagsWithValues
	 * 		the list of {@link EquipmentPropertyTagWithValue} representing a tag object that consists of equipment property type, unique tag ID, and tag value
	 * @return 
	 * 		a Hashmap with the failed {@link EquipmentPropertyTagWithValue} mapped to in case of failure to {@link LDError} and null otherwise
	 */
	public Response writeMultipleTagValues(IMESS88Equipment calledObject, LiveDataSource liveDataSource, List tagsWithValues);
	
	/**
     * @param calledObject
     * 		 calling equipment object
     * @param propertyType
     * 		property type of equipment
     * @param tagIDsWithValues
     * 		 the tag Ids as keys and the corresponding values as concrete objects
     * @return
     * 		a map with tag id as keys and the error information as object if something went wrong and null otherwise for 
     * 		future use of the map containing the return values
    */
        public Response writeValues(IMESS88Equipment calledObject, IMESEquipmentPropertyType propertyType, Map tagIDsWithValues);

        /**
         * Same as IAutomationService.cancelMonitorValue for the tag ID under this property type,
         * but the outcome comes back in a Response because no checked AutomationException can be
         * thrown here.
         */
        public Response cancelMonitorValue(IMESS88Equipment calledObject, IMESEquipmentPropertyType propertyType, String tagID);

        /**
         * A non-null property type removes only that type's group, while null removes the
         * equipment's main group. Groups used by property-type-specific reads and writes each need
         * their own call.
         */
        public Response flushLiveDataGroup(IMESS88Equipment calledObject, IMESEquipmentPropertyType propertyType);

        /**
         * Starts caching browse results for the server and device configured on the equipment.
         * stopBrowsing with the same equipment ends it.
         */
        public Response startBrowsing(IMESS88Equipment calledObject);
	
         /**
          * Same as the equipment variant, but the server and device are given directly.
          * stopBrowsing with the same pair ends the caching.
          */
         public Response startBrowsing(String dataServer, String deviceName);
	
         /**
          * Ends browse-result caching begun by startBrowsing for the same equipment. Any result or
          * error is carried in the Response.
          */
         public Response stopBrowsing(IMESS88Equipment calledObject);
	
        /**
         * Ends browse-result caching begun by startBrowsing for the same server and device.
         */
        public Response stopBrowsing(String dataServer, String deviceName);
	
}
