package com.talvaria.mes.services.s88.ifc.processdata;

/**
 * Defines interface for phase / order step output data
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseOSOData extends IMESRtPhaseData {

  /**
   * Returns key number of {@code IMESOrderStepOutput}
   */
  Long getOrderStepOutputKey();

  /**
   * Sets key number of {@code IMESOrderStepOutput}
   */
  void setOrderStepOutputKey(Long orderStepOutputKey);


}
