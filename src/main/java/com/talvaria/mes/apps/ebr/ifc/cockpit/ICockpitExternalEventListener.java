/*
 * Gets running-operation counts per unit procedure and reports a unit procedure of its own;
 * EventType holds one value, for enabling a toggle button.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.EventListener;

public interface ICockpitExternalEventListener extends EventListener {

  public enum EventType {
    ENABLE_TOGGLE_BUTTON,
  };

  void numberOfRunningOperations(IMESRtUnitProcedure rtUnitProcedure, int number);

  IMESRtUnitProcedure getRtUnitProcedure();
}
