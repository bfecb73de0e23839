package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDeviceFilterPNuts;

/**
 * Counterpart of IMESDeviceFilter whose sort reports its outcome as a Response instead of
 * returning nothing.
 */
public interface IMESDeviceFilterPNuts extends IMESGeneratedDeviceFilterPNuts {

  /**
   * Sorts (orders) the resulting collection by the device identifier.
   *
   * @return the {@link Response} of the operation.
   */
  Response sortByDeviceIdentifier();

}
