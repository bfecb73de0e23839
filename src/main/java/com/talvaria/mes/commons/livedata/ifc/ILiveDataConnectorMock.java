package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.livedata.FTException;

/**
 * Test double for a connector. A test first defines the groups and tags, then sets values,
 * qualities, errors and delays before the code under test reads them. A tag is always addressed by
 * server, group and tag identifier together.
 */
public interface ILiveDataConnectorMock {

	/**
	 * The same definition is used for all items in all groups
	 * 
	 * @param serverName
	 * @param groupIdentifier
	 * @param itemIdentifier
	 */
	public void setDefinitionOfTagGroup(
			String serverName, 
			String groupIdentifier, 
			String[] itemIdentifier);
	
	/**
	 * The same item definition is used for all items in all groups
	 * 
	 * @param serverName
	 * @param groupIdentifier
	 * @param itemDefinitions
	 */
	public void setDefinitionOfTagGroupForBundleAccess(
			String serverName, 
			String groupIdentifier, 
			LDItem[] itemDefinitions);

	/**
	 * Set the value of a tag in the local environment.\n
	 * Preparatory call for mocking.
	 * @param serverName
	 * @param groupIdentifier
	 * @param tagIdentifier
	 * @param theValue
	 */
	public void setValueOfTag(
			String serverName, 
			String groupIdentifier, 
			String tagIdentifier,
			Object theValue) 
					throws FTException;
	
	/**
	 * Set the quality of a tag in the local environment.\n
	 * Preparatory call for mocking.
	 * @param serverName
	 * @param groupIdentifier
	 * @param tagIdentifier
	 * @param theQuality
	 */
	public void setQualityOfTag(
			String serverName, 
			String groupIdentifier, 
			String tagIdentifier,
			int theQuality) 
					throws FTException;

	/**
     * Set an error of a tag in the local environment.\n
     * Preparatory call for mocking.
     *
	 * @param serverName
	 * @param groupIdentifier
	 * @param tagIdentifier
	 * @param theError
     */
    public void setErrorOfTag(
    		String serverName, 
			String groupIdentifier, 
			String tagIdentifier,
	    	FTException theError);

    /**
     * Retrieve value of a tag in the local environment.\n
     * Preparatory call for mocking.
     *
	 * @param serverName
	 * @param groupIdentifier
	 * @param tagIdentifier
     * @return
     */
    public Object getValueOfTag(
    		String serverName, 
			String groupIdentifier, 
			String tagIdentifier)
				throws FTException;

    /**
     * Set delay to be measured for tag's ticks to fulfill an operator based condition before message
     * is returned with event data.
     * 
     * @param serverName
     * @param groupIdentifier
     * @param tagIdentifier
     * @param theDelay
     */
    public void setDelayOfMonitoringValue(
    		String serverName, 
    		String groupIdentifier, 
    		String tagIdentifier,
    		int theDelay);

	/**
	 * Meant for resetting the mock, for example between tests, so that state set up by one test is
	 * not seen by the next.
	 */
	public void clearCache();

}
