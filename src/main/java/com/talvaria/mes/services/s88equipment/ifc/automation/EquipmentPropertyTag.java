package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds equipment property type and the unique id of the assigned tag
 * 
 */
public class EquipmentPropertyTag {
	/**
	 * Both fields are fixed at construction. A null property type or a null or empty tag ID is
	 * rejected there, so the getters never return those.
	 */
	private final IMESEquipmentPropertyType propertyType;
	private final String tagID;
	
	/**
	 * creates an {@link EquipmentPropertyTag} object
	 * with the equipment property type and the unique tag id
	 *  
	 */
	public EquipmentPropertyTag(IMESEquipmentPropertyType thePropertyType, String theTagId){
		// validate theEquipmentPropertyType
		if (thePropertyType == null || StringUtils.isEmpty(theTagId)){
			throw new IllegalArgumentException("Illegal configuration of equipment property type or property type ID");
		}
		propertyType = thePropertyType;
		tagID = theTagId;
	}
	
	/**
	 * the {@link IMESEquipmentPropertyType}	
	 * 
	 */
	public IMESEquipmentPropertyType getPropertyType(){
		return propertyType;
	}
	/**
	 * the ID of the assigned tag 
	 * 
	 */
	public String getTagID(){
		return tagID;
	}
}
