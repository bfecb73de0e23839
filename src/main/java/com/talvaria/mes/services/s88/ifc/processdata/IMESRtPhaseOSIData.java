package com.talvaria.mes.services.s88.ifc.processdata;

/**
 * Defines interface for phase / order step input data
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseOSIData extends IMESRtPhaseData {

  /**
   * Returns key number of {@code IMESOrderStepInput}
   */
  Long getOrderStepInputKey();

  /**
   * Sets key number of {@code IMESOrderStepInput}
   */
  void setOrderStepInputKey(Long orderStepInputKey);


}
