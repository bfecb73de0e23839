package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.livedata.TagData;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationBadQualityException;

import java.util.List;
import java.util.Map;

/**
 * Result of a read of several tags, keyed by EquipmentPropertyTag. allValuesOK,
 * getBadEquipmentPropertyTags and getEquipmentPropertyTag2Object share one notion of bad. Values
 * are handed out only when no tag is bad; otherwise AutomationBadQualityException is thrown.
 */
public interface IMultipleTagsResultContainer {

	/**
	 * tells if the result set contains all tags with Quality OK
	 * 
	 * @return whether all operations have been successful
	 */
	public abstract boolean allValuesOK();

	/**
	 * Returns the result map having {@link EquipmentPropertyTag} as keys
	 * and the corresponding {@link TagData tag data}
	 * 
	 * @return the result map of the tag result. It consists as keys the {@link EquipmentPropertyTag} and the {@link TagData} as value
	 */
	public abstract Map<EquipmentPropertyTag, TagData> getResultsPerEquipmentPropertyTags();

	/**
	 * If all operations have been successful the corresponding property tags and its values are
	 * returned. Otherwise the {@link AutomationBadQualityException} is thrown.<br><br>
	 * if allValuesOK() == true
	 * 	return the results
	 * else
	 * 	throw AutomationBadQualityException
	 * 
	 * @return
	 * 		the result of the tag values per {@link EquipmentPropertyTag tags}
	 * @throws AutomationBadQualityException
	 * 		if reading has been unsuccessful with not allowed quality
	 */
	public abstract Map<EquipmentPropertyTag, Object> getEquipmentPropertyTag2Object()
			throws AutomationBadQualityException;

	/**
	 * Returns the {@link TagData tag result} for the given {@link EquipmentPropertyTag} 
	 * @param ept
	 * 		the given {@link EquipmentPropertyTag}
	 * @return 
	 * 		the according {@link TagData tag result}, or null if not found.
	 */
	public abstract TagData getResultPerEquipmentPropertyTag(
			EquipmentPropertyTag ept);

	/**
	 * Returns a list of the {@link EquipmentPropertyTag} that have result with Bad Quality.
	 * 
	 * 
	 * @return
	 * 		list of {@link EquipmentPropertyTag}
	 */
	public abstract List<EquipmentPropertyTag> getBadEquipmentPropertyTags();

}
