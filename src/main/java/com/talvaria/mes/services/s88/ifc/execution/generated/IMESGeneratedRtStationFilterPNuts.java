/*
 * Mirrors the runtime station filter condition by condition, with identical names and parameter
 * types. Each method returns a Response instead of IMESRtStationFilter and declares no checked
 * exception. A caller cannot chain these calls and reads each Response instead.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedRtStationFilterPNuts extends IMESATObjectFilterPNuts {

	public Response forDeviceIdentifierContaining(
		String deviceIdentifier
	);

	public Response forDeviceIdentifierEqualTo(
		String deviceIdentifier
	);

	public Response forDeviceIdentifierNotEqualTo(
		String deviceIdentifier
	);

	public Response forDeviceIdentifierStartingWith(
		String deviceIdentifier
	);

	public Response forStationEqualTo(
		Station station
	);

	public Response forStationNotEqualTo(
		Station station
	);

	public Response forUnInterruptibleRtOpEqualTo(
		Long unInterruptibleRtOp
	);

	public Response forUnInterruptibleRtOpGreaterThanOrEqualTo(
		Long unInterruptibleRtOp
	);

	public Response forUnInterruptibleRtOpLessThan(
		Long unInterruptibleRtOp
	);

	public Response forUnInterruptibleRtOpNotEqualTo(
		Long unInterruptibleRtOp
	);

	public Response forUnInterruptibleRtUpEqualTo(
		Long unInterruptibleRtUp
	);

	public Response forUnInterruptibleRtUpGreaterThanOrEqualTo(
		Long unInterruptibleRtUp
	);

	public Response forUnInterruptibleRtUpLessThan(
		Long unInterruptibleRtUp
	);

	public Response forUnInterruptibleRtUpNotEqualTo(
		Long unInterruptibleRtUp
	);

	/**
	 * The result comes back as a Response rather than the typed list of the plain filter.
	 */
	public Response getFilteredObjects();
}
