package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;

/**
 * Defines interface for phase / order step output data
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseOSODataPNuts extends IMESRtPhaseDataPNuts {

  /**
   * Returns key number of {@code IMESOrderStepOutput}
   */
  Response getOrderStepOutputKey();

  /**
   * Sets key number of {@code IMESOrderStepOutput}
   */
  Response setOrderStepOutputKey(Long orderStepOutputKey);


}
