package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationBadQualityException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * All maps are filled once in the constructor and exposed only read-only. EquipmentPropertyTag
 * defines no equals or hashCode, so lookups need the same tag instances that were passed in.
 */
public class MultipleTagsResultContainer implements IMultipleTagsResultContainer{

	
	private LDReadResult readResult;
	private Map<EquipmentPropertyTag, TagData> equipmentPropertyTag2TagData = new HashMap<EquipmentPropertyTag, TagData>();
	private Map<EquipmentPropertyTag, Object> equipmentPropertyTag2Object = new HashMap<EquipmentPropertyTag, Object>();
	private List<EquipmentPropertyTag> badEquipmentPropertyTag = new ArrayList<EquipmentPropertyTag>();
	private EquipmentPropertyTag[] equipmentPropertyTags;
	
	/**
	 * for internal use only
	 * 
	 */
	public MultipleTagsResultContainer(LDReadResult theReadResult, EquipmentPropertyTag[] theCallingObjects, MultiMap<IMESEquipmentPropertyType,String> verificationFailedMap){
		readResult = theReadResult;
		// The array is cloned so later changes to the caller's array cannot break the index
		// pairing with the read items. The clone is shallow, so the same tag instances are used.
		this.equipmentPropertyTags = ArrayUtils.clone(theCallingObjects);
		mapReadResult(verificationFailedMap);
	}
	
	
	private void mapReadResult(MultiMap<IMESEquipmentPropertyType,String> verificationFailedMap) {
		// the read tag data, in the same order as the equipment property tags
		TagData[] items = readResult.getItems();
		// get default good value tag quality from config file
		ILiveDataService liveDataService = ServiceFactory.getService(ILiveDataService.class);
		List<Integer> configuredTagQualityGoodValues = liveDataService.getConfiguredTagQualityGoodValues();
		
		// items[i] is paired with equipmentPropertyTags[i]. There must be at least as many tags as
		// items, in the same order, and tags past items.length get no entry.
		for (int i = 0; i < items.length; i++){
			EquipmentPropertyTag aTag = equipmentPropertyTags[i];
			// Skipped tags appear in neither map nor the bad list, so they never make allValuesOK
			// false.
			if (aTag instanceof EquipmentPropertyTagForVerification) {
				
				// verification tags are not part of the result
				continue;
				
			}else{
				// good information if no error
				TagData tagData = items[i];
				try {
					
					// helper variable for storing all errors that are relevant for content
					StringBuilder impactMessage = new StringBuilder();
					
					if (tagData.getError() != null){
						// first place the error messages to add since it is the error message apparently
						// that is the source of the problem
						impactMessage.append(tagData.getError().getMessage());
						impactMessage.append("\n");
					}
					
					
					// Live Data returns the quality as a byte that could have even a negative value. Take care that you have no false assumptions
					// because the tag quality is using the two most significant bits so that you could have anything between 0 and 255.   
					if (tagData.getError() == null &&  !configuredTagQualityGoodValues.contains((int) tagData.getQuality())){
						impactMessage.append("A bad quality error has occurred for property type: ");
						impactMessage.append(aTag.getPropertyType().getIdentifier());
						impactMessage.append("\n");
					}
					
					
					// Messages are keyed by property type. One failed verification marks every tag
					// of that type bad.
					if (verificationFailedMap.containsKey(aTag.getPropertyType())){
						// verification error
						List<String> corresponding = verificationFailedMap.getValuesAsList(aTag.getPropertyType());  
						for (String aMessage : corresponding) {
							impactMessage.append(aMessage);
							impactMessage.append("\n");
						}
					}
					
					
					// some content specific error analysis have been done so far.... 
					// to guarantee that the consumer will always see if a problem exists
					// manipulate the TagData to contain the error information  
					if (StringUtils.isNotEmpty(impactMessage.toString())){
						// The read value is discarded. The tag goes to the bad list and not to the
						// value map.
						tagData = new TagData(new FTException(impactMessage.toString()));
						equipmentPropertyTag2TagData.put(aTag, tagData);
						badEquipmentPropertyTag.add(aTag);
						
					}else{
						equipmentPropertyTag2TagData.put(aTag, tagData);
						equipmentPropertyTag2Object.put(aTag, tagData.getValue());
					} 
					
				} catch (FTException e) {
					
					// An FTException from any call in the block also marks the tag bad, keeping
					// the exception as its data.
					TagData convertedTagData = new TagData(e);
					equipmentPropertyTag2TagData.put(aTag, convertedTagData);
					badEquipmentPropertyTag.add(aTag);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer#allValuesOK()
	 */
	@Override
	public boolean allValuesOK(){
		return badEquipmentPropertyTag.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer#getResultsPerEquipmentPropertyTags()
	 */
	@Override
	public Map<EquipmentPropertyTag, TagData> getResultsPerEquipmentPropertyTags(){
		return Collections.unmodifiableMap(equipmentPropertyTag2TagData);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer#getResultPerEquipmentPropertyTag(com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTag)
	 */
	@Override
	public TagData getResultPerEquipmentPropertyTag(EquipmentPropertyTag ept){
		// Returns null for unknown tags, verification tags and tags with no read item.
		return equipmentPropertyTag2TagData.get(ept);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer#getEquipmentPropertyTag2Object()
	 */
	@Override
	public Map<EquipmentPropertyTag, Object> getEquipmentPropertyTag2Object() throws AutomationBadQualityException{
		if (badEquipmentPropertyTag.size() > 0){
			// There is one identifier per bad tag, so a type with two bad tags is listed twice.
			List<String> eqmPTWithBadQuality = getEqmPTWithBadQuality(badEquipmentPropertyTag);
			throw new AutomationBadQualityException(eqmPTWithBadQuality);
		}else{
			return Collections.unmodifiableMap(equipmentPropertyTag2Object);
		}
	}

	private List<String> getEqmPTWithBadQuality(List<EquipmentPropertyTag> theBadEquipmentPropertyTags) {
		// helper
		List<String> eqmPTWithBadQuality = new ArrayList<String>();
		for (EquipmentPropertyTag aBadEquipmentPropertyTag : theBadEquipmentPropertyTags) {
			eqmPTWithBadQuality.add(aBadEquipmentPropertyTag.getPropertyType().getIdentifier());
		}
		return eqmPTWithBadQuality;
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer#getBadEquipmentPropertyTags()
	 */
	@Override
	public List<EquipmentPropertyTag> getBadEquipmentPropertyTags(){
		return Collections.unmodifiableList(badEquipmentPropertyTag);
	}
	
}
