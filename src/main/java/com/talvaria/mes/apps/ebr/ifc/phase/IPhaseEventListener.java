package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.EventListener;

/**
 * Event listener for phase selection
 * 
 *
 */
public interface IPhaseEventListener extends EventListener {
  /**
   * Get the new selection
   *
   * @param inPhase
   *           phase selection
   */
  void setSelectedRtPhase(IMESRtPhase inPhase);
}
