package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Event handler for unit procedure as unit.
 * 
 */
public interface IRtUnitProcedureEventHandler
{

  /**
   * Called for handlers registered with the distributor, with one of COMPLETE, ABORT or
   * FINAL_ABORT.
   */
  void onEvent(IMESRtUnitProcedure rtUnitProcedure, IRtUnitProcedureEventDistributor.RtUnitProcedureEvent rtUnitProcedureEvent);

}
