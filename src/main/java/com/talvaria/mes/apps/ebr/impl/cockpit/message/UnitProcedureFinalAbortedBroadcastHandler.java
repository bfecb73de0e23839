/*
 * Handles the final-aborted broadcast. onUIMessage gates on relevance: a message is processed if
 * it is relevant for the current work center, or if the current work center is a
 * weigh-and-dispense one. processMessage acts only when the model holds cockpit items of the
 * procedure. It then closes views with a message, terminates the items and activity sets, notifies
 * the model of termination and sends a FINAL_ABORT event to the singleton distributor. Unlike the
 * plain abort handler, it skips everything, notifications included, when no matching items exist.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureEventDistributor;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitItemTerminator;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

public class UnitProcedureFinalAbortedBroadcastHandler extends CommonUnitProcedureRemovedBroadcastHandler
{

  public UnitProcedureFinalAbortedBroadcastHandler(final CockpitController cockpitController)
  {
    super(UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST.createTemplateForListener(), cockpitController);
  }

  @Override
  protected void processMessage(UnitProcedureMessage receivedMessage)
  {
    IMESRtUnitProcedure runtimeUnitProcedure = receivedMessage.getRtUnitProcedure();

    CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter cockpitItemFilter = new CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter(runtimeUnitProcedure);
    ICockpitModel cockpitModel = getCockpitModel();

    // No else branch: without matching items, neither the model nor the event distributor learns
    // of the final abort from this handler.
    if (CockpitModelHelper.existsItems(cockpitModel.getCurrentItems(), cockpitItemFilter))
    {
      closeAnyViewAndDisplayMessage(runtimeUnitProcedure, "confirmUnitProcedureFinalAborted_Msg");

      cockpitModel.terminateCockpitItemsAndActivitySets(cockpitItemFilter, 9);
      cockpitModel.onUnitProcedureTerminated(runtimeUnitProcedure);

      IRtUnitProcedureEventDistributor rtUnitProcedureEventDispatcher = ObjectFactory.getInstance().getSingletonInstance(IRtUnitProcedureEventDistributor.class);
      rtUnitProcedureEventDispatcher.onEvent(runtimeUnitProcedure, IRtUnitProcedureEventDistributor.RtUnitProcedureEvent.FINAL_ABORT);
    }
  }

  @Override
  public void onUIMessage(final UnitProcedureMessage receivedMessage)
  {

    // Because || short-circuits, the work-center service is queried only for messages that are not
    // already relevant to the current work center.
    if (receivedMessage.isRelevantForCurrentWorkCenter() || isRelevantDueToSpecificCondition(receivedMessage))
    {
      processMessage(receivedMessage);
    }

  }

  /**
   * Returns true exactly when a current work center exists and is weigh-and-dispense. A null work
   * center yields false rather than an exception.
   */
  protected boolean isRelevantDueToSpecificCondition(UnitProcedureMessage receivedMessage)
  {
    IMESWorkCenterService workCenterService = ServiceFactory.getService(IMESWorkCenterService.class);
    IMESWorkCenter currentWorkCenter = workCenterService.getCurrentWorkCenter();
    boolean isWorkCenterWeighAndDispense =  (currentWorkCenter != null && currentWorkCenter.isWeighAndDispense());

    return isWorkCenterWeighAndDispense;
  }

}
