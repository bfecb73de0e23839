/*
 * Exposes the four runtime station properties as getter and setter pairs, all of which return a
 * Response, setters included.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedRtStationPNuts extends IMESATObjectPNuts {
	
	public Response getStation();
	public Response getUnInterruptibleRtOp();
	public Response getUnInterruptibleRtUp();
	public Response getDeviceIdentifier();
	
	public Response setDeviceIdentifier(
		String param_deviceIdentifier
	);

	public Response setStation(
		Station param_station
	);

	public Response setUnInterruptibleRtOp(
		Long param_unInterruptibleRtOp
	);

	public Response setUnInterruptibleRtUp(
		Long param_unInterruptibleRtUp
	);
}
