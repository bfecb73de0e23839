/*
 * Service that looks up devices: the current one, or one by string ID or numeric key. It also
 * returns a String from checking a station's lock against other devices.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

public interface IMESDeviceService extends IMESService
{

   public IMESDevice getCurrentDevice() throws DatasweepException;
   public IMESDevice getDevice(final String deviceId)
   throws DatasweepException;
   public IMESDevice getDevice(final long key)
   throws DatasweepException;

   public String isStationLocked4OtherDevice(final IMESDevice device, final Station station);

}
