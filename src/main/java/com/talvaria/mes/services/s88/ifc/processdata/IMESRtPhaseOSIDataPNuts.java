package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;

/**
 * Defines interface for phase / order step input data
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseOSIDataPNuts extends IMESRtPhaseDataPNuts {

  /**
   * Returns key number of {@code IMESOrderStepInput}
   */
  Response getOrderStepInputKey();

  /**
   * Sets key number of {@code IMESOrderStepInput}
   */
  Response setOrderStepInputKey(Long orderStepInputKey);


}
