/*
 * Callbacks for operation and unit procedure events from the SORT API and event distributor.
 * Through its parent it also gets the legacy workflow callbacks, so onStarted, onSwitchTo and
 * onTerminated exist for both runtime activity sets and runtime operations.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Interface for all SORT API and SORT Event distributor events
 */

public interface IS88EventListener extends ILegacyWorkflowEventListener
{

  /**
   * Returns the cockpit item for the newly detected startable operation.
   */
  public IRtOperationCockpitItem onStartableOperationDetected(IMESRtOperation rtOperation);

  public void onStarted(IMESRtOperation rtOperation);

  public void onSwitchTo(IMESRtOperation rtOperation);

  public void onTerminating(IMESRtOperation rtOperation);

  public void onTerminated(IMESRtOperation rtOperation);

  void onUnitProcedureStarted(IMESRtUnitProcedure rtUnitProcedure);

  void onUnitProcedurePaused(IMESRtUnitProcedure rtUnitProcedure);

  void onUnitProcedureContinued(IMESRtUnitProcedure rtUnitProcedure);

  void onUnitProcedureCompleted(IMESRtUnitProcedure rtUnitProcedure);

  void onUnitProcedureTerminated(IMESRtUnitProcedure rtUnitProcedure);

}
