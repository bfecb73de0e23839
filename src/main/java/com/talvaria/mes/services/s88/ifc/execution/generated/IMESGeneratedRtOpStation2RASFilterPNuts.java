/*
 * Mirrors every condition of the typed RtOpStation2RAS filter, with the same argument types, but
 * each method returns Response and none declares a checked exception. As a result, conditions
 * cannot be chained the way the typed filter's can.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

 
public interface IMESGeneratedRtOpStation2RASFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Returns Response rather than List<IMESRtOpStation2RAS>, so callers cannot iterate the result
	 * directly.
	 */
	public Response	getFilteredObjects();

 
	/**
	 * The operators match the typed filter, so the half-open rule still holds: >= 5 with < 8
	 * covers 5, 6 and 7.
	 */
	public Response forAttachmentModeLongEqualTo(Long param);
	public Response forAttachmentModeLongGreaterThanOrEqualTo(Long param);
	public Response forAttachmentModeLongLessThan(Long param);
	public Response forAttachmentModeLongNotEqualTo(Long param);

 
	public Response forContextDataEqualTo(byte[] param);
	public Response forContextDataNotEqualTo(byte[] param);

 
	public Response forDeviceIdentifierContaining(String param);
	public Response forDeviceIdentifierEqualTo(String param);
	public Response forDeviceIdentifierNotEqualTo(String param);
	public Response forDeviceIdentifierStartingWith(String param);

 
	public Response forIsDetachedEqualTo(Boolean param);
	public Response forIsDetachedNotEqualTo(Boolean param);

 
	public Response forOrderStepKeyEqualTo(Long param);
	public Response forOrderStepKeyGreaterThanOrEqualTo(Long param);
	public Response forOrderStepKeyLessThan(Long param);
	public Response forOrderStepKeyNotEqualTo(Long param);

 
	public Response forRtOperationEqualTo(IMESRtOperation param);
	public Response forRtOperationNotEqualTo(IMESRtOperation param);

 
	public Response forStationEqualTo(Station param);
	public Response forStationNotEqualTo(Station param);

 
	public Response forWorkCenterEqualTo(WorkCenter param);
	public Response forWorkCenterNotEqualTo(WorkCenter param);

}
