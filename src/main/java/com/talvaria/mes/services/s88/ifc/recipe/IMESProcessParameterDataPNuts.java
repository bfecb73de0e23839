package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * PNuts representation for {@link IMESProcessParameterData}
 */
public interface IMESProcessParameterDataPNuts extends IMESATObjectPNuts {
	/**
	 * PNuts wrapper for {@link IMESProcessParameterData#getDataAsString()}
	 * @return the returned value in the response, if any, is a String
	 */
	public Response getDataAsString();
	
	/**
	 * PNuts wrapper for {@link IMESProcessParameterData#checkAndFixSoftReferences(String, String, String)}
	 * @param parameterName the name of the parameter
	 * @param phaseLibName
	 * @param parameterInternalIdentifier
	 * @return the returned value in the response, if any, is a List(MessageData)
	 */
	public Response checkAndFixSoftReferences(final String parameterName, String phaseLibName, String parameterInternalIdentifier);
}
