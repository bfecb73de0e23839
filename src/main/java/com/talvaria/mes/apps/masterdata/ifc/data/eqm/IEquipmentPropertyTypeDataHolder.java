/*
 * Declares the holder for an equipment property type, with two string constants used alongside it.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public interface IEquipmentPropertyTypeDataHolder extends IMasterDataHolder {

	/**
	 * Property name string, shared here so that each user of it reads the same value.
	 */
	public static final String CAPABILITY_AS_VALUE_PROPERTY_NAME = "capabilityAsValue";

	/**
	 * Message id string, shared here in the same way.
	 */
	public static final String CONTENT_LABEL_MSG_ID = "Content_Label";
	
	@Override
	IMESEquipmentPropertyType getObject();
}
