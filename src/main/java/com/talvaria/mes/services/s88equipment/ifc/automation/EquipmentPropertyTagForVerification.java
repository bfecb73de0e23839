package com.talvaria.mes.services.s88equipment.ifc.automation;

import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;

/**
 * An Extension of {@link EquipmentPropertyTag}. It additionally
 * consists of {@link IMESEqmPropTagVerification} and {@link VerificationSchemeTypes}
 * to support the verification process
 * 
 */
public class EquipmentPropertyTagForVerification extends EquipmentPropertyTag {
	
	/**
	 * Unlike the base fields, scheme and tag entry are not checked and may be null. They are only
	 * stored and returned.
	 */
	private VerificationSchemeTypes scheme;
	private IMESEqmPropTagVerification tagEntry;
	
	
	/**
	 * creates an {@link EquipmentPropertyTagForVerification} object <br>
	 * with equipment property type, tag ID, {@link IMESEqmPropTagVerification} and scheme
	 */
	public EquipmentPropertyTagForVerification(
			IMESEquipmentPropertyType thePropertyType,
			String theTagId, 
			VerificationSchemeTypes theScheme, 
			IMESEqmPropTagVerification theTagEntry){
		
		// The base constructor runs first, so a null property type or empty tag ID throws
		// IllegalArgumentException before scheme and entry are stored.
		super(thePropertyType, theTagId);
		
		this.scheme = theScheme;
		this.tagEntry = theTagEntry;
	}

	/**
	 * Returns the scheme type
	 * @return
	 * 		scheme type
	 */
	public VerificationSchemeTypes getScheme() {
		return scheme;
	}

	/**
	 * Returns the {@link IMESEqmPropTagVerification}
	 * @return
	 * 		IMESEqmPropTagVerification
	 */
	public IMESEqmPropTagVerification getTagEntry() {
		return tagEntry;
	}

}
