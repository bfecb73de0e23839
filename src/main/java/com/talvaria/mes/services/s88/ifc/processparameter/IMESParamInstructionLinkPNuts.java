/*
 * Counterpart of IMESParamInstructionLink with the same link URL and link text accessors, each
 * returning a Response rather than a String or void.
 */
package com.talvaria.mes.services.s88.ifc.processparameter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterDataPNuts;

public interface IMESParamInstructionLinkPNuts extends IMESProcessParameterDataPNuts {

	public Response getLinkUrl();


	public Response getLinkText();


	public Response setLinkUrl(String value);


	public Response setLinkText(String value);

}
