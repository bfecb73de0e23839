/*
 * Handles the reactivated-running broadcast. processMessage shows the restart message, closing
 * views, only when the pending RESTART_RUNNING check returns false. It then terminates the
 * procedure's cockpit items and activity sets and notifies the model of termination. Unlike the
 * abort handlers, it does not check that matching items exist before terminating.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitItemTerminator;
import com.talvaria.mes.services.order.ifc.RtUnitProcedurePendingRequests;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class UnitProcedureReactivatedRunningBroadcastHandler extends CommonUnitProcedureRemovedBroadcastHandler
{

  public UnitProcedureReactivatedRunningBroadcastHandler(final CockpitController cockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_RUNNING_BROADCAST.createTemplateForListener(), cockpitController);
  }

  @Override
  protected void processMessage(final UnitProcedureMessage receivedMessage)
  {
    IMESRtUnitProcedure rtUnitProcedure = receivedMessage.getRtUnitProcedure();
    CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter cockpitItemFilter = new CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter(rtUnitProcedure);
    // When this returns true, the dialog is skipped, but termination and the model notification
    // below still follow.
    if (!RtUnitProcedurePendingRequests.RESTART_RUNNING.checkAndRemoveRequestSentByThisClient(rtUnitProcedure))
    {
      closeAnyViewAndDisplayMessage(rtUnitProcedure, "confirmUnitProcedureRestart_Msg");
    }

    ICockpitModel cockpitModel = getCockpitModel();
    cockpitModel.terminateCockpitItemsAndActivitySets(cockpitItemFilter, 9);
    cockpitModel.onUnitProcedureTerminated(rtUnitProcedure);

  }
}
