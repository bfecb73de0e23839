/*
 * Counterpart of IMESParamInstructionLinkDefinition whose instruction text getter and setter each
 * return a Response rather than a String or void.
 */
package com.talvaria.mes.services.s88.ifc.processparameter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterDataPNuts;

public interface IMESParamInstructionLinkDefinitionPNuts extends IMESProcessParameterDataPNuts {
	
	public Response getInstructionText();
	
	
	public Response setInstructionText(String value);
}
