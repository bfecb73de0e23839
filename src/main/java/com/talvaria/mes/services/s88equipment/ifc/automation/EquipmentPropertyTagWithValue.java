package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * Extension of {@link EquipmentPropertyTag}. It additionally
 * consists of value, which is assigned to the equipment property type
 * for write operations.
 * 
 */
public class EquipmentPropertyTagWithValue extends EquipmentPropertyTag {
	private final Object tagValue;
	
	/**
	 * creates an {@link EquipmentPropertyTagWithValue} object
	 * with equipment property type, tag id and value
	 */
	public EquipmentPropertyTagWithValue(IMESEquipmentPropertyType thePropertyType,String theTagId, Object theTagValue){
		super(thePropertyType, theTagId);
		
		// This check runs after the base constructor, so a bad type or ID is reported first.
		// Rejecting null here keeps getTagValue non-null.
		if(theTagValue == null){
			throw new IllegalArgumentException("Illegal configuration of object item Issue: No value");
		}
		tagValue = theTagValue;
	}
	
	/**
	 * Returns the value 
	 * @return
	 * 		tagValue
	 */
	public Object getTagValue(){
		return tagValue;
	}
}
