/*
 * Exposes the same eight RtOpStation2RAS properties as the typed interface, with the same setter
 * argument types. Every getter and every setter returns Response instead of a value or void.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

 
public interface IMESGeneratedRtOpStation2RASPNuts extends IMESATObjectPNuts
{
	/**
	 * The getters are listed in a different order from the setters and from the typed interface,
	 * but the set of properties is the same.
	 */
	public Response	getContextData();
	public Response	getStation();
	public Response	getWorkCenter();
	public Response	getRtOperation();
	public Response	getIsDetached();
	public Response	getAttachmentModeLong();
	public Response	getOrderStepKey();
	public Response	getDeviceIdentifier();

	public Response	setAttachmentModeLong(Long attachmentModeLong);
	public Response	setContextData(byte[] contextData);
	public Response	setDeviceIdentifier(String deviceIdentifier);
	public Response	setIsDetached(Boolean isDetached);
	public Response	setOrderStepKey(Long orderStepKey);
	public Response	setRtOperation(IMESRtOperation rtOperation);
	public Response	setStation(Station station);
	public Response	setWorkCenter(WorkCenter workCenter);
}
