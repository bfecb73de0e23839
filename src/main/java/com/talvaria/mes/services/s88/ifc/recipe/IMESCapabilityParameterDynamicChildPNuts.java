package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;

/**
 * Script-facing mirror of the dynamic child. The setter returns a Response instead of void.
 */
public interface IMESCapabilityParameterDynamicChildPNuts extends IMESCapabilityParameterChildPNuts {

	/**
	 * Internal identifier of action that is not localized. This identifier is used for import/export. 
	 * @param internalIdentifier internal identifier
	 */
	public Response setInternalIdentifier(String internalIdentifier);	
	
}
