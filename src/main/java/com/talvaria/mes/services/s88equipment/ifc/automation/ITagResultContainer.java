package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.livedata.TagData;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationBadQualityException;

import java.util.List;
import java.util.Map;

/**
 * Holds the tag details of the values per property tag specified
 * Supports also checking the tag quality and handling errors
 * 
 */
public interface ITagResultContainer {

	/**
	 * is <i>true</i> if all tags read have value and in good quality.
	 * 
	 * @return
	 * 		is <i>true</i> if all tags processes read have value and in good quality.
	 */
	public abstract boolean allValuesOK();

	/**
	 * Returns the map of tag result indexed by the read tag IDs.
	 * 
	 * @return
	 * 		the map of tag result indexed by the read tag IDs.
	 */
	public abstract Map<String, TagData> getResults();

	/**
	 * If all operations have been successfully the result is given as plain map.
	 * <br><br>
	 * 
	 * Otherwise the {@link AutomationBadQualityException} is thrown and the caller may handle the
	 * exception. The exception holds the corresponding tag IDs with bad quality. 
	 * 
	 * @return
	 * 		if {#allValuesOK()} == true, the concrete {@link TagData#getValue()} is returned. otherwise the information which tag is not read correctly, with a {@link TagData} stack trace. <br>
	 * 		Individual tags that could not be read have been returned a ModelError
	 * @throws AutomationBadQualityException
	 * 		Indicates errors during reading or writing values after automation service invocation.
	 */
	public abstract Map<String, Object> getResultsAsValues()
			throws AutomationBadQualityException;
	
	/**
	 * Returns the corresponding tag IDs with bad quality
	 * 
	 * @return list of corresponding tag IDs with bad quality
	 */
	public List<String> getIDsOfTagsWithBadQuality();

}
