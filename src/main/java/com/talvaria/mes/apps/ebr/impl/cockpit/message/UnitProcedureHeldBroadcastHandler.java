/*
 * Handles the held broadcast. processMessage first detaches the procedure from the cockpit: each
 * matching operation or unit procedure item is removed from the model, running operation items are
 * first marked for unattach and have their workflow terminated, and refresh events are fired. Only
 * then is the pending HOLD request checked. When the check returns false, any view is closed and a
 * message shown; when it returns true, no message appears.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitItemTerminator;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.services.order.ifc.RtUnitProcedurePendingRequests;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import java.util.Iterator;

public class UnitProcedureHeldBroadcastHandler extends CommonUnitProcedureRemovedBroadcastHandler
{

  public UnitProcedureHeldBroadcastHandler(final CockpitController cockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_HELD_BROADCAST.createTemplateForListener(), cockpitController);
  }

  @Override
  protected void processMessage(final UnitProcedureMessage receivedMessage)
  {
    IMESRtUnitProcedure rtUnitProcedure = receivedMessage.getRtUnitProcedure();

    unattachRtOperationsForRtUnitProcedure(rtUnitProcedure);

    // Runs after the unattach step, so the items are already gone from the model on both branches.
    // Only the message depends on this result.
    if (!RtUnitProcedurePendingRequests.HOLD.checkAndRemoveRequestSentByThisClient(rtUnitProcedure))
    {
      closeAnyViewAndDisplayMessage(rtUnitProcedure, "confirmUnitProcedureHeld_Msg");
    }
  }

  private void unattachRtOperationsForRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure)
  {
    CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter cockpitItemFilter = new CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter(rtUnitProcedure);
    ICockpitModel cockpitModel = getCockpitModel();

    // Iterates the filtered list with a raw Iterator and casts. Items that are neither operation
    // nor unit procedure items are left in place.
    for (Iterator iterator = CockpitModelHelper.getFilteredList(cockpitModel.getCurrentItems(), cockpitItemFilter).iterator(); iterator.hasNext();)
    {
      ICockpitItem item = (ICockpitItem) iterator.next();
      if (item instanceof IRtOperationCockpitItem)
      {
        IRtOperationCockpitItem operationItem = (IRtOperationCockpitItem) item;
        IMESRtOperation rtOperation = operationItem.getRtOperation();

        // Only running operations are marked for unattach and have their workflow terminated. Idle
        // operation items are just refreshed and removed. A true result from
        // terminateOperationWorkflowFor makes the controller's listener informer report the
        // operation as completed.
        if (operationItem.isRunning())
        {
          cockpitModel.markRtOperationForUnattach(rtOperation);
          boolean operationWorkflowCompleted = cockpitModel.terminateOperationWorkflowFor(rtOperation, 4);
          if (operationWorkflowCompleted)
          {
            cockpitController.getListenerInformer().completedRtOperation(rtOperation);
          }
        }
        // The RT_OPERATION_REMOVED refresh is fired before the item is removed from the model,
        // with the operation as its argument.
        cockpitModel.refresh("RT_OPERATION_REMOVED", rtOperation, null);
        cockpitModel.removeRtOperationItem(((IRtOperationCockpitItem) item).getRtOperation());
      }
      else if (item instanceof IRtUnitProcedureCockpitItem)
      {
        cockpitModel.removeRtUnitProcedureItem(((IRtUnitProcedureCockpitItem) item).getRtUnitProcedure());
      }
    }

    // These two refreshes run after the loop even when no item matched: a general
    // WorkflowTerminated one, then one naming the removed procedure.
    cockpitModel.refresh("WorkflowTerminated");
    cockpitModel.refresh("RT_UNITPROCEDURE_REMOVED", rtUnitProcedure, null);
  }

}
