package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;

/**
 * Script-facing mirror of IMESCapabilityParameterAttributeChild. Both accessors return a Response
 * that wraps the value.
 */
public interface IMESCapabilityParameterAttributeChildPNuts extends IMESCapabilityParameterChildPNuts {
	
	// getter
	/**
	 * ##Capability attribute
	 * @return	capability attribute
	 */
	public Response getAttribute();	
	
	// setter
	
	/**
	 * ##Capability attribute
	 * @param attribute	capability attribute
	 */
	public Response setAttribute(IRecipeEntityCapability.IRecipeEntityCapabilityAttribute attribute);
}
