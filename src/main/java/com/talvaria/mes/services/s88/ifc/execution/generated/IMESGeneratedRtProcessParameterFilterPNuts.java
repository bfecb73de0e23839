/*
 * Mirrors the runtime process parameter filter with the same method names and parameters. Each
 * method returns a Response instead of the filter type, and none declares DatasweepException.
 * Chaining therefore does not work directly; each call's Response is read by the caller.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

public interface IMESGeneratedRtProcessParameterFilterPNuts extends IMESATObjectFilterPNuts {

	public Response forRefDataKeyEqualTo(
		Long refDataKey
	);

	public Response forRefDataKeyGreaterThanOrEqualTo(
		Long refDataKey
	);

	public Response forRefDataKeyLessThan(
		Long refDataKey
	);

	public Response forRefDataKeyNotEqualTo(
		Long refDataKey
	);

	public Response forRefKeyEqualTo(
		Long refKey
	);

	public Response forRefKeyGreaterThanOrEqualTo(
		Long refKey
	);

	public Response forRefKeyLessThan(
		Long refKey
	);

	public Response forRefKeyNotEqualTo(
		Long refKey
	);

	public Response forRefProcessParameterEqualTo(
		IMESProcessParameterInstance refProcessParameter
	);

	public Response forRefProcessParameterNotEqualTo(
		IMESProcessParameterInstance refProcessParameter
	);

	public Response forRefTypeContaining(
		String refType
	);

	public Response forRefTypeEqualTo(
		String refType
	);

	public Response forRefTypeNotEqualTo(
		String refType
	);

	public Response forRefTypeStartingWith(
		String refType
	);

	/**
	 * Returns a Response here, not the typed list of the plain filter, so the records have to be
	 * taken out of it.
	 */
	public Response getFilteredObjects();
}
