package com.talvaria.mes.services.s88.ifc.recipe;

/**
 * Only this child kind allows the internal identifier to be set directly.
 */
public interface IMESCapabilityParameterDynamicChild extends IMESCapabilityParameterChild {

	/**
	 * Internal identifier of action that is not localized. This identifier is used for import/export. 
	 * @param internalIdentifier internal identifier
	 */
	void setInternalIdentifier(String internalIdentifier);	
	
}
