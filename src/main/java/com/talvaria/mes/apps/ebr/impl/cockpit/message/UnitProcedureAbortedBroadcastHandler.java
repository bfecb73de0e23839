/*
 * Reacts to an aborted broadcast for a runtime unit procedure. processMessage builds a filter for
 * that procedure's cockpit items and checks whether the current model holds any. If it does, any
 * open view is closed with a message, and those items and their activity sets are terminated.
 * Whether or not items were found, the model is then told the procedure ended, and an ABORT event
 * goes to the singleton event distributor, so distributor listeners hear of the abort even when
 * this cockpit shows none of its items.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventDistributor;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitItemTerminator;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

public class UnitProcedureAbortedBroadcastHandler extends CommonUnitProcedureRemovedBroadcastHandler
{

  public UnitProcedureAbortedBroadcastHandler(final CockpitController cockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_ABORTED_BROADCAST.createTemplateForListener(), cockpitController);
  }

  @Override
  protected void processMessage(UnitProcedureMessage receivedMessage)
  {
    IMESRtUnitProcedure rtUnitProcedure = receivedMessage.getRtUnitProcedure();
    CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter cockpitItemFilter = new CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter(rtUnitProcedure);
    ICockpitModel cockpitModel = getCockpitModel();

    // The existence check decides only whether the user sees the dialog and whether termination
    // runs. With no matching items, both are skipped, but the notifications below still happen.
    boolean isTerminated = CockpitModelHelper.existsItems(cockpitModel.getCurrentItems(), cockpitItemFilter);

    if (isTerminated)
    {
      closeAnyViewAndDisplayMessage(rtUnitProcedure, "confirmUnitProcedureCancel_Msg");
      cockpitModel.terminateCockpitItemsAndActivitySets(cockpitItemFilter, 9);
    }

    // Runs outside the if, unlike in the final-aborted handler, where the same two notifications
    // are guarded by the item check.
    cockpitModel.onUnitProcedureTerminated(rtUnitProcedure);
    IRtUnitProcedureEventDistributor rtUnitProcedureEventDistributor = ObjectFactory.getInstance().getSingletonInstance(IRtUnitProcedureEventDistributor.class);
    rtUnitProcedureEventDistributor.onEvent(rtUnitProcedure, IRtUnitProcedureEventDistributor.RtUnitProcedureEvent.ABORT);

  }

}
