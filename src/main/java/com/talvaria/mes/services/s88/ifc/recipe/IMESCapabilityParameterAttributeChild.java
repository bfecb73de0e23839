package com.talvaria.mes.services.s88.ifc.recipe;

/**
 * Identity comes from the capability attribute, so this kind offers no setter for the internal
 * identifier.
 */
public interface IMESCapabilityParameterAttributeChild extends IMESCapabilityParameterChild {

	/**
	 * ##Capability attribute
	 * @param attribute	capability attribute
	 */
	void setAttribute(IRecipeEntityCapability.IRecipeEntityCapabilityAttribute attribute);

	/**
	 * ##Capability attribute
	 * @return	capability attribute
	 */
	IRecipeEntityCapability.IRecipeEntityCapabilityAttribute getAttribute();	
	
}
