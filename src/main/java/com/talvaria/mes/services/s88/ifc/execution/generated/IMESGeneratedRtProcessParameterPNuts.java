/*
 * Exposes the four runtime process parameter properties as getter and setter pairs. All of them
 * return a Response, including the setters, which return void in the plain interface.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public interface IMESGeneratedRtProcessParameterPNuts extends IMESATObjectPNuts {

	public Response getRefProcessParameter();
	public Response getRefDataKey();
	public Response getRefKey();
	public Response getRefType();

	public Response setRefDataKey(
		Long param_refDataKey
	);

	public Response setRefKey(
		Long param_refKey
	);

	public Response setRefProcessParameter(
		IMESProcessParameterInstance param_refProcessParameter
	);

	public Response setRefType(
		String param_refType
	);
}
