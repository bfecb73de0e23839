/*
 * Defines an S88 equipment parameter that is an MES object, can be copied into another
 * IMESEquipmentParameter and names its properties through string constants.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentParameter;

/**
 * Equipment parameter definition interface (S88).
 *
 *
 */
public interface IMESEquipmentParameter extends IMESGeneratedEquipmentParameter, IMESObject, IS88Parameter,
		ICopyable<IMESEquipmentParameter> {
	String PROPERTY_NAME_IDENTIFIER = "identifier";
	
	/**
	 * Its value is identifierDescription, not description, so code that looks up this property by
	 * name must use this constant.
	 */
	String PROPERTY_NAME_DESCRIPTION = "identifierDescription";
	
	String PROPERTY_NAME_STORAGE_AREA_NAME = "storageAreaName";
	
	String getIdentifier();
	
}
