package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Distributed counterpart of IDeviceIdentificationService. Each method returns a Response instead
 * of the plain value.
 */
public interface IDeviceIdentificationServicePNuts extends IMESServicePNuts {
   /**
    * Returns a unique identifier for the current device
    */
   public Response getDeviceIdentifier();
}
