/*
 * Response-returning form of the device service. It covers the current device, lookup by ID or
 * key, and the station lock check, with no checked exceptions declared.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IMESDeviceServicePNuts extends IMESServicePNuts
{
   public Response getCurrentDevice();
   public Response getDevice(final String deviceId);
   public Response getDevice(final long key);
   public Response isStationLocked4OtherDevice(final IMESDevice device, final Station station);
}
